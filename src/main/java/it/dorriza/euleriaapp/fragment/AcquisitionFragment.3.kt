/*
 * Declares the state of an acquisition screen fragment: a nullable view binding, view-model
 * references, handles to several dialogs, a list adapter, repetition and angle counters, and a
 * playlist. The class implements many listener and callback interfaces, so one instance can be
 * registered with each of those views and dialogs and with the sync SDK. Every field gets its
 * starting value (null, zero or a fixed array) when the fragment is constructed.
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
import it.dorriza.euleriaapp.data.ExercisesList
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.DisconnectingDialog
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.LoadingDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

/**
 * Implementing all these interfaces lets this one object receive clicks, circumference-view
 * events, sync callbacks and the result of each listed dialog.
 */
class AcquisitionFragment : Fragment(), DataChangeInterface,
    View.OnClickListener, CustomCircumference.MyInterface,
    DotSyncCallback, SensorProblemCustomDialog.CustomDialogInterface, ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener, ExitTheSequenceDialog.ExitTheSequenceInterface,  NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {
    private var isMusicPlaying = false
    /**
     * Starts as null, so any access must handle the case where no view is bound.
     */
    var fragmentBinding: FragmentAcquisitionBinding? = null
    var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null
    private var lato: String = ""
    private var disconnectingDialog: DisconnectingDialog? = null



    /**
     * Each dialog reference stays null until a dialog is created, so callers must check for null
     * before dismissing or reusing one.
     */
    private var dialog_message: ErrorMessageDialog? = null


    private var exitTheSequenceDialog: ExitTheSequenceDialog? = null
    private var nextToolNoAssociationDialog: NextToolNoAssociation? = null
    private var nextToolDialog: NextToolDialog? = null

    private var personalEsAdapter: PersonalQueueListAdapter? = null
    private var repetition = 0

    private var maxExAngle: Double = 0.0

    /**
     * Holds the same starting value as maxExAngle (0.0), since `0.00000` is a Double literal.
     */
    private var angleMax = 0.00000


    /**
     * Declared as nullable Int with a start value of 0, so readers must still handle null if it is
     * reassigned.
     */
    var angleMinCompensation: Int?=0
    var angleMaxCompensation: Int?=0


    private var songList: Array<Int> = arrayOf(
        R.raw.acquisition_song_1,
    )

    /**
     * Starts at 0. songList holds a single entry, so 0 is its only valid index.
     */
    private var songId = 0

}
