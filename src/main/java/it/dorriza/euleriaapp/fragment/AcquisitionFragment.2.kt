/*
 * Declares a fragment that takes on many callback roles (clicks, sensor sync and several dialog
 * interfaces) in one object, and holds the state those roles share. Its view models are built
 * lazily from the host context: each is made on first use and then reused. That first use must
 * come while the fragment is attached, because requireContext() throws otherwise. The view binding
 * is nullable, so code that uses it must handle the times before the view exists and after it is
 * gone.
 */
package it.dorriza.euleriaapp.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ExercisesJoinViewModel
import it.dorriza.euleriaapp.data.GymProductMapViewModel
import it.dorriza.euleriaapp.data.PersonalSequenceExercisesViewModel
import it.dorriza.euleriaapp.data.PersonalSequenceViewModel
import it.dorriza.euleriaapp.data.ResultsViewModel
import it.dorriza.euleriaapp.data.SequencesViewModel
import it.dorriza.euleriaapp.data.SettingsViewModel
import it.dorriza.euleriaapp.data.UserViewModel
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import kotlin.random.Random
import kotlinx.coroutines.launch

class AcquisitionFragment : Fragment(),
    DataChangeInterface,
    View.OnClickListener,
    CustomCircumference.MyInterface,
    DotSyncCallback,
    SensorProblemCustomDialog.CustomDialogInterface,
    ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener,
    ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * Any caller can read it, but only this class can change it. It starts as false.
     */
    var DEMO = false
        private set

    /**
     * Stays null until it is assigned, so each reader must handle the unset case.
     */
    private var myAssociatedTool: String? = null

    private var listOfTablets = arrayListOf<String>()

    private var songId: Int = 0
    /**
     * Stays null until a player is created, so each use needs a null check.
     */
    private var sfxMediaPlayer : MediaPlayer? = null



    internal var fragmentBinding: FragmentAcquisitionBinding? = null
    /**
     * Internal rather than private, so other code in the same module can reach it. It is built
     * once per fragment instance, on first access.
     */
    internal val resultsViewModel by lazy {
        ResultsViewModel(requireContext())
    }
    private val mUserviewModel by lazy {
        UserViewModel(requireContext())
    }

    private val sequencesVM by lazy {
        SequencesViewModel(requireContext())
    }

    private val settingsVM by lazy {
        SettingsViewModel(requireContext())
    }

    companion object {
        @JvmStatic
        val measurementMode = MODE_ANGLE
    }

    private val ntVW by lazy {
        NetworkViewModel(requireContext())
    }

    private val personalSequenceVM by lazy {
        PersonalSequenceViewModel(requireContext())
    }

    internal val personalExercisesVm by lazy {
        PersonalSequenceExercisesViewModel(requireContext())
    }

    private val gymProductMapVM by lazy {
        GymProductMapViewModel(requireContext())
    }

    internal val esJoinVM by lazy {
        ExercisesJoinViewModel(requireContext())
    }


    /**
     * These are instance properties, not companion constants, so each one is read through a
     * fragment instance.
     */
    val KEY_ADDRESS: String = "ADDRESS"
    val KEY_TAG: String = "TAG"
    val KEY_DATA: String = "DATA"


}
