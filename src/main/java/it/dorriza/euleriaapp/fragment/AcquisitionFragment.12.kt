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

// This excerpt is one section of the AcquisitionFragment class. It covers saving a finished
// exercise's results and managing the sequence that the exercise belongs to.
// Members used here but declared in other sections of the class:
//   val resultsViewModel: ResultsViewModel
//   private val mUserviewModel: UserViewModel
//   private val sequencesVM: SequencesViewModel
class AcquisitionFragment : Fragment(), DataChangeInterface, View.OnClickListener,
    CustomCircumference.MyInterface,
    DotSyncCallback, SensorProblemCustomDialog.CustomDialogInterface,
    ExFeedback.ExFeedbackInterface, ErrorMessageDialog.OnDialogClickListener,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {


    var mUserInformation: UserDetailListViewModel? = null

    //ViewModel dell'esercizio corrente
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null

    // Controllo il tempo
    private var temp = 0
    private var mDataViewModel: DataViewModel? = null
    private var listParm: MutableList<ParameterValues> = ArrayList()

    // Global show dialog
    private lateinit var exDialog: ExFeedback

    // Elementi per il calcolo della durata
    private var timeAtStart: Long = 0
    private var timeToSave: Long = 0

    // Punteggio globale
    private var scoreExercise = 0
    private var painFelt = 0
    private var listOfResults: List<Results>? = null
    private var lato: String = ""

    /**
     * This must be set before saveResult runs, or the !! in the addNewResult call throws.
     */
    private var hasCompletedExercise: Boolean? = null

    // Nuovo ripetizioni e repetition
    private var userRep: Int = 0
    private var repetition: Int = 0

    private var hasSkipped: Boolean = false

    private fun saveResult(note: String) {
        var dataToSave = ""
        var compensationsDataToSave = ""
        // Nulls are dropped before joining, so [10, null, 20] becomes "10,20" and an empty list
        // gives "".
        val mArraySumG: List<Int?>? =
            mDataViewModel?.dataToPlot?.value?.filter { it != null }
        val mArrayComp: List<Int?>? =
            mDataViewModel?.dataCompensationAngle?.value?.filter { it != null }

        // The !! throws when dataToPlot has no value. The same holds for dataCompensationAngle
        // below.
        val tmpMArraySumG: Int = mArraySumG?.size!!
        if (tmpMArraySumG > 0) {
            for (i in 0 until tmpMArraySumG) {
                dataToSave += mArraySumG!![i]
                if (i != mArraySumG.size - 1) {
                    dataToSave += ","
                }
            }
        }

        val tmpMArrayComp: Int = mArrayComp?.size!!
        if (tmpMArrayComp > 0) {
            for (i in 0 until tmpMArrayComp) {
                compensationsDataToSave += mArrayComp!![i]
                if (i != mArrayComp.size - 1) {
                    compensationsDataToSave += ","
                }
            }
        }

        val durataEs =
            Utils.timeSpentDoingTheActivity(
                timeAtStart,
                timeToSave
            ) //Calcolo la durata dell'esercizio e la salvo.

        // Aggiungo i parametri
        listParm.add(ParameterValues("", "", "", "", ""))
        // Collego il risultato alla sequenza
        sequenceManagement(painFelt, scoreExercise)

        // Tempi dell'esercizio corrente
        val timeForward: Float =
            mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.time_forward!!
        val timeReturn: Float =
            mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.time_return!!
        val timeHolding: Float =
            mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.time_holding!!
        val timeResting: Float =
            mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.time_rest!!

        // Inserimento nuovi dati
        var esType = ""
        // Any other es_type leaves esType as "".
        when (mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.es_type) {
            "balance" -> esType = "TYPE_BAL"
            "iso" -> esType = "TYPE_ISO"
            "rep" -> esType = "TYPE_REP"
        }

        if (resultsViewModel != null) {
            resultsViewModel!!.addNewResult(
                mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.exId!!,
                mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.gym_saved_sequence_exercise_id,
                mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.gym_saved_sequence_id,  // sequenza
                mUserInformation?.mUserId?.value!!,  // utente
                mExerciseDetailViewModel?.idSesssione!!,  // sessione
                null,
                mExerciseDetailViewModel?.mData!!,  // data
                note,
                "",
                listParm, //list_parameter_values
                scoreExercise,  // score
                painFelt,  // pain_felt
                100,
                durataEs,
                "",
                mExerciseDetailViewModel?.mFileName!!,  //mFileName
                dataToSave,  //data_to_plot
                "",
                compensationsDataToSave,  // data_compensations
                mExerciseDetailViewModel?.mExerciseAngleMax?.value!!.roundToInt(), //max_angle
                userRep,
                repetition,
                timeForward,
                timeReturn,
                timeResting,
                timeHolding,
                lato, // lato esercizio
                esType, // type
                hasCompletedExercise!!, // hasCompletedExercise
                hasSkipped
            )
        }

        //aggiorno la data dell'utente
        mUserviewModel.updateLastExecutionDate(mUserInformation?.mUserId?.value!!, mExerciseDetailViewModel?.mData!!)

        // Dismetto il dialog
        exDialog.dismiss()

    }

    // Raggruppo gli esercizi della sequenza per strumento
    private fun toMap(seqExercises: List<PersonalSequenceExerciseTable>): Map<String, List<PersonalSequenceExerciseTable>> {
        // LinkedHashMap keeps tools in first-seen order. Tools A, B, A give {A: [e1, e3], B:
        // [e2]}.
        val map: MutableMap<String, MutableList<PersonalSequenceExerciseTable>> = LinkedHashMap()
        for (exercise in seqExercises) {
            // An exercise with a null tool throws here.
            var value = map[exercise.tool!!]
            if (value == null) {
                value = ArrayList()
                map[exercise.tool!!] = value
            }
            value.add(exercise)
        }
        return map
    }

    private fun sequenceManagement(pain: Int, score: Int) {

        // Only the first exercise (mCounter 0) inserts a sequence row. Later exercises update it
        // with totals built from this session's stored results.
        if (mExerciseDetailViewModel?.mCounter == 0) { //al primo esercizio

            //controllo se ha già un id di sessione, se non c'è ne creo uno nuovo
            if (mExerciseDetailViewModel?.hasAnAlreadyStartedSequence!! && (mExerciseDetailViewModel?.exerciseList?.get(
                    mExerciseDetailViewModel?.mCounter!!
                )!!.gym_saved_sequence_id) != null
            ) {

            } else {
                mExerciseDetailViewModel?.idSesssione = Utils.createSessionID()
            }

            //creo una nuova sequenza
            val hasPain: Boolean = pain > 0

            //Calcolo il tempo passato
            val temp =
                Utils.timeSpentDoingTheActivity(timeAtStart, timeToSave) //Calcolo la durata dell'esercizio e la salvo.

            sequencesVM.insetNewSequence(
                Sequences(
                    0,
                    mUserInformation?.mUserId?.value!!,
                    mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.gym_saved_sequence_id,
                    mExerciseDetailViewModel?.mData!!,
                    mExerciseDetailViewModel?.idSesssione!!,
                    temp,
                    score.toFloat(),
                    hasPain,
                    1,
                    null
                )
            )
        } else {
            // The observer stays registered for the view's lifetime, so every later change to this
            // session's results overwrites listOfResults.
            resultsViewModel!!.getAllResultsBySessionID(mExerciseDetailViewModel?.idSesssione!!)
                .observe(viewLifecycleOwner) { results ->
                    listOfResults = results
                }

            // These are declared outside the delayed block so the block can add to them.
            var dur = 0
            var total = 0f
            var painCunt = 0

            // The loop reads listOfResults, which only the observer above fills, so it runs 200 ms
            // later to let that observer deliver first; if nothing has arrived by then,
            // listOfResults!! throws.
            Handler().postDelayed({
                for (item in listOfResults!!) {
                    dur += item.duration_recorded!!
                    painCunt += item.pain_felt!!
                    total += item.score!!
                }

                // This reads the field temp, not the local in the other branch. The interval spans
                // exactly temp, and dur only shifts its start.
                val resString = Utils.timeSpentDoingTheActivity(
                    dur.toLong(),
                    dur.toLong() + temp
                )


                // saveResult calls this before addNewResult, so the current exercise is not among
                // the stored results; its pain and score are added here separately.
                val resHasPain: Boolean = (painCunt + painFelt) > 0
                val resTotScore = total + scoreExercise

                sequencesVM.updateSequence(
                    Sequences(
                        0,
                        mUserInformation?.mUserId?.value!!,
                        mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)!!.gym_saved_sequence_id,
                        mExerciseDetailViewModel?.mData!!,
                        mExerciseDetailViewModel?.idSesssione!!,
                        resString,
                        resTotScore,
                        resHasPain,
                        1,
                        null
                    )
                )
            }, 200)
        }


    }

}
