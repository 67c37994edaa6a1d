/*
 * Declares a fragment that registers itself as the handler for view clicks, data-change notices,
 * the sensor SDK's sync callback and the callbacks of four dialogs, and keeps one set of mutable
 * fields (view binding, view models, exercise flags, dialogs) that all of those handlers share.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View

import androidx.fragment.app.Fragment

import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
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
import java.util.ArrayList

class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener,
    ErrorMessageDialog.OnDialogClickListener, DotSyncCallback, ExFeedback.ExFeedbackInterface,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {
    /**
     * Holds the simple class name "AcquisitionBalance".
     */
    private val TAG: String = AcquisitionBalance::class.java.simpleName
    /**
     * Starts null, so every use must null-check; internal makes it visible anywhere in the same
     * module.
     */
    internal var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
    internal var mDataViewModel: DataViewModel? = null
    internal var mUserInformation: UserDetailListViewModel? = null
    internal var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var isStartExerise = false
    /**
     * Starts at zero until a value is assigned.
     */
    private var painFelt: Int = 0
    /**
     * Nullable so that null can stand for "not yet set", apart from true and false.
     */
    private var hasCompletedExercise: Boolean? = null
    private var hasSkipped: Boolean = false
    private var lato: String? = null


    /**
     * Starts as an empty list rather than null.
     */
    private var listOfTablets: ArrayList<String> = ArrayList()

    private var myAssociatedTool: String? = null
    private var isMusicPlaying = false
    /**
     * Reading any of these lateinit dialogs before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var exitTheSequenceDialog: ExitTheSequenceDialog
    private lateinit var nextToolDialog: NextToolDialog
    private lateinit var nextToolNoAssociationDialog: NextToolNoAssociation
    private var isPainSignalingFromDialog: Boolean = false
    private lateinit var exDialog: ExFeedback
    /**
     * The element type admits null entries, so readers must handle them.
     */
    private var listOfPersonalEsUpdated: ArrayList<PersonalSequenceExerciseTable?> = ArrayList()

}
