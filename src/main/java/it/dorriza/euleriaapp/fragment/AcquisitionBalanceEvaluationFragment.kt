package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch

class AcquisitionBalanceEvaluationFragment : Fragment(), DataChangeInterface,
    DotSyncCallback,View.OnClickListener{


    private var angle: Double = 0.0
    /**
     * Exposed as plain Java fields with no Kotlin accessors.
     */
    @JvmField
    var angleOnX: Float = 0F
    @JvmField
    var angleOnY: Float = 0F
    private var xInCm: ArrayList<Double> = ArrayList()
    private var yInCm: ArrayList<Double> = ArrayList()
    private var movementOnY: Double = 0.0
    private var movementOnX: Double = 0.0


    private val distanceLimit: Float = 20F
    private var has_instability: Boolean = false
    private var has_eyes_open: Boolean = false


    @JvmField var hasBio: Boolean = false
    private var mEvaluationDetailVM : EvaluationsDetailsViewModel? = null
    private var mUserInformation : UserDetailListViewModel? = null
    private var mBluetoothViewModel : BluetoothViewModel? = null
    private var mSensorViewModel : SensorViewModel?= null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var isCalibrating: Boolean  = false
    private val temp_data: ArrayList<HashMap<String, Any>> = ArrayList()
    @Suppress("PrivatePropertyName")
    private val TAG = AcquisitionBalanceEvaluationFragment::class.java.simpleName
    @Suppress("PropertyName")
    val KEY_ADDRESS = "address"
    @Suppress("PrivatePropertyName")
    val KEY_TAG = "tag"
    @Suppress("PropertyName")
    val KEY_DATA = "data"

    @JvmField var heightOfSensor: Float = 0F
    private var heightOfPatent: Int = 0
    private var balanceId: Int = 0

    private var isRunning: Boolean = false

    private var countDownTimerHasStarted = false

    private var countDownTimer: CountDownTimer?= null
    private var countDownTimerEsHasStarted = false
    private var countDownTimerEs: CountDownTimer? = null

    private var esDuration = 0
    private var numberOfDoneExercise = 0
    private var wasRetractabilePressed: Boolean = false
    @JvmField var fragmentBinding: FragmentAcquisitionBalanceEvaluationBinding? = null

    /**
     * Throws if read before onCreateView has assigned fragmentBinding, or after it has been
     * cleared.
     */
    private val binding: FragmentAcquisitionBalanceEvaluationBinding
        get() = fragmentBinding!!

    @JvmField var mDataViewModel : DataViewModel? = null
    private var cm = 0F

    private var errorCounter = 0

    private var hasEsStarted = false
    private var tresh = 0
    /**
     * Shared with other fragments of the same activity, so results stay available across screens.
     * The factory runs on first access, which must happen while the fragment is attached to an
     * activity.
     */
    private val resultsVM: BalanceEvaluationsResultsViewModel by activityViewModels {
        BalanceEvaluationsResultsViewModelFactory(
            (activity?.application as GymApplication).database
                .balanceEvaluationResultDao()
        )

    }
    /**
     * Scoped to this fragment, unlike the activity-shared view models.
     */
    private val ntVW: NetworkViewModel by viewModels {
        NetworkViewModelProvider(activity?.application as GymApplication ,NetworkRepository())
    }

    private val lsVM: LoginSessionViewModel by activityViewModels {
        LoginSessionViewModelFactory(
            (activity?.application as GymApplication).database
                .loginSessionDao()
        )

    }

    @JvmField var quandrant1 = 0
    @JvmField var t1 = 0
    @JvmField var quandrant2 = 0
    @JvmField var t2 = 0
    @JvmField var quandrant3 = 0
    @JvmField var t3 = 0
    private var quandrant4 = 0
    @JvmField var t4 = 0
    private var contPlotUnderSampling = 0

    private var underSampling = 3

    private var contUnderSampling = 0
    private var balanceCode = ""
    private var sideCode = ""
    private val measurementMode = 3

    private var plotUnderSampling = 3

    /**
     * These handlers use the looper of the thread that constructs the fragment.
     */
    private var computeHandler: Handler = Handler()
    private var acquisitionStartHandler: Handler = Handler()

    /**
     * Runs calibration first, then waits 300 ms before switching to acquisition, so samples are
     * not treated as acquisition data while calibration is still in progress.
     */
    private val computeRunnable: Runnable = object : Runnable {
        override fun run() {
            computeCalibration()
            acquisitionStartHandler.postDelayed(acquisitionStartRunnable, 300)
        }
    }

    /**
     * Sets the shared device status before raising the local flag, so both agree once acquisition
     * begins.
     */
    private var acquisitionStartRunnable: Runnable = object : Runnable {
        override fun run() {
            mDeviceInformationViewModel?.mDeviceStatus=DeviceInformationViewModel.ACQUISITION
            isAquisition = true
        }
    }

    private var isAquisition = false
    private var bioFeedBackToogleWasTouched: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        fragmentBinding =
            FragmentAcquisitionBalanceEvaluationBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mEvaluationDetailVM = ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)
        mSensorViewModel= activity?.let { SensorViewModel.getInstance(it) }
        mBluetoothViewModel= activity?.let { BluetoothViewModel.getInstance(activity= it) }
        mDataViewModel = ViewModelProvider(requireActivity()).get(DataViewModel::class.java)
        bindViewModel()
        uiSetting()
        // The count loads asynchronously, so numberOfDoneExercise stays 0 until the query returns.
        // The !! assertions throw inside the coroutine if the user id or balance evaluation id is
        // null.
        lifecycleScope.launch {
            numberOfDoneExercise =  resultsVM.getNumberOfInstancesOfCurrentSessionVM(mUserInformation?.mUserId?.value!!, mEvaluationDetailVM?.balanceEvaluationID!!)
        }


        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not register a second observer.
        ntVW.balanceEvalSentResponse.observe(
            viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    KotlinLogger.logInfo( "$TAG result sent ")
                    // The stored result is keyed by evaluation id, user id, evaluation order and
                    // the side id from the server response. A missing side id in the response
                    // throws here.
                    resultsVM.updateEvalSentStatus(
                        mEvaluationDetailVM?.balanceEvaluationID!!,
                        mUserInformation?.mUserId?.value!!,
                        mEvaluationDetailVM?.balanceEvaluationOrder!!,
                        response.data?.side_id!!
                    )
                }
                is Resource.Error -> {
                    KotlinLogger.logInfo( "$TAG problem during result sending ${response.message}")
                }
                is Resource.Loading -> {
                    /*
             Do nothing
            */
                }
            }
        }

        // Set last, after the view models and the observer are in place.
        isRunning = true
    }



}
