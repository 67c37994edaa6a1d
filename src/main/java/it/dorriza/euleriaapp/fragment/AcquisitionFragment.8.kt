/*
 * Android Fragment that holds view models, a view binding and acquisition counters and flags. It
 * is itself the callback target for several dialogs, a custom circumference view and
 * DotSyncCallback, so all of these sources report into the same shared fields.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotSyncManager
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import java.util.HashMap

class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener,
    CustomCircumference.MyInterface, DotSyncCallback,
    SensorProblemCustomDialog.CustomDialogInterface, ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    private val TAG = "ACQFRAGMENT"
    /**
     * Declared lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var myDialog: SensorProblemCustomDialog
    /**
     * Nullable and internal, so it is null until assigned and readable from other classes in the
     * same module.
     */
    internal var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    internal var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    internal var fragmentBinding: FragmentAcquisitionBinding? = null

    private var is100 = false
    private var is0 = false
    private var repetition: Int = 0
    private var cycle: Boolean = false
    /**
     * Starts true, unlike is100, is0 and cycle, which start false.
     */
    private var isFirstRound = true
    companion object {
        /**
         * Kept in the companion object, so every instance shares this one value.
         */
        private val measurementMode = PayloadTypes.CMD_SET_MODE_PAYLOAD_COMPLETE_QUATERNION
    }

}
