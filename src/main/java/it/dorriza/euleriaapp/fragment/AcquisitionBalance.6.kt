/*
 * Declares a Fragment that also serves as the listener for data changes, view clicks, several
 * dialogs and sensor sync callbacks, so all of those report back to this one object. Its fields
 * hold the state those callbacks share: a countdown timer and its remaining time, sensor-entry
 * flags and a restart counter, two integer lists, an adapter, a sensor view model and the view
 * binding.
 */
package it.dorriza.euleriaapp.fragment

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
import it.dorriza.euleriaapp.adapter.PersonalQueueListItem
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel

class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener, ErrorMessageDialog.OnDialogClickListener,
    DotSyncCallback, ExFeedback.ExFeedbackInterface, ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * The element type is nullable, so any code reading this list must handle null entries.
     */
    private var listOfPersonalEsUpdated = ArrayList<PersonalSequenceExerciseTable?>()

    /**
     * As lateinit, reading this before it is assigned throws UninitializedPropertyAccessException.
     * The same holds for exDialog.
     */
    private lateinit var countDownTimer: CountDownTimer
    private var timeLeft : Long = 0
    private lateinit var exDialog : ExFeedback

    private var timeToSave : Long = 0 //remaining time at the last tick


    private var t1 = 0.0
    private var t2 = 0.0
    private var t3 = 0.0
    private var t4 = 0

    /**
     * These counters are internal, so other code in the module can read or change them. Each
     * starts at zero.
     */
    internal var quandrant1 = 0
    internal var quandrant2 = 0
    internal var quandrant3 = 0

    private var listaML =  arrayListOf<Int>()
    private var listaAP =  arrayListOf<Int>()

    private var hasSensor1Entered = false
    private var hasSensor2Entered = false
    private var counterNumberOfRestarts = 0
    private var timeBeforeNoDataRetarts : Long = 0


    /**
     * Being a nullable Boolean, null is a third state apart from true and false.
     */
    private var hasCompletedExercise : Boolean? = null

    private var lato: String ? = null
    private var personalEsAdapter: PersonalQueueListAdapter? = null

    private val TAG = ""

    private var mSensorViewModel: SensorViewModel? = null

    /**
     * Being nullable, any access must handle the case where no binding is set.
     */
    internal var fragmentBinding: FragmentAcquisitionBalanceBinding? = null


}
