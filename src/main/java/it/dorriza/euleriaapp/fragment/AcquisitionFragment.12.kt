/*
 * Declares a Fragment that is itself the listener for data changes, view clicks, a circumference
 * view, sensor sync and several dialogs, so all those sources call back into this one object. The
 * body shown holds only state fields, each starting as null, zero, false or empty.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlin.math.roundToInt

class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener,
    CustomCircumference.MyInterface,
    DotSyncCallback, SensorProblemCustomDialog.CustomDialogInterface,
    ExFeedback.ExFeedbackInterface, ErrorMessageDialog.OnDialogClickListener,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {


    /**
     * Starts as null, so any use needs a null check first.
     */
    var mUserInformation: UserDetailListViewModel? = null

    //ViewModel dell'esercizio corrente
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null

    // Controllo il tempo
    private var temp = 0
    /**
     * Starts as an empty ArrayList held as a MutableList, so entries can be added in place.
     */
    private var listParm: MutableList<ParameterValues> = ArrayList()

    // Global show dialog
    private lateinit var exDialog: ExFeedback

    /**
     * Held as a Long and starts at 0.
     */
    private var timeToSave: Long = 0

    // Punteggio globale
    private var scoreExercise = 0
    private var listOfResults: List<Results>? = null
    private var lato: String = ""

    /**
     * A nullable Boolean has three states: null until first set, then true or false; checks must
     * treat null apart from false.
     */
    private var hasCompletedExercise: Boolean? = null

    private var repetition: Int = 0

    private var hasSkipped: Boolean = false

}
