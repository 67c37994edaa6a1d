/*
 * Declares a fragment that implements several listener and callback interfaces and holds the
 * screen's state (view binding, view models, dialogs, exercise flags and lists), with no methods
 * defined in its body.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.data.PersonalSequenceExercisesViewModel
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener, CustomCircumference.MyInterface,
    DotSyncCallback, SensorProblemCustomDialog.CustomDialogInterface, ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener, ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * Nullable and publicly settable, so any code reading it must handle null until a binding is
     * assigned.
     */
    var fragmentBinding: FragmentAcquisitionBinding? = null
    private val TAG = "AcquisitionFragment"

    var mExerciseDetailViewModel: ExerciseDetailViewModel? =null
    var mUserInformation: UserDetailListViewModel? = null
    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException; the same holds for the other lateinit dialogs below.
     */
    private lateinit var exDialog: ExFeedback
    private var scoreExercise = 0
    /**
     * A nullable Boolean gives three states: null means no outcome has been recorded, as distinct
     * from an explicit true or false.
     */
    private var hasCompletedExercise: Boolean? = null
    /**
     * These flags all start false.
     */
    private var hasSkipped = false
    private var isExitFromEndOfEs = false
    private var isRunning = false
    private var isStartExerise = false
    private var isMusicPlaying = false

    var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    private lateinit var nextToolDialog: NextToolDialog
    private lateinit var nextToolNoAssociationDialog: NextToolNoAssociation
    private var myAssociatedTool: String? = null
    private lateinit var exitTheSequenceDialog: ExitTheSequenceDialog
    /**
     * The element type is nullable, so readers of this list must allow for null entries.
     */
    private var listOfPersonalEsUpdated = ArrayList<PersonalSequenceExerciseTable?>()
    private var listOfTablets = ArrayList<String>()
    private var lato: String = ""


}
