/*
 * Declares a fragment that takes callbacks from several listener interfaces: data changes, view
 * clicks, a custom circumference view, the sync callback and a set of dialogs. It holds the
 * exercise view model, a results list, a countdown timer, a holding-animation timer and the
 * counters kept with them.
 */
package it.dorriza.euleriaapp.fragment

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.data.Results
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
import kotlin.jvm.internal.Ref

class AcquisitionFragment : Fragment(),
    DataChangeInterface,
    View.OnClickListener,
    CustomCircumference.MyInterface,
    DotSyncCallback,
    SensorProblemCustomDialog.CustomDialogInterface,
    ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener,
    ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {


    //exercise information
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null

    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listOfResults: List<Results>

    /**
     * Also lateinit, so it must be assigned before any call on it, unlike the nullable holding
     * timer below.
     */
    private lateinit var countDownTimer: CountDownTimer

    /**
     * Stays null until a timer is created, so callers need a null-safe call.
     */
    private var holdingAnimationTimer: CountDownTimer? = null

    private var isRunning = false
    /**
     * Counts in the Long milliseconds unit CountDownTimer uses, starting at zero.
     */
    private var timeLeft: Long = 0

    private var timeToSave: Long = 0

    /**
     * All three holding-animation counters start at zero.
     */
    private var holdingAnimationTimeLeft: Long = 0
    private var holdingAnimationTimeToSave: Long = 0
    private var holdingAnimationTimeAtStart: Long = 0


    //counter for the duration of each exercise
    private var duration : Int = 0


    //TRUE at the beginning of each exercise
    private var isFirstRound = false

    /**
     * Null until the binding is assigned, so access needs a null check.
     */
    var fragmentBinding: FragmentAcquisitionBinding?= null

}
