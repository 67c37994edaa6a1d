package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.BalanceEvaluationsPreferencesTable
import it.dorriza.euleriaapp.data.EvalBodyParts
import it.dorriza.euleriaapp.data.EvalMovements
import it.dorriza.euleriaapp.data.EvaluationMovementsPreferencesTable
import it.dorriza.euleriaapp.data.Evaluations
import it.dorriza.euleriaapp.data.EvaluationsEvalMovements
import it.dorriza.euleriaapp.data.ForceModulePreferences
import it.dorriza.euleriaapp.data.Sides
import it.dorriza.euleriaapp.data.TabletCenter
import it.dorriza.euleriaapp.databinding.FragmentMainActivityStartBinding
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import kotlinx.coroutines.launch

/**
 * Hosts two nested navigation graphs, a menu and a detail pane, and also receives the scanner,
 * device, measurement, battery and dialog callbacks.
 */
class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface,
    DotDeviceCallback, DotMeasurementCallback,
    InternetConnectionDialog.InternetConnectionDialogInterface,
    SaveUserDialog.SaveUserInterface {

    private var _binding: FragmentMainActivityStartBinding? = null


    /**
     * Set in onCreateView from the nav host with id menuNavFragment. It stays null before the view
     * exists.
     */
    private var menuController: NavController? = null
    /**
     * Set in onCreateView from the nav host with id detailNavFragment.
     */
    private var detailController: NavController? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    /**
     * Stays null until the coroutine in onCreate finds a map entry whose serial equals
     * Constants.PRODUCT_CODE.
     */
    private var myAssociatedTool: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)

        // Personal exercise and sequence data are wiped every time this fragment is created, not
        // only on first launch.
        personalExercisesVm.clearAllData()
        personalSequenceVM.clearAllData()
        // The seeding below runs asynchronously on the fragment's lifecycle, so onCreateView can
        // run before it finishes. The work is cancelled if the fragment is destroyed.
        lifecycleScope.launch {


            val gymProductMap = gymProductMapVM.getMap()

            gymProductMap.forEach {

                // If several entries match, the last one wins. If none match, myAssociatedTool
                // keeps its previous value.
                if (it.serial == Constants.PRODUCT_CODE) {
                    myAssociatedTool = it.gym_tool
                }
                mDeviceInformationViewModel?.tabletsSet?.add(TabletCenter(it.serial, it.version))
            }

            // Inizializzo tabella preferenze forza se è vuota
            var forcePreferences = forcePreferencesVM.getAllPreferences()

            // Defaults are written only when the table has no rows. isNullOrEmpty also treats a
            // null result as empty.
            if (forcePreferences.isNullOrEmpty()) {
                forcePreferencesVM.addForceModulePreferences(
                    ForceModulePreferences(
                        1,
                        "both",
                        5,
                        5,
                        3,
                        null
                    )
                )
            }


            // Inizializzo tabella preferenze MOVIMENTI se è vuota
            var movementPreferences = movementPreferencesVM.getAllPreferences()

            // Same rule as the force preferences: seed only when empty, with id 1.
            if (movementPreferences.isNullOrEmpty()) {
                movementPreferencesVM.addEvaluationMovementPreferences(
                    EvaluationMovementsPreferencesTable(
                        1,
                        "left",
                        10,
                        5,
                        10,
                        null
                    )
                )
            }


            // Inizializzo tabella preferenze BILANCIAMENTO se è vuota
            var balancePreferences = balanaceEvaluationsPrefrencesVM.getAllPreferences()

            // Same rule again for balance preferences, stored with id 1.
            if (balancePreferences.isNullOrEmpty()) {
                balanaceEvaluationsPrefrencesVM.addForceModulePreferences(
                    BalanceEvaluationsPreferencesTable(
                        1,
                        "both",
                        30,
                        true,
                        false,
                        true,
                        null
                    )
                )
            }

            // Unlike the preference tables, these lookup rows are inserted on every onCreate with
            // fixed ids. Later rows refer to those ids.
            sidesVM.insertAllSidesVM(
                arrayListOf(
                    Sides(1, "left"),
                    Sides(2, "right"),
                    Sides(3, "both"),
                    Sides(4, "none")
                )
            )
            evalBodyPartsVM?.insertAllEvalBodyPartsVM(
                arrayListOf(
                    EvalBodyParts(1, "e_b_knee"),
                    EvalBodyParts(2, "e_b_hip"),
                    EvalBodyParts(3, "e_b_shoulder"),
                    EvalBodyParts(4, "e_b_ankle"),
                    EvalBodyParts(5, "e_b_neck")
                )
            )
            evalMovementsVM?.insertAllEvalMovementsVM(
                arrayListOf(
                    EvalMovements(1, "e_m_flexion"),
                    EvalMovements(2, "e_m_extension"),
                    EvalMovements(3, "e_m_abduction"),
                    EvalMovements(4, "e_m_adduction"),
                    EvalMovements(5, "e_m_intrarot"),
                    EvalMovements(6, "e_m_extrarot"),
                    EvalMovements(7, "e_m_flexion_p"),
                    EvalMovements(8, "e_m_extension_d"),
                    EvalMovements(9, "e_m_eversion"),
                    EvalMovements(10, "e_m_inversion"),
                    EvalMovements(11, "e_m_lateral_flex"),
                    EvalMovements(12, "e_m_rotation")
                )
            )
            // The second argument matches an EvalBodyParts id, so row 2 points at e_b_hip. Body
            // parts are inserted first so that id already exists.
            evaluationsVM?.insertAllEvaluationsVM(
                arrayListOf(
                    Evaluations(1, 1, 1, 10, 10), // Ginocchio
                    Evaluations(2, 2, 1, 10, 10), // Anca
                    Evaluations(3, 3, 1, 10, 10),
                    Evaluations(4, 4, 1, 10, 10),
                    Evaluations(5, 5, 1, 10, 10)
                )
            )
            // The second argument is an Evaluations id and the third an EvalMovements id. For
            // example, row 14 links evaluation 4 (e_b_ankle) with movement 7 (e_m_flexion_p).
            evaluationsEvalMovementsVM?.insertAllEvaluationsEvalMovementsVM(
                arrayListOf(
                    // Ginocchio
                    EvaluationsEvalMovements(1, 1, 1, 150, true), //Fles
                    EvaluationsEvalMovements(2, 1, 2, 21, true), //Ext
                    // Anca
                    EvaluationsEvalMovements(3, 2, 1, 150, true), //Fles ANCA
                    EvaluationsEvalMovements(4, 2, 2, 150, true), //Ext ANCA
                    EvaluationsEvalMovements(5, 2, 3, 90, true), //Abd ANCA
                    EvaluationsEvalMovements(6, 2, 4, 60, true), //Add ANCA
                    EvaluationsEvalMovements(7, 2, 5, 90, true), //Int Rot ANCA
                    EvaluationsEvalMovements(8, 2, 6, 90, true), //Ext Rot ANCA
                    // Spalla
                    EvaluationsEvalMovements(9, 3, 1, 180, true), //Flex SPAL
                    EvaluationsEvalMovements(10, 3, 2, 90, true), //Ext SPAL
                    EvaluationsEvalMovements(11, 3, 3, 180, true), //Abd SPAL
                    EvaluationsEvalMovements(12, 3, 5, 120, true), //Int Rot SPAL
                    EvaluationsEvalMovements(13, 3, 6, 120, true), //Ext Rot SPAL
                    // Caviglia
                    EvaluationsEvalMovements(14, 4, 7, 90, true), //Flex Pal CAV
                    EvaluationsEvalMovements(15, 4, 8, 90, true), //Flex Dors CAV
                    EvaluationsEvalMovements(16, 4, 9, 90, true), //Ever CAV
                    EvaluationsEvalMovements(17, 4, 10, 90, true), //Inv CAV
                    //COLLO
                    EvaluationsEvalMovements(18, 5, 1, 120, true), //Flex COLLO
                    EvaluationsEvalMovements(19, 5, 2, 120, true), //Ext COLLO
                    EvaluationsEvalMovements(20, 5, 11, 90, true), //LAt  COLLO
                    EvaluationsEvalMovements(21, 5, 12, 120, true), //Rot  COLLO

                    )
            )


        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        _binding = FragmentMainActivityStartBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The nav host must already be added by inflating the layout. The cast throws if the id is
        // missing or is not a NavHostFragment.
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.menuNavFragment) as NavHostFragment
        val navController = navHostFragment.navController
        menuController = navController

        val navHostFragmentDetail =
            childFragmentManager.findFragmentById(R.id.detailNavFragment) as NavHostFragment
        val navControllerDetail = navHostFragmentDetail.navController
        detailController = navControllerDetail


        (activity as MainActivity).setOnBackPressedListener(object : onBackListener{
            // Runs on each view creation and replaces the activity's listener. The cast throws if
            // this fragment is hosted by any other activity.
            override fun doBack() {
                executeBack()
            }
        })


        return root
    }

    /**
     * Implemented here so that back presses routed through MainActivity reach executeBack.
     */
    interface onBackListener {
        fun doBack()
    }

}
