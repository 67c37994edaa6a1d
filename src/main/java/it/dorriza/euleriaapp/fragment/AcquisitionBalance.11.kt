package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.Results
import it.dorriza.euleriaapp.data.Sequences
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToInt

class AcquisitionBalance : Fragment(), DataChangeInterface,
    View.OnClickListener, ErrorMessageDialog.OnDialogClickListener,
    DotSyncCallback, ExFeedback.ExFeedbackInterface, ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {

    /**
     * This is sent with the result so it is recorded whether the exercise was skipped.
     */
    private var hasSkipped = false

    //VIEW MODELS
    internal var mExerciseDetailViewModel: ExerciseDetailViewModel? = null

    internal var mUserInformation: UserDetailListViewModel? = null


    private lateinit var listOfResults: List<Results>

    private var painFelt = 0
    private var timeLeft = 0L
    private var timeToSave = 0L
    private var timeAtStart = 0L

    private var lato: String? = null


    /**
     * These samples are saved as comma-separated trajectories: AP as the antero-posterior one and
     * ML as the medio-lateral one.
     */
    private var listaAP: ArrayList<Int> = ArrayList()
    private var listaML: ArrayList<Int> = ArrayList()


    internal var dateOfExecution: String? = null

    private var listParm:MutableList<ParameterValues> = ArrayList()

    // Counters that will keep track on how long the user manted the foot on a given zone. At the end of the exercise
    // the maximum value of this counter will be taken to calculate the final score.
    private var hasCompletedExercise: Boolean? = null
    /**
     * Each counter measures time spent in one zone, and circumference1 carries the highest weight
     * in the score.
     */
    private var circumference1Counter = 0
    private var circumference2Counter = 0
    private var circumference3Counter = 0
    private var circumference4Counter = 0
    private var circumference5Counter = 0

    /**
     * This is the denominator for every zone percentage in getExercisesScore.
     */
    private var totalTimeSpentInCircumferences = 0


    /**
     * This function will be used to save the results of the current balance exercise.
     */
    private fun saveResultBalance(note: String?) {
        //Initializing the parameters
        val numStar = getExercisesScore()
        var dataToSaveML = ""
        var dataToSaveAP = ""


        val valuesOfPatameters = getFormatedParameters()

        // listParm is a field, so each call appends one more entry after those added by earlier
        // calls.
        listParm.add(valuesOfPatameters)
        // This builds a comma-separated string. For example, [3, -1, 4] becomes "3,-1,4", and an
        // empty list gives an empty string.
        for(i in listaML.indices){
            dataToSaveML += listaML[i]

            //If not the last the add a coma
            if(i!=listaML.size-1){
                dataToSaveML+=","
            }
        }

        for(i in listaAP.indices){
            dataToSaveAP += listaAP[i]

            //If not the last the add a coma
            if(i!=listaAP.size-1){
                dataToSaveAP+=","
            }
        }

        val durataEs =
            Utils.timeSpentDoingTheActivity(timeAtStart, timeToSave)


        //This will insert into the db a new general sequence or update the existing one
        sequenceManagementBalance(painFelt, numStar)


        //Timing parameters of the current exercise
        val timeForward = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_forward!!
        // Each !! throws if the current exercise lacks that timing value, which aborts the save.
        val timeReturn = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_return!!
        val timeHolding = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_holding!!
        val timeResting = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].time_rest!!


        //applying correct format to the exercise type
        val esType = when (mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].es_type) {
            "iso" -> "TYPE_ISO"
            "rep" -> "TYPE_REP"
            "balance" -> "TYPE_BAL"
            else -> ""
        }

        // This falls back to 0 when no maximum angle is available. roundToInt rounds ties upward,
        // so 12.5 becomes 13.
        val rangeMovimento = mExerciseDetailViewModel?.mExerciseAngleMax?.value?.roundToInt() ?: 0


        resultsViewModel?.addNewResult(
            mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!, //exercise id
            mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_exercise_id,
            mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id,
            mUserInformation?.mUserId?.value!!, //Id User
            mExerciseDetailViewModel?.idSesssione!!, //sessionId
            null,
            dateOfExecution, //measurementDate
            note, //note
            "",
            listParm, //listSensazioni
            numStar, //star
            painFelt, //pain
            100, //accuracy
            durataEs, //time taken to complete the exercise, in seconds
            "",
            mExerciseDetailViewModel?.mFileName!!, //rawData
            dataToSaveML, //trajMedioLateral
            dataToSaveAP, //trajAntroPosterior
            "",
            rangeMovimento,
            0,
            0,
            timeForward,
            timeReturn,
            timeResting,
            timeHolding,
            lato, //side
            esType,
            hasCompletedExercise!!,
            hasSkipped
        )


        //Updating Time
        mUserviewModel.updateLastExecutionDate(mUserInformation?.mUserId?.value!!,SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date()))
    }

    /**
     * Weights the time spent in every circumference and returns the highest weighted percentage as the score.
     */
    private fun getExercisesScore(): Int {
        // Each counter is divided by the total time and scaled by its zone weight (1.0, 0.8, 0.5,
        // 0.3, 0.1), so an inner zone scores higher. For example, 6 of 10 in zone 1 gives 60 and 4
        // of 10 in zone 2 gives 32, so the score is 60. With every counter and the total at 0,
        // each value is NaN and the score becomes 0.
        val percentage1 = circumference1Counter.toDouble() / totalTimeSpentInCircumferences * 1.0 * 100.0
        val percentage2 = circumference2Counter.toDouble() / totalTimeSpentInCircumferences * 0.8 * 100.0
        val percentage3 = circumference3Counter.toDouble() / totalTimeSpentInCircumferences * 0.5 * 100.0
        val percentage4 = circumference4Counter.toDouble() / totalTimeSpentInCircumferences * 0.3 * 100.0
        val percentage5 = circumference5Counter.toDouble() / totalTimeSpentInCircumferences * 0.1 * 100.0

        val listOfPercentages = listOf(percentage1, percentage2, percentage3, percentage4, percentage5)
        // The list always has five entries, so the fallback to 0 is never used.
        val maxScore: Number = listOfPercentages.maxOrNull() ?: 0
        return maxScore.toInt()
    }

    /**
     * We will search if a sequence is already started, if not it will create it or else it will update the time and average score of the sequence
     * @param pain: int of how much pain was felt
     * @param star: int of how much score the exercise got
     */
    private fun sequenceManagementBalance(pain: Int, star: Int) {

        //Cheking if it is the first exercise of the sequence, if it is than it will create the sequence that will be used by the exercises in that sequence to assign theirs
        //values to the sequence.
        if (mExerciseDetailViewModel?.mCounter == 0) {
            //it will aslo check if there already has been set a id for every sequence that is already started from previous exercises.
            if (!mExerciseDetailViewModel?.hasAnAlreadyStartedSequence!! || mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id == null) {
                //Here i am setting the session id that will be used by the aatching results so that i can later pull all of theirs metrix and calculate the completed percentege
                mExerciseDetailViewModel?.idSesssione = Utils.createSessionID()
            }
            // Any pain above 0 counts as pain; the amount is not kept on the sequence.
            val hadPain = pain > 0

            val temp = Utils.timeSpentDoingTheActivity(timeAtStart, timeToSave)

            // Only the first exercise inserts the sequence, with its own duration, score and pain.
            // Later exercises update it by session id.
            sequencesVM.insetNewSequence(
                Sequences(
                    0,
                    mUserInformation?.mUserId?.value!!,
                    mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id,
                    dateOfExecution,
                    mExerciseDetailViewModel?.idSesssione!!,
                    temp,
                    star.toFloat(),
                    hadPain
                )
            )

        }
        // Not the first exercise: the sequence is already in the db, so we will fetch all its results and update it
        else {


            //Starting then an handler that will allow me to call up all the results that match that id for that certain sequence.
            resultsViewModel.getAllResultsBySessionID(mExerciseDetailViewModel?.idSesssione!!).observe(viewLifecycleOwner, Observer { listOfResults = it })
            // These locals are captured by the delayed lambda, which adds to them when it runs,
            // not when they are declared.
            var dur = 0 //totale di tutte le durate
            var star = 0f //totale di tutte le stelle
            var sum = 0 //uso per controllare se in tutta la sequenza si ha sentito dolore
            // This relies on the observer above having assigned listOfResults before the 200 ms
            // delay ends; reading the lateinit property before that throws.
            Handler().postDelayed({

                //Summing up duration, score and pain of all the results of the sequence
                for (i in listOfResults.indices) {
                    dur += listOfResults[i].duration!!
                    star += listOfResults[i].score!!
                    sum += listOfResults[i].pain!!
                }

                //calculating if the user has felt pain
                val hadPain = sum > 0

                //calculating average score of the sequence
                star /= listOfResults.size

                // The stored score is the mean over all results of the session. For example,
                // results scoring 60 and 40 store 50. Pain is flagged if any result had pain above
                // 0.
                sequencesVM.updateSequence(
                    mExerciseDetailViewModel?.idSesssione!!,
                    dur,
                    star,
                    hadPain
                )


            }, 200)
        }
    }

    ///////////////////////////////////////CRONOMETER/////////////////////////////////////////
    private fun pauseTheCountDownCronometer() {
        // timeToSave is copied into timeLeft before the cronometer stops, so a resume can continue
        // from the reached value.
        timeLeft = timeToSave
        stopTheCountDownCronometer()
    }

}
