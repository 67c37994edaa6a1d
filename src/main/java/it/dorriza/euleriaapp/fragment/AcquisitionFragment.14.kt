/*
 * Holds the state of the acquisition screen fragment. It implements callbacks for data changes,
 * clicks, the circumference view, sensor sync and several dialogs, so one instance receives the
 * events of all of them. Its fields keep the view binding, view models, queue adapter, repetition
 * and score counters, and the values for two countdown timers.
 */
package it.dorriza.euleriaapp.fragment

import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
import it.dorriza.euleriaapp.adapter.PersonalQueueListItem
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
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
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener,
    CustomCircumference.MyInterface, DotSyncCallback, SensorProblemCustomDialog.CustomDialogInterface,
    ExFeedback.ExFeedbackInterface, ErrorMessageDialog.OnDialogClickListener,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * Nullable, so any code that reads it has to handle the case where no binding is set.
     */
    var fragmentBinding: FragmentAcquisitionBinding? = null
    private var lato = "none"

    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null

    private lateinit var exDialog: ExFeedback
    private var personalEsAdapter: PersonalQueueListAdapter? = null
    /**
     * Declared as a nullable Boolean, so checks must treat null apart from false. It starts as
     * false.
     */
    private var hasCompletedExercise: Boolean? = false
    private var temp = 0

    /**
     * Starts empty, and its entries themselves may be null.
     */
    private var listOfPersonalEsUpdated: ArrayList<PersonalSequenceExerciseTable?> = ArrayList()

    private var repetition = 0
    /**
     * Starts at zero, like the target count in repetition.
     */
    private var current_repetition = 0

    private var scoreExercise = 0

    // TIMERS Managers
    // Countdown cronometer to complete the rest animation
    private var restAnimationTimer: CountDownTimer? = null

    /**
     * These three values start at zero and are kept apart from the timer object, which stays null
     * until one is created.
     */
    private var restAnimationTimeAtStart = 0L
    private var restAnimationTimeLeft = 0L
    private var restAnimationTimeToSave = 0L

    private var counterNumberOfRestarts = 0  //in case of no data
    /**
     * Starts at 1000 and is held as a Long, like the other timer values.
     */
    private var timeBeforeNoDataRetarts = 1000L
    private var noDataTimer: CountDownTimer? = null
    private var timeNoDataLeft = 0L

    /**
     * Starts false when the fragment is created.
     */
    private var isRunning = false
}
