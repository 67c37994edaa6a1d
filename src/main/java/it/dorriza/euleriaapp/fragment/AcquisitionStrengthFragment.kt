package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.adapter.StrengthEvaluationListAdapter
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionViewModel
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionViewModelFactory
import it.dorriza.euleriaapp.data.ForceSessionMuscleViewModel
import it.dorriza.euleriaapp.data.ForceSessionMuscleViewModelFactory
import it.dorriza.euleriaapp.data.ForceSessionViewModel
import it.dorriza.euleriaapp.data.ForceSessionViewModelFactory
import it.dorriza.euleriaapp.data.UserViewModel
import it.dorriza.euleriaapp.data.UserViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionStrenghtBinding
import it.dorriza.euleriaapp.viewmodels.DynamometerViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.math.BigDecimal

class AcquisitionStrengthFragment : Fragment(), View.OnClickListener {

    private var _binding: FragmentAcquisitionStrenghtBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, so read it only after onCreateView
     * has inflated the layout.
     */
    private val binding get() = _binding!!

    private lateinit var forceEvaluationAdapter: StrengthEvaluationListAdapter

    private var maxForce: Double = 0.0

    private var isWorking: Boolean = false
    private var isResting: Boolean = false
    private var isInPause: Boolean = false

    internal lateinit var evaluationsDetailsVM: EvaluationsDetailsViewModel

    private var timeToSave: Long = 0
    private var timeRestToSave: Long = 0
    private var systemRepetition = 0

    private lateinit var mUserInformation: UserDetailListViewModel

    private var inProgressList =
        ArrayList<Boolean>()
    private var force: Double = 0.0
    private var forceMaxValues = ArrayList<Double>()

    private var forceValues = ArrayList<BigDecimal>()

    private var timeAtStart: Long = 0
    private var timeRestAtStart: Long = 0
    private var timeLeft: Long = 0
    private var timeRestLeft: Long = 0

    private var currentMaxRotation = 0F
    private lateinit var currentEsSide: String
    private var currentSystemRepetition = 0

    private lateinit var executionTimer: CountDownTimer
    private lateinit var restTimer: CountDownTimer

    /**
     * Initial phase of the acquisition before any repetition is recorded.
     */
    private var state = "looking_for_max" //LOOKING FOR MAX

    private var graphLimit: Int = 0

    /**
     * Created without an initial value, so value stays null until the first assignment and
     * observers receive nothing before then.
     */
    private var maxForceRegisteredDuringRepetition: MutableLiveData<Double> = MutableLiveData()

    private val dynamometerVm: DynamometerViewModel by activityViewModels()
    private var progressMax: Int = 0

    /**
     * Scoped to the hosting activity, so other fragments of the same activity get this same
     * instance. The factory lambda runs only when the instance is first created, and it throws if
     * the fragment is not attached or the application is not a GymApplication.
     */
    internal val forceSessionVM: ForceSessionViewModel by activityViewModels {
        ForceSessionViewModelFactory(
            (activity?.application as GymApplication).database
                .forceSessionDao()
        )
    }
    internal val forceSessionMuscleVM: ForceSessionMuscleViewModel by activityViewModels {
        ForceSessionMuscleViewModelFactory(
            (activity?.application as GymApplication).database
                .forceSessionMuscleDao()
        )
    }
    private val forceSessionMuscleRepetitionVM: ForceSessionMuscleRepetitionViewModel by activityViewModels {
        ForceSessionMuscleRepetitionViewModelFactory(
            (activity?.application as GymApplication).database
                .forceSessionMuscleRepetitionDao()
        )
    }

    /**
     * Same activity scoping as the force-session view models, backed here by the user DAO.
     */
    private val mUserviewModel: UserViewModel by activityViewModels {
        UserViewModelFactory(
            (activity?.application as GymApplication).database
                .userDao()
        )
    }


    private var hasAtLeastOneRepOfThisMuscleMovementBeenDone =
        false //indica che almeno una ripetizione di questo movimento è stata fatta

    private val TAG = AcquisitionStrengthFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself; true would add it twice.
        _binding = FragmentAcquisitionStrenghtBinding.inflate(inflater, container, false)
        return binding.root
    }

}
