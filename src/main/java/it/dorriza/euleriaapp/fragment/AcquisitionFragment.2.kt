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

    var DEMO = false
        private set

    private var myAssociatedTool: String? = null

    private var listOfTablets = arrayListOf<String>()

    private var songId: Int = 0
    private var sfxMediaPlayer : MediaPlayer? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The range is inclusive, so songId is one of ten values, 0 to 9.
        songId = (0..9).random(Random)
        if (sfxMediaPlayer == null) {
            // MediaPlayer.create returns null when the player can't be prepared, so later uses go
            // through ?.
            sfxMediaPlayer = MediaPlayer.create(context, R.raw.max_angle_reached)
        }
        // Volume is in the range 0..1, so 1f is full volume on both channels.
        sfxMediaPlayer?.setVolume(1f, 1f)

        // Runs in the fragment's lifecycle scope, so it is cancelled on destroy. If no entry's
        // serial matches, myAssociatedTool stays null; if several match, the last one wins.
        lifecycleScope.launch {
            gymProductMapVM.getMap().forEach {
                if(it.serial == Constants.PRODUCT_CODE) {
                    myAssociatedTool = it.gym_tool
                }
                //Filling listOfTablets with tablet's names!
                listOfTablets.add(it.gym_tool)
            }

        }

    }

    // Returns 1, -1 or 0 according to the sign of the summed angle difference
    fun calcolaAndamento(oldAngles: DoubleArray, cont: Int): Int {
        var delta = 0.0
        for (j in 0 until cont - 1) {
            delta += (oldAngles[cont+1] - oldAngles[cont])
        }
        return if (delta > 0) {
            1
        }  else if(delta<0){
            -1
        }
        else 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentBinding = FragmentAcquisitionBinding.inflate(inflater, container, false)
        return binding.root
    }

    internal var fragmentBinding: FragmentAcquisitionBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after fragmentBinding is set back
     * to null.
     */
    internal val binding get() = fragmentBinding!!

    /**
     * These lazy view models call requireContext() on first use, so that first use must happen
     * while the fragment is attached.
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
        /**
         * Exposes the getter as a static method to Java callers.
         */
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


    val KEY_ADDRESS: String = "ADDRESS"
    val KEY_TAG: String = "TAG"
    val KEY_DATA: String = "DATA"


}
