/*
 * Holds the state of a fragment that acquires exercise data: view models, a queue adapter, a view
 * binding, and counters and angle values for repetition tracking. All of it is plain mutable
 * fields on one instance, so every callback and dialog handler implemented by the class reads and
 * changes the same values.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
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
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Implementing these listener interfaces lets the fragment itself be passed as the click, sync and
 * dialog callback.
 */
class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener,
    CustomCircumference.MyInterface, DotSyncCallback,
    SensorProblemCustomDialog.CustomDialogInterface, ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener, ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * javaClass is resolved at runtime, so a subclass would log under its own simple name.
     */
    private val TAG = javaClass.simpleName
    internal var mUserInformation: UserDetailListViewModel? = null
    internal var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var personalEsAdapter: PersonalQueueListAdapter? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var exitTheSequenceDialog: ExitTheSequenceDialog
    /**
     * Nullable, so every access must handle null.
     */
    internal var fragmentBinding: FragmentAcquisitionBinding? = null
    internal var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private var userRep = 0
    private var repetition = 0
    private var minThresh: Int = 0
    private var angle: Double = 0.0
    private var angleMax: Double = 0.0
    /**
     * Plain strings are compared by exact text, so a misspelled value never matches any state.
     */
    private var state: String = "looking_for_max"
    /**
     * Starts in the waiting-for-maximum phase, separate from the search phase in state.
     */
    private var acceptanceState: String = "waiting_for_max_acceptance"
    private var isRunning = false
    private var isExitFromEndOfEs = false
    /**
     * Nullable Boolean gives three cases, where null means no outcome has been set yet.
     */
    private var hasCompletedExercise: Boolean? = null
    private var lato: String = ""
    /**
     * Starts empty, so code reading it must handle an empty list.
     */
    private var lastRef: ArrayList<Float> = ArrayList()
    private var hasSkipped = false
    private var isFinished: Boolean = false
    private var scoreExercise: Int = 0

}
