/*
 * Declares a Fragment that implements click, data-change, Dot SDK sync and several view and dialog
 * callback interfaces, so this one object receives all of those events. Its fields hold the
 * mutable state those callbacks share: the view binding, three view models, a queue adapter, timer
 * values, phase flags and two lists.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.adapter.ListItem
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
import it.dorriza.euleriaapp.adapter.PersonalQueueListDecorator
import it.dorriza.euleriaapp.adapter.PersonalQueueListHeader
import it.dorriza.euleriaapp.adapter.PersonalQueueListItem
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.util.Locale

class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener, CustomCircumference.MyInterface, DotSyncCallback,
    SensorProblemCustomDialog.CustomDialogInterface, ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener, ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * The binding and the three view models start as null, so any read needs a null check or a
     * safe call.
     */
    var fragmentBinding: FragmentAcquisitionBinding? = null
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null
    var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var personalEsAdapter: PersonalQueueListAdapter? = null
    private var isFinished: Boolean = false
    /**
     * Each Long timer field starts at zero, and the fields come in pairs: overall time, holding
     * animation and rest animation each have a time-left value and a time-at-start value.
     */
    private var timeLeft: Long = 0L
    private var timeAtStart: Long = 0L
    private var holdingAnimationTimeLeft: Long = 0L
    private var holdingAnimationTimeAtStart: Long = 0L
    private var restAnimationTimeLeft: Long = 0L
    private var restAnimationTimeAtStart: Long = 0L
    /**
     * Both phase flags start false, and nothing in their declarations stops them from being true
     * at the same time.
     */
    private var isResting: Boolean = false
    private var isHolding: Boolean = false
    private var hasSensor1Entered: Boolean = false
    private var hasSensor2Entered: Boolean = false
    /**
     * Being a nullable Boolean, this holds three states: null until an outcome is assigned, then
     * true or false, so a check must not treat null as false.
     */
    private var hasCompletedExercise: Boolean? = null
    private var hasShownThereIsAProblemWithKits: Boolean = false
    private var wasOnPause: Boolean = false
    /**
     * Starts as an empty list of ListItem entries.
     */
    private var items = ArrayList<ListItem>()
    private var isMusicPlaying : Boolean = false
    /**
     * Starts as an empty list of PersonalSequenceExerciseTable rows.
     */
    private var listOfPersonalEsUpdated = ArrayList<PersonalSequenceExerciseTable>()



}
