package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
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
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class AcquisitionBalance :
    Fragment(),
    DataChangeInterface,
    View.OnClickListener,
    ErrorMessageDialog.OnDialogClickListener,
    DotSyncCallback,
    ExFeedback.ExFeedbackInterface,
    ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
    var mDataViewModel: DataViewModel? = null
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null
    private lateinit var nextToolDialog: NextToolDialog
    private lateinit var nextToolNoAssociationDialog: NextToolNoAssociation
    private var myAssociatedTool: String? = null
    private val TAG = "AcquisitionBalance"
    private var listOfTablets: ArrayList<String> = ArrayList()
    private var listOfPersonalEsUpdated: ArrayList<PersonalSequenceExerciseTable?> = ArrayList()


    private fun showFinishButton() {
        getBinding().buttonFinishExBalance.visibility = View.VISIBLE
    }


    private fun hideDetailsAndRepeat() {

        hideEsDetails()

        repeatExercise()
    }


    private fun recalibrateExercise() {

        // Streaming stops before navigating to calibration.
        stopStreaming()
        KotlinLogger.logInfo(TAG +  " on click, the menu button to recalibrate the exercise was pressed in balance")
        if(mUserInformation?.isLoggedAsProfessional!!){
            this.requireView().findNavController().navigate(R.id.calibrationFragment)
        }
        else{
            this.requireView().findNavController().navigate(R.id.calibrationFragment2)
        }
    }


    private fun resetAndGoBack() {

        // The session flag is set before streaming stops and the exercise counter is reset to 0.
        getNtVW().sendSessionFlag = true

        stopStreaming()

        mDataViewModel?.listCoordinates?.value?.clear()
        mDataViewModel?.dataToPlot?.value?.clear()

        mExerciseDetailViewModel?.mCounter = 0
        activity?.onBackPressed()

    }


    private fun goToNextOrDialog() {

        // nextIndex is one past the current exercise. With mCounter 2 and three exercises,
        // nextIndex is 3, which is not below the list size, so the end-of-sequence branch runs.
        val nextIndex = mExerciseDetailViewModel!!.mCounter + 1
        val isCounterLess =
                nextIndex < mExerciseDetailViewModel?.exerciseList!!.size

        // At the end of the sequence nothing is saved here. If no pending personal exercise needs
        // a tool, neither dialog opens and the method returns without doing anything.
        if (!isCounterLess) {

            // First personal exercise that still needs a tool other than the free body
            val index = listOfPersonalEsUpdated.indexOfFirst {it?.tool != "free_body" && (it?.state == "next" || it?.state == null)}

            if(index != -1)
            {
                val nextTool = listOfPersonalEsUpdated[index]

                // The tool is already on one of the listed tablets, so the dialog shows its first
                // message. Otherwise, the block below shows the second message.
                if(listOfTablets.contains(nextTool?.tool)){

                    nextToolDialog.myNextTool = nextTool?.tool!!
                    nextToolDialog.theSecondMessage = false
                    nextToolDialog.patientLoginCode = mUserInformation?.patientLoginCode!!
                    nextToolDialog.show()
                    return
                }
            }

            if(index != -1){
                val nextTool = listOfPersonalEsUpdated[index]

                nextToolDialog.myNextTool = nextTool?.tool!!
                nextToolDialog.theSecondMessage = true
                nextToolDialog.patientLoginCode = mUserInformation?.patientLoginCode!!
                nextToolDialog.show()
                return
            }

        } else {

            val listEs = mExerciseDetailViewModel?.exerciseList

            // Show the no-association dialog only when no tool is associated, the next exercise is
            // not free body, no tablet lists its tool, and the tool differs from the previous
            // exercise's. nextIndex is at least 1 while mCounter is not negative.
            if((myAssociatedTool == null) && (listEs!![nextIndex].tool != "free_body") && !listOfTablets.contains(listEs[nextIndex].tool) && (listEs[nextIndex - 1].tool != listEs[nextIndex].tool)){

                nextToolNoAssociationDialog.myNextNotAssociatedTool =  listEs[nextIndex].tool!!
                nextToolNoAssociationDialog.show()
                return

            }

            // The tool is on a tablet and changes from the previous exercise, so show the
            // next-tool dialog flagged as not associated.
            if((myAssociatedTool == null) && listOfTablets.contains(listEs!![nextIndex].tool) && (listEs[nextIndex - 1].tool != listEs[nextIndex].tool)){

                nextToolDialog.myNextTool =  listEs[nextIndex].tool!!
                nextToolDialog.theSecondMessage = false
                nextToolDialog.patientLoginCode = mUserInformation?.patientLoginCode!!
                nextToolDialog.amINotAssociated = true
                nextToolDialog.show()
                return

            }

                // The note is saved only when no dialog interrupts the move to the next exercise.
                val ete = fragmentBinding?.inputNote?.text
                saveResultBalance(ete.toString())



            saveAndGoToNext()

        }
    }

    private fun restartAndShowEnd() {

        mExerciseDetailViewModel?.mRegisterAgain = false

        stopStreaming()

        mExerciseDetailViewModel?.mCounter = 0

        mDataViewModel?.listCoordinates?.value?.clear()
        mDataViewModel?.dataToPlot?.value?.clear()

        if (mUserInformation?.isLoggedAsProfessional!!) {
            this.requireView().findNavController()
                        .navigate(R.id.sequencesEndDetailsFragment)
        } else {
            this.requireView().findNavController()
                        .navigate(R.id.sequencesEndDetailsFragment2)
        }
    }


    private fun saveAndGoToNext() {

        //Move to the next exercise after a short delay, clear graphs data
        setClickableValue(false)

        hideEsDetails()

        // Clicks are disabled until after the 350 ms delay, so repeated taps cannot start a second
        // move. Graph data is cleared after the move.
        Handler().postDelayed({

            moveToNextExercise()

            mDataViewModel?.listCoordinates?.value?.clear()
            mDataViewModel?.dataToPlot?.value?.clear()

        }, 350)

    }


    private fun hideEsDetails() {

        // The grandparent fragment must match the login type. A different host makes the cast
        // throw.
        if (mUserInformation?.isLoggedAsProfessional!!)
            (parentFragment?.parentFragment as MainActivityStartFragment).hideExerciseDetails()
        else
            (parentFragment?.parentFragment as PatientMainActivityFragment).hideExerciseDetails()
    }


}
