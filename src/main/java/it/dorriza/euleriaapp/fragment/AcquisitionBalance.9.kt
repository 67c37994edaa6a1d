/*
 * Declares a fragment that also implements listener interfaces for view clicks, data changes, the
 * DotSyncCallback interface and several dialogs, so one object can serve as the callback for each
 * of them. It holds the view binding, user details, two next-tool dialogs, an associated tool name
 * and two lists as its state.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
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
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

/**
 * An instance can be passed wherever any one of these listener types is expected.
 */
class AcquisitionBalance :
    Fragment(),
    DataChangeInterface,
    View.OnClickListener,
    ErrorMessageDialog.OnDialogClickListener,
    DotSyncCallback,
    ExFeedback.ExFeedbackInterface,
    ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * Starts null, so readers must handle the unset case.
     */
    var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
    var mUserInformation: UserDetailListViewModel? = null
    /**
     * Lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var nextToolDialog: NextToolDialog
    private lateinit var nextToolNoAssociationDialog: NextToolNoAssociation
    /**
     * Stays null until a tool name is assigned.
     */
    private var myAssociatedTool: String? = null
    private val TAG = "AcquisitionBalance"
    private var listOfTablets: ArrayList<String> = ArrayList()
    /**
     * Starts empty, and elements may themselves be null.
     */
    private var listOfPersonalEsUpdated: ArrayList<PersonalSequenceExerciseTable?> = ArrayList()


}
