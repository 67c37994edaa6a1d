package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToInt

class AcquisitionBalance : Fragment(), DataChangeInterface,
    View.OnClickListener, ErrorMessageDialog.OnDialogClickListener,
    DotSyncCallback, ExFeedback.ExFeedbackInterface, ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * This is sent with the result so it is recorded whether the exercise was skipped.
     */
    private var hasSkipped = false

    //VIEW MODELS
    internal var mExerciseDetailViewModel: ExerciseDetailViewModel? = null

    internal var mUserInformation: UserDetailListViewModel? = null


    private var timeLeft = 0L
    private var timeToSave = 0L
    private var timeAtStart = 0L

    private var lato: String? = null


    /**
     * These samples are saved as comma-separated trajectories: AP as the antero-posterior one and
     * ML as the medio-lateral one.
     */
    private var listaAP: ArrayList<Int> = ArrayList()
    internal var dateOfExecution: String? = null

    private var listParm:MutableList<ParameterValues> = ArrayList()

    // Counters that will keep track on how long the user manted the foot on a given zone. At the end of the exercise
    // the maximum value of this counter will be taken to calculate the final score.
    private var hasCompletedExercise: Boolean? = null
    /**
     * Each counter measures time spent in one zone, and circumference1 carries the highest weight
     * in the score.
     */
    private var circumference1Counter = 0
    /**
     * This is the denominator for every zone percentage in getExercisesScore.
     */
    private var totalTimeSpentInCircumferences = 0


}
