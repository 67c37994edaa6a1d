/*
 * A fragment that acts as the listener for clicks, data changes, dot sync and several dialogs, and
 * keeps view-model references and a working list of sequence exercise rows.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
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
import java.util.ArrayList
import java.util.HashMap

/**
 * Because the fragment implements all these listener interfaces, this one instance can be passed
 * wherever those dialogs or the sync callback expect a handler.
 */
class AcquisitionBalance() : Fragment(), DataChangeInterface,
        View.OnClickListener, ErrorMessageDialog.OnDialogClickListener,
        DotSyncCallback, ExFeedback.ExFeedbackInterface, ExitTheSequenceDialog.ExitTheSequenceInterface,
        NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface{

    /**
     * Nullable, so every use must check or unwrap it until it is assigned.
     */
    private var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private var mDataViewModel: DataViewModel? = null
    /**
     * Taken from the runtime class, so a subclass would log under its own name.
     */
    private val TAG = this::class.java.simpleName
    /**
     * Starts empty rather than null, so it can be iterated or appended to without null checks.
     */
    private var listOfPersonalEsUpdated: ArrayList<PersonalSequenceExerciseTable> = ArrayList()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var exDialog : ExFeedback
}
