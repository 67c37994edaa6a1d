/*
 * Declares a Fragment that answers data changes, clicks, dialog buttons, sensor sync events,
 * exercise feedback and next-tool choices, holding its state as a view binding, angle values, a
 * list of keyed records, sampling counters and a demo flag.
 */
package it.dorriza.euleriaapp.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.algo.Algo
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener,
    ErrorMessageDialog.OnDialogClickListener, DotSyncCallback, ExFeedback.ExFeedbackInterface,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * Nullable, so callers need a safe call or null check before touching the views through it.
     */
    var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
    private var angle:Double = 0.0

    private var mSensorViewModel: SensorViewModel? = null

    private var angleVal:Double = 0.0
    // lista per i dati quaternioni
    private val temp_data = ArrayList<HashMap<String, Any>>()
    /**
     * Lateinit: reading any of these three keys before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var KEY_ADDRESS: String
    private lateinit var KEY_TAG: String
    private lateinit var KEY_DATA: String

    /**
     * All three counters start at zero.
     */
    private var underSampling = 0
    private var plotUnderSampling = 0
    private var contPlotUnderSampling = 0
    private var DEMO = false
    /**
     * Public and mutable, so code outside the class can read or set both angles.
     */
    var angleOnX:Float = 0.0F
    var angleOnY:Float = 0.0F
    private var angleLimit = 0f

    var quandrant1 = 0
    private var quandrant4 = 0

}
