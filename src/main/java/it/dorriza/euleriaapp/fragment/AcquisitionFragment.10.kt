package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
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
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class AcquisitionFragment : Fragment(), DataChangeInterface,
    View.OnClickListener, CustomCircumference.MyInterface, DotSyncCallback,
    SensorProblemCustomDialog.CustomDialogInterface,  ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener, ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    //variables
    private var myAssociatedTool: String? = null
    private val TAG : String = AcquisitionFragment::class.java.simpleName
    private var listOfPersonalEsUpdated  : ArrayList<PersonalSequenceExerciseTable?> = ArrayList()
    private var listOfTablets: ArrayList<String> = ArrayList()

    private lateinit var nextToolDialog: NextToolDialog
    private lateinit var nextToolNoAssociationDialog : NextToolNoAssociation

    //generate the binding
    var fragmentBinding: FragmentAcquisitionBinding? = null
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    //get the UserDetail view model, to work with the data of the patient
    var mUserInformation : UserDetailListViewModel? = null



    override fun onClick(view: View?) {
        // Each branch posts its work through a Handler on the current looper, so it runs after the
        // click dispatch has returned rather than inside it.
        when (view!!.id) {
            // click to pause and go to the next tool
            R.id.close_menu_repetition -> {
                Handler().post {
                    //make the button clickable again
                   fragmentBinding?.closeMenuRepetition?.isClickable = true
                }            }
            //click to finish without repeating the tool, showing the next button
            R.id.repetitions_completed_bottom -> {
                Handler().post {
                    fragmentBinding?.buttonFinishEx?.visibility = View.VISIBLE

                }
            }
            //click to repeat the tool
            R.id.repeat_exercise -> {
                Handler().post {
                // The exercise details are hidden before the repetition starts.
                hideEsDetails()
                    repeatExercise()
                }
            }

            //click to recalibrate the tool
            R.id.recalibrate_tool -> {

                Handler().post {
                    stopStreaming()

                    //check if the user want to enter in the information as professional or as client
                    if(mUserInformation?.isLoggedAsProfessional!!)
                    {
                        KotlinLogger.logInfo( "$TAG on click, the menu button to recalibrate the exercise was pressed as profesional")
                        requireView().findNavController().navigate(R.id.calibrationFragment)

                    }else{
                        KotlinLogger.logInfo( "$TAG on click, the menu button to recalibrate the exercise was pressed as client")
                        requireView().findNavController().navigate(R.id.calibrationFragment2)

                    }

                }
            }

            //click to finish completely the sequence, and send the button fot finish
            R.id.finish_sequence_second_button -> {
                Handler().post{
                    // The session flag is set before streaming stops and the data is cleared.
                    getNtVW().sendSessionFlag = true
                    stopStreaming()

                    //clean all the variables in the last sequence
                    clearTheData()
                    //set mCounter to 0
                    mExerciseDetailViewModel?.mCounter = 0
                    //go to the back page
                    activity?.onBackPressed()

                }
            }
            //finish only the tool and continue with the sequence
            R.id.finish_sequence_button -> {
                Handler().post{
           //if there is another exercise in the sequence, check the tool needed by the next one
           if((mExerciseDetailViewModel!!.mCounter + 1<mExerciseDetailViewModel!!.exerciseList!!.size)){
                var nextTool : String


               //if my associated tool is null, check if the next tool is not free body, not a tablet and different from the current one
               if(myAssociatedTool == null && mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool != "free_body" &&
                           !listOfTablets.contains(mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool) && mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter ].tool !=
                           mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter +1].tool){

                   nextTool= mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool!!


                   nextToolNoAssociationDialog.myNextNotAssociatedTool = nextTool

                   nextToolNoAssociationDialog.show()

               }else

                //if my associated tool is null, check if the next tool is a tablet different from the current one
                if((myAssociatedTool == null && (listOfTablets.contains(mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool)&&
                       mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter ].tool !=
                           mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter +1].tool))){

                    nextTool= mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter + 1].tool!!

                   nextToolDialog.myNextTool = nextTool
                   nextToolDialog.setTheSecondMessage(false)
                   nextToolDialog.patientLoginCode = mUserInformation?.patientLoginCode!!
                   nextToolDialog.setAmINotAssociated(true)
                   nextToolDialog.show()
               }
               else{

                   // In every other case (same tool, free body, or a tool already associated) the
                   // note is saved and the sequence advances with no dialog.
                   saveResult(fragmentBinding?.inputNoteSeq?.text.toString())

                   saveAndGoToNext()

               }
           }
            else {

                // we are in the last exercise of this sequence: look for another personal exercise
                // that is not free body and is still to do, and ask the user to continue with its tool
                val index = listOfPersonalEsUpdated.indexOfFirst {
                    // A personal exercise whose state is null counts as still to do, like one
                    // marked "next".
                    it?.tool != "free_body"  && ( it?.state == "next" || it?.state == null ) }

                // A tablet tool shows the next-tool dialog without the second message; any other
                // tool shows it with the second message; if no exercise matches, nothing is shown.
                if (index != -1  && listOfTablets.contains(listOfPersonalEsUpdated[index]?.tool)) {

                    nextToolDialog.myNextTool = listOfPersonalEsUpdated[index]?.tool!!
                    nextToolDialog.setTheSecondMessage(false)
                    nextToolDialog.patientLoginCode = mUserInformation?.patientLoginCode!!
                    nextToolDialog.show()
                }
                else{
                    if(index != -1 ) {

                        nextToolDialog.myNextTool = listOfPersonalEsUpdated[index]?.tool!!

                        nextToolDialog.setTheSecondMessage(true)
                        nextToolDialog.patientLoginCode =
                            mUserInformation?.patientLoginCode!!

                        nextToolDialog.show()


                    }
            }
            }
            }
        }
            //finish the exercise and go to the last page of the sequence
            R.id.button_finish_ex -> {
                Handler().post {
                 mExerciseDetailViewModel?.mRegisterAgain = false
                 stopStreaming()
                 // The counter is reset here too, after streaming stops and before the data is
                 // cleared.
                 mExerciseDetailViewModel?.mCounter = 0
                 //clear all the data
                 clearTheData()
                 //moving to last page of sequence
                 if (mUserInformation?.isLoggedAsProfessional!!) {
                     requireView().findNavController()
                         .navigate(R.id.sequencesEndDetailsFragment)
                 } else {
                     requireView().findNavController()
                         .navigate(R.id.sequencesEndDetailsFragment2)


                 }
                }
            }
        }
    }

  }
