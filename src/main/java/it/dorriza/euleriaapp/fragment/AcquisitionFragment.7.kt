/*
 * Declares a fragment that acts as the handler for many callbacks at once: view clicks, sensor
 * sync from the dot SDK, data changes, a custom circumference view, and the button interfaces of
 * several dialogs. Its fields hold the acquisition state that these callbacks would share: a
 * running flag, a buffer of key-value records, paired sampling counters and limits, angle values
 * and the repetition count.
 */
package it.dorriza.euleriaapp.fragment

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.algo.Algo
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AcquisitionFragment : Fragment(), DataChangeInterface,
    View.OnClickListener, CustomCircumference.MyInterface, DotSyncCallback,
    SensorProblemCustomDialog.CustomDialogInterface,  ExFeedback.ExFeedbackInterface, ErrorMessageDialog.OnDialogClickListener,ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface  {

    private val TAG: String = "AcquisitionFragment"
    private val KEY_ADDRESS: String = "address"
    private val KEY_TAG: String = "tag"
    private val KEY_DATA: String = "data"

    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    var fragmentBinding: FragmentAcquisitionBinding? = null
    private var isRunning = false
    /**
     * Each record maps string keys to values of any type. The list is created empty with each
     * fragment instance.
     */
    private val temp_data: ArrayList<HashMap<String, Any>> = ArrayList()

    /**
     * Each counter starts at zero, as does its matching limit in the fields below.
     */
    private var contUnderSampling = 0
    private var contPlotUnderSampling = 0
    private var underSampling = 0
    private var plotUnderSampling = 0

    private var qual_dt = 0.0

    var tempCompenso = 0.0
    private var tempAngle = 0.0
    private var angle = 0.0
    private var angleMax = 0.0
    private var k = 0.0
    private var maxExAngle = 0.0
    /**
     * Other classes can read this value, but only this fragment can change it.
     */
    var current_repetition: Int = 0
        private set
    private var isFirstRound = false
    companion object {

        /**
         * Being in the companion, this can be called without a fragment instance.
         */
        fun getMeasurementMode(): Int {
            return measurementMode
        }

    }


}
