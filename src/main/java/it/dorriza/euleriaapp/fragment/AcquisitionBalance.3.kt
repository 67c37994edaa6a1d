/*
 * Declares a Fragment that acts as the listener for data changes, view clicks, an error dialog,
 * sensor sync and several exercise-flow dialogs, and holds nullable references to view models, its
 * view binding, dialogs and a queue list adapter, all null until assigned.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.DisconnectingDialog
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

/**
 * Each implemented interface requires this class to supply that interface's callback methods, so
 * any dialog or component given this fragment as its listener calls back into it.
 */
class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener,
        ErrorMessageDialog.OnDialogClickListener, DotSyncCallback,
        ExFeedback.ExFeedbackInterface, ExitTheSequenceDialog.ExitTheSequenceInterface,
        NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * The view model references start as null, so every use needs a safe call or null check until
     * they are assigned.
     */
    private var mBluetoothViewModel: BluetoothViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    /**
     * Being lateinit, reading this array before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var songList: Array<Int>
    private var songId: Int = 0
    /**
     * Public and nullable, so other code can reach the binding, and it reads null whenever it has
     * not been set.
     */
    var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
    private var exDialog: ExFeedback? = null
    private var isMusicPlaying: Boolean = false
    private var nextToolDialog: NextToolDialog? = null
    private var exitTheSequenceDialog: ExitTheSequenceDialog? = null
    private var lato: String? = null
    private var personalEsAdapter: PersonalQueueListAdapter? = null

}
