/*
 * Declares a fragment for a balance acquisition screen that is itself the listener for data
 * changes, view clicks, error dialogs, device sync callbacks, exercise feedback, and the
 * exit-sequence and next-tool dialogs. It keeps three view model references that start out null
 * and two dialogs that are assigned later.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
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
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch

/**
 * The explicit no-argument constructor matters because Android recreates fragments through it, so
 * state must not be passed in through constructor parameters.
 */
class AcquisitionBalance  constructor() : Fragment(), DataChangeInterface,  View.OnClickListener,
    ErrorMessageDialog.OnDialogClickListener, DotSyncCallback,
    ExFeedback.ExFeedbackInterface, ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface

{
    // This starts as null, so every reader must handle null until it is assigned.
    private var  mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private val TAG = "+-+-+-+ Acquisition_BALANCE"
        private var mDataViewModel: DataViewModel? = null
        private var mUserInformation: UserDetailListViewModel? = null
        // This is lateinit, so reading it before assignment throws
        // UninitializedPropertyAccessException; the same applies to the next field.
        private lateinit var nextToolDialog: NextToolDialog
        private lateinit var nextToolNoAssociationDialog: NextToolNoAssociation
}
