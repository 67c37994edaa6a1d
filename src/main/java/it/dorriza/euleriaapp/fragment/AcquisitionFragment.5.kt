/*
 * Declares an Android Fragment that can act as the receiver for data-change, click, sync and
 * several dialog callbacks through the interfaces it implements. Its state lives in instance
 * fields: two nullable device references, Boolean flags, a nullable view binding, three nullable
 * view-model references, two integer thresholds and a nullable start string, all starting at null,
 * false or zero.
 */
package it.dorriza.euleriaapp.fragment

import android.bluetooth.BluetoothProfile
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotDevice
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
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext





/**
 * Each implemented interface lets one instance serve as the listener for the matching custom view,
 * dialog or SDK sync source.
 */
class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener,
    CustomCircumference.MyInterface, DotSyncCallback, SensorProblemCustomDialog.CustomDialogInterface,
    ExFeedback.ExFeedbackInterface, ErrorMessageDialog.OnDialogClickListener,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    companion object {
        /**
         * Held in the companion object, so one read-only value is shared by every instance rather
         * than stored per fragment.
         */
        val measurementMode = 0
    }

    private val TAG: String = ""

    /**
     * Both device slots stay null until assigned, so any use needs a null check.
     */
    private var dot1: DotDevice? = null

    private var dot2: DotDevice? = null

    private var hasShownThereIsAProblemWithKits: Boolean = false

    /**
     * Public and nullable, so code outside the class can read or replace the binding, and it is
     * null until set.
     */
    var fragmentBinding: FragmentAcquisitionBinding? = null

    private var isMusicPlaying = false

    private var isRunning = false

    /**
     * These view-model references are public vars starting at null, so they can be assigned from
     * outside and must be null-checked before use.
     */
    var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null

    var mUserInformation: UserDetailListViewModel? = null

    /**
     * Both thresholds are plain Ints starting at zero, held per instance.
     */
    private var maxThresh = 0

    private var minThresh = 0

    private var startedAt: String? = null

}
