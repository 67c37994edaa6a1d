/*
 * Declares a Fragment that implements data-change, click, error-dialog, sync, feedback and
 * sequence-dialog callback interfaces, and keeps its view binding, view models and flags as
 * mutable fields.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

/**
 * Because the class implements each dialog's listener interface, the fragment itself can be handed
 * to those dialogs as their callback.
 */
class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener,
    ErrorMessageDialog.OnDialogClickListener, DotSyncCallback, ExFeedback.ExFeedbackInterface,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * Nullable and internal, so other code in the same module can reach the binding and must
     * handle the case where it is null.
     */
    internal var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    /**
     * The three internal view model references share the nullable type and can be null until
     * assigned.
     */
    internal var mDataViewModel: DataViewModel? = null
    internal var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    internal var mUserInformation: UserDetailListViewModel? = null
    /**
     * Starts as true, while every other flag below starts as false.
     */
    private var isRunning: Boolean = true

    private var wasOnPause: Boolean = false
    private var painFelt: Int = 0
    private var isExitFromEndOfEs : Boolean = false
    private var hasSkipped : Boolean = false


    private var personalEsAdapter: PersonalQueueListAdapter? = null
    /**
     * Nullable, so null stays distinct from false as a third state.
     */
    private var hasCompletedExercise : Boolean? = null


    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var exitTheSequenceDialog : ExitTheSequenceDialog
    private val TAG = ""
    private var lato : String? = null



}
