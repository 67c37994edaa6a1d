package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.adapter.EvaluationDetailAdapter
import it.dorriza.euleriaapp.adapter.EvaluationResultsDetailsMovementsListAdapter
import it.dorriza.euleriaapp.adapter.EvaluationResultsDetailsValuesListAdapter
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.EvalBodyPartsViewModel
import it.dorriza.euleriaapp.data.EvalBodyPartsViewModelFactory
import it.dorriza.euleriaapp.data.EvalMovements
import it.dorriza.euleriaapp.data.EvalMovementsViewModel
import it.dorriza.euleriaapp.data.EvalMovementsViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationDetail
import it.dorriza.euleriaapp.data.EvaluationResultsValues
import it.dorriza.euleriaapp.data.EvaluationResultsValuesViewModel
import it.dorriza.euleriaapp.data.EvaluationResultsValuesViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationsEvalMovementsViewModel
import it.dorriza.euleriaapp.data.EvaluationsEvalMovementsViewModelFactory
import it.dorriza.euleriaapp.data.EvaluationsResults
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModel
import it.dorriza.euleriaapp.data.EvaluationsResultsViewModelFactory
import it.dorriza.euleriaapp.data.ForceSessionViewModel
import it.dorriza.euleriaapp.data.ForceSessionViewModelFactory
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTableViewModel
import it.dorriza.euleriaapp.data.StrengthEvaluationBodyPartTableViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentEvaluationsDoneResultsDetailsBinding
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class EvaluationsDoneResultsDetailsFragment : Fragment(), View.OnClickListener {

    private var fragmentBinding: FragmentEvaluationsDoneResultsDetailsBinding? = null
    private val TAG = EvaluationsDoneResultsDetailsFragment::class.java.simpleName
    private var evalResultsDetailsValuesAdapter: EvaluationResultsDetailsValuesListAdapter? = null
    private var evalResultsDetailsMovementsAdapter: EvaluationResultsDetailsMovementsListAdapter? =
        null
    /**
     * A set, so a movement equal to one already held is stored once.
     */
    private var listOfMovements: MutableSet<EvalMovements> = mutableSetOf()
    private var listOfValues: ArrayList<EvaluationResultsValues> = arrayListOf()
    /**
     * Separate lists for right-side, left-side and side-less readings, each starting empty.
     */
    private var valuesRight: ArrayList<Int> = arrayListOf()
    private var valuesLeft: ArrayList<Int> = arrayListOf()
    private var valuesNoSide: ArrayList<Int> = arrayListOf()
    private var evaluationResult: EvaluationsResults? = null
    private var evaluationDetailAdapter: EvaluationDetailAdapter? = null
    private var mUserInformation: UserDetailListViewModel? = null
    private var listOfEvaluationDetail: ArrayList<EvaluationDetail> = arrayListOf()
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null

    /**
     * Starts at 0, so with no readings the graph maximum and the side maxima below stay 0.
     */
    private var graphMaximum = 0

    private var maxLeft = 0
    private var maxRight = 0

    /**
     * Valid only after onCreateView has set fragmentBinding; reading it earlier throws a
     * NullPointerException from the non-null assertion.
     */
    private val binding get() = fragmentBinding!!

    // Activity-scoped view models, each built from its DAO in the app database
    private val evaluationsResultsVm: EvaluationsResultsViewModel by activityViewModels {
        // The factory lambda runs lazily, on first access of the property, so this must happen
        // while the fragment is attached. If activity is null or its application is not a
        // GymApplication, the cast throws.
        EvaluationsResultsViewModelFactory(
            (activity?.application as GymApplication).database
                .evaluationsResultsDao()
        )
    }

    /**
     * Because these are activity-scoped, the same instance is handed to every fragment of the
     * hosting activity, and any state it holds outlives this fragment.
     */
    private val evaluationResultsValuesVm: EvaluationResultsValuesViewModel by activityViewModels {
        EvaluationResultsValuesViewModelFactory(
            (activity?.application as GymApplication).database
                .evaluationResultsValuesDao()
        )
    }

    private val evalMovementsVM: EvalMovementsViewModel by activityViewModels {
        EvalMovementsViewModelFactory(
            (activity?.application
                    as GymApplication).database
                .evalMovementsDao()
        )
    }

    private val evalBodyPartsVM: EvalBodyPartsViewModel by activityViewModels {
        EvalBodyPartsViewModelFactory(
            (activity?.application
                    as GymApplication).database
                .evalBodyPartsDao()
        )
    }

    private val evaluationsEvalMovementsVM: EvaluationsEvalMovementsViewModel by activityViewModels {
        EvaluationsEvalMovementsViewModelFactory(
            (activity?.application
                    as GymApplication).database
                .evaluationsEvalMovementsDao()
        )
    }

    private val forceSessionVM: ForceSessionViewModel by activityViewModels {
        ForceSessionViewModelFactory(
            (activity?.application
                    as GymApplication).database
                .forceSessionDao()
        )
    }

    private val strengthEvalBPVM: StrengthEvaluationBodyPartTableViewModel by activityViewModels {
        StrengthEvaluationBodyPartTableViewModelFactory(
            (activity?.application
                    as GymApplication).database
                .strengthEvalBodyPartDao()
        )
    }

    private val resultsBalanceVM: BalanceEvaluationsResultsViewModel by activityViewModels {
        BalanceEvaluationsResultsViewModelFactory(
            (activity?.application
                    as GymApplication).database
                .balanceEvaluationResultDao()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the FragmentManager adds the returned view itself;
        // container only supplies layout params.
        fragmentBinding = FragmentEvaluationsDoneResultsDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

}
