/*
 * Declares a balance-acquisition fragment that acts as the receiver for data-change, click,
 * dot-sync and several dialog callbacks. It holds the screen's state as fields: a nullable view
 * binding, nullable view-model references, a date string and boolean flags that all start false.
 */
package it.dorriza.euleriaapp.fragment

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotSyncManager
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
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

/**
 * Each listed interface makes this class supply its callbacks, so one instance can be passed
 * directly as click listener, dialog listener or sync callback.
 */
class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener,
    ErrorMessageDialog.OnDialogClickListener,
    DotSyncCallback, ExFeedback.ExFeedbackInterface, ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * Starts null, so every access needs a safe call or null check until a binding is assigned.
     */
    var fragmentBinding: FragmentAcquisitionBalanceBinding? = null

    /**
     * Starts null, like the other view-model fields, so each must be assigned before it is
     * dereferenced.
     */
    private var mSensorViewModel: SensorViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null


    private var mBluetoothViewModel: BluetoothViewModel? = null

    private var isMusicPlaying = false

    private var isStartExerise = false

    private val TAG = ""

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var dateOfExecution: String

    /**
     * Kept separately from the second sensor's flag, so each sensor's state is tracked on its own.
     */
    private var hasSensor1Entered = false

    private var hasSensor2Entered = false

}
