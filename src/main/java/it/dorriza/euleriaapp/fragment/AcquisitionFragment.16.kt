/*
 * Declares a screen fragment that doubles as the listener for view clicks, a custom circumference
 * view, sensor sync and several dialogs, keeping its acquisition state in instance fields and its
 * sensor payload type in a companion constant.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotPayload
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.launch
import kotlin.math.pow

/**
 * Implementing every interface on the fragment lets the fragment itself be registered as the
 * listener wherever one is needed.
 */
class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener,
    CustomCircumference.MyInterface, DotSyncCallback, SensorProblemCustomDialog.CustomDialogInterface,
    ExFeedback.ExFeedbackInterface, ErrorMessageDialog.OnDialogClickListener,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * Nullable, so any access must handle the case where no binding is set.
     */
    private var fragmentBinding: FragmentAcquisitionBinding? = null
    private var mUserInformation: UserDetailListViewModel? = null
    private var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    /**
     * Reading any of these three dialogs before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nextToolDialog: NextToolDialog
    private lateinit var exitTheSequenceDialog: ExitTheSequenceDialog
    private lateinit var nextToolNoAssociationDialog: NextToolNoAssociation
    /**
     * Starts false for every new fragment instance.
     */
    private var isRunning = false
    /**
     * Starts at 0.0.
     */
    private var angleMax: Double = 0.0
    private val TAG: String = ""

    companion object {
        /**
         * Lives in the companion, so every instance uses the same SDK payload type.
         */
        val measurementMode = DotPayload.PAYLOAD_TYPE_COMPLETE_EULER

    }
}
