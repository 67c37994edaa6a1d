/*
 * Declares a fragment that implements the callback interfaces for data changes, view clicks, dot
 * sync events, and the error, feedback, exit-sequence and next-tool dialogs. It holds the view
 * models, the personal exercise queue list and a set of session flags for that screen.
 */
package it.dorriza.euleriaapp.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.ListItem
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
import it.dorriza.euleriaapp.adapter.PersonalQueueListDecorator
import it.dorriza.euleriaapp.adapter.PersonalQueueListHeader
import it.dorriza.euleriaapp.adapter.PersonalQueueListItem
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

/**
 * A single fragment instance can be registered as the listener for every one of these interfaces.
 */
class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener,
    ErrorMessageDialog.OnDialogClickListener,
    DotSyncCallback,
    ExFeedback.ExFeedbackInterface,
    ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {


    /**
     * Declaration of the view model for dot device information
     */
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    /**
     * Declaration of the data view model
     */
    var mDataViewModel: DataViewModel? = null

    /**
     * Declaration of the Exercise Detail view model
     */
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null

    /**
     * Declaration of the user information view model
     */
    var mUserInformation: UserDetailListViewModel? = null

    //per sequenze
    private var listOfPersonalEsUpdated: ArrayList<PersonalSequenceExerciseTable> = ArrayList()
    /**
     * Declared lateinit, so reading it before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var items: ArrayList<ListItem>
    /**
     * Starts as null, so every use needs a null check or safe call.
     */
    private var personalEsAdapter: PersonalQueueListAdapter? = null
    private val TAG = ""
    /**
     * Starts false when the fragment is constructed.
     */
    private var wasOnPause: Boolean = false
    /**
     * Nullable, so code reaching the layout has to handle the case where no binding is set.
     */
    var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
    /**
     * Nullable Boolean with three states: null (not yet set), true and false.
     */
    private var hasCompletedExercise: Boolean? = null
    private var isMusicPlaying = false
    /**
     * Tracked separately from the second sensor's flag, and both start false.
     */
    private var hasSensor1Entered = false
    private var hasSensor2Entered = false


}
