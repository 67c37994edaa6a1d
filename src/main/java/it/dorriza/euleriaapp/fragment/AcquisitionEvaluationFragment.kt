package it.dorriza.euleriaapp.fragment

import android.media.MediaPlayer
import android.content.res.AssetFileDescriptor
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.adapter.EvaluationValuesListAdapter
import it.dorriza.euleriaapp.data.EvaluationResultsValuesViewModel
import it.dorriza.euleriaapp.data.EvaluationResultsValuesViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.UserViewModel
import it.dorriza.euleriaapp.data.UserViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class AcquisitionEvaluationFragment : Fragment(), DotSyncCallback, DataChangeInterface,
    TextureView.SurfaceTextureListener, View.OnClickListener {

    private val KEY_ADDRESS = "address"
    private val KEY_TAG = "tag"
    private val KEY_DATA = "data"
    private val TAG = AcquisitionEvaluationFragment::class.java.simpleName

    private lateinit var mSensorViewModel: SensorViewModel
    private lateinit var mUserInformation: UserDetailListViewModel
    internal lateinit var mEvaluationDetailVM: EvaluationsDetailsViewModel
    private lateinit var mBluetoothViewModel: BluetoothViewModel
    private lateinit var mDeviceInformationViewModel: DeviceInformationViewModel

    private lateinit var mDataViewModel: DataViewModel
    /**
     * The model is scoped to the host activity, so other fragments in the same activity share this
     * instance. The factory lambda runs only when that instance is first created. That first read
     * must happen while attached, since a null activity makes the GymApplication cast fail.
     */
    private val mUserviewModel: UserViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        UserViewModelFactory(
            application.database.userDao()
        )
    }

    private var isResting: Boolean = false

    private var hasShownThereIsAProblemWithKits: Boolean = false

    private var mediaPlayer: MediaPlayer? = null

    private val temp_data = ArrayList<HashMap<String, Any>>()

    private var underSampling = 3

    private var plotUnderSampling = 3

    private var contUnderSampling: Int = 0
    private var contPlotUnderSampling: Int = 0
    private var compensation2 = 0
    private var state = "looking_for_start_condition"

    private var angle = 0
    private var tempAngle: Int = 0
    private var timeLeft: Long = 0
    private var graphLimit = 0
    private var currentMaxRotation = 0F
    private var posSensors = ""
    private var workingAngle = ""
    private var calibPosition = ""
    private var workDescription = ""
    private var currentEsSide = ""
    private var maxAngle: Int = 0

    private var hasSensor2Entered = false
    private var hasSensor1Entered = false

    private var timeNoMovementLeft: Long = 0
    private val lastAngles: List<Int> = ArrayList()
    private var angleFirst: Int = 0

    /**
     * Has no initial value, so value stays null until the first repetition sets it.
     */
    private var angleMaxRegisteredDuringRepetition = MutableLiveData<Int>()

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so
     * posted runnables run on that thread. That thread must have a Looper, or construction throws.
     */
    private var timeoutNextInProgress: Handler = Handler()

    // Marks the current repetition as in progress in the values list
    private val timeoutNextInProgressRunnable = Runnable {
        // currentSystemRepetition is read when the runnable runs, not when it is posted. While the
        // adapter is still null, this does nothing.
        evaluationValuesListAdapter?.updateInProgressSelectionList(currentSystemRepetition, true)
    }

    private var currentSystemRepetition: Int = 0
    private var currentQueueCounter: Int = 0

    private var progressMax: Int = 0

    private var timeAtStart: Long = 0

    private var timeToSave: Long = 0

    /**
     * Activity-scoped like mUserviewModel. The first access must happen while the fragment is
     * attached to an activity.
     */
    internal val evaluationsResultsVm: EvaluationsResultsViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        EvaluationsResultsViewModelFactory(
            application.database.evaluationsResultsDao()
        )
    }

    /**
     * Activity-scoped like mUserviewModel. The first access must happen while the fragment is
     * attached to an activity.
     */
    private val evaluationResultsValuesVm: EvaluationResultsValuesViewModel by activityViewModels {
        val application = activity?.application as GymApplication
        EvaluationResultsValuesViewModelFactory(
            application.database.evaluationResultsValuesDao()
        )
    }

    private var systemRepetition: Int = 0
    private var videoAt: Int = 0

    private var assetFileDescriptor: AssetFileDescriptor? = null

    private var timeNoDataLeft: Long = 0

    private var noDataTimer: CountDownTimer? = null
    private var noMovementTimer: CountDownTimer? = null
    private var restTimeCrono: CountDownTimer? = null

    private var angleOffset = 90

    private var hasChosenToGoToTheNextMovement = false

    private var wasTheNoMovementPanelOnScreen: Boolean = false

    private var isSaveAndExitFromNoMovement: Boolean = false

    private var evaluationStarted: Boolean = false

    private var isRunning: Boolean = false

    private var isStartExerise: Boolean = true

    private var timeBeforeNoMovementContainerIsShown: Long = 10000

    private var timeBeforeNoDataRetarts: Long = 1000

    private var counterNumberOfRestarts: Int = 0

    private var inProgressList: ArrayList<Boolean> = ArrayList<Boolean>()

    private var evaluationValuesListAdapter: EvaluationValuesListAdapter? = null

    private var fragmentBinding: FragmentAcquisitionEvaluationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to
        // container itself. Attaching it here as well would add the view twice.
        fragmentBinding = FragmentAcquisitionEvaluationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Non-null only once onCreateView has assigned fragmentBinding. Reading it earlier throws
     * NullPointerException, so every view access has to wait for onCreateView.
     */
    private val binding: FragmentAcquisitionEvaluationBinding
        get() = fragmentBinding!!
}
