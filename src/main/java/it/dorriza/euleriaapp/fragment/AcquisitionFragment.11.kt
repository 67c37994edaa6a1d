package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.data.PersonalSequenceExerciseTable
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel

class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener, CustomCircumference.MyInterface, DotSyncCallback,
	SensorProblemCustomDialog.CustomDialogInterface, ExFeedback.ExFeedbackInterface, ErrorMessageDialog.OnDialogClickListener,
	ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface
{
	private val TAG = javaClass.name
	private lateinit var exDialog: ExFeedback
	private var listOfPersonalEsUpdated: ArrayList<PersonalSequenceExerciseTable?>? = null
	
	private var isRunning = false              // flag that indicates if the exercise is correctly in progress, if it is not this will be false (example when the dialog for the pause is open)
	// ExerciseDetailViewModel holding the exercise list and the current exercise counter
	var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
	
	// Access to the data binding of the fragment
	var fragmentBinding: FragmentAcquisitionBinding? = null
	
}
