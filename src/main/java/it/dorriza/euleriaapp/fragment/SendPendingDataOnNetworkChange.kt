/*
 * Pushes data stored locally while offline to the server, as an extension on
 * MainActivityStartFragment that reads and writes the fragment's own lists, counters and view
 * models. It first shows sync feedback, then sends every unsent evaluation, then either the first
 * pending sequence or the first pending result, the first notes update, the first force item and
 * the first balance evaluation. Apart from evaluations, each category's pending items are loaded
 * into fragment fields with counters reset to 0, and only the item at index 0 is sent here. When
 * there is neither a sequence nor a result to send, the patient list is reloaded after a short
 * delay instead.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.BalanceEvaluationResultToSend
import it.dorriza.euleriaapp.data.EvaluationResultsToSend
import it.dorriza.euleriaapp.data.EvaluationResultsValues
import it.dorriza.euleriaapp.data.ForceSessionMuscleRepetitionRequest
import it.dorriza.euleriaapp.data.ForceSessionMuscleRequest
import it.dorriza.euleriaapp.data.ForceSessionRequest
import it.dorriza.euleriaapp.data.GymEvaluation
import it.dorriza.euleriaapp.data.GymEvaluationResult
import it.dorriza.euleriaapp.data.ParameterValues
import it.dorriza.euleriaapp.data.ResultToSend
import it.dorriza.euleriaapp.data.SequenceToSend
import it.dorriza.euleriaapp.utils.Utils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

internal suspend fun MainActivityStartFragment.sendPendingDataOnNetworkChange() {
        val listOfPendingResults = resultVM.getAllPendingResults()

        // The pending count is read here only to choose the feedback: more than 30 items on the
        // first history load opens the dataSynchronization dialog, otherwise the toast appears
        // only when showTheToast is set.
        if(listOfPendingResults.size>30 && isThisTheFirstTimeGettingTheExerciseHystory){
            dataSynchronization.show()
        } else if (showTheToast) {
            Utils.customToastCreation(R.layout.data_synchronization_toast,layoutInflater,applicationContext)
        }

        listOfEvaluationResult.clear()
        listOfEvaluationResult.addAll( evaluationsResultsVm.getAllTheUnSentEvaluationsVM() )
        if (listOfEvaluationResult.isNotEmpty()){
            listOfEvaluationResult.iterator().iterator().forEach { eval ->

                var listOfValues = ArrayList<EvaluationResultsValues>()
                // Each evaluation's stored values are looked up by its eval_result_id and
                // converted one to one into GymEvaluationResult entries, so an evaluation with no
                // stored values is still sent, with an empty list.
                listOfValues.addAll( evaluationResultsValuesVm.getTheEvaluationBasedOnEvaluationResultIdVM( eval.eval_result_id ) )

                var listOfXclinicEvaluationResult = ArrayList<GymEvaluationResult> ()
                listOfValues.forEach {
                    listOfXclinicEvaluationResult.add(
                        GymEvaluationResult(
                            it.evaluation_movement_id, it.max , it.side ,it.min, it.result_avg,it.values
                        )
                    )
                }

                var evalToSend = GymEvaluation (
                    eval.body_part_id,
                    eval.execution_date_time,
                    eval.patient_id,
                    eval.session_id,
                    eval.number_repetitions.toInt(),
                    eval.rest_time.toInt(),
                    eval.side,
                    listOfXclinicEvaluationResult
                )

                // Every unsent evaluation is sent inside this loop, one call each; loginSession!!
                // throws if no session is stored.
                ntVW.sendOfflineEvaluation(loginSession!! ,EvaluationResultsToSend ( evalToSend ) )
            }
        }

        val listOfPendingSequences = sequencesVM.getAllSequences()

        listOfResultsUpdateToSend = resultVM.getAllPendingResultsForNotesUpdate()
        pendingSequencesToSend = listOfPendingSequences

        // With no pending sequence, results go out on their own: both counters restart at 0 and
        // only the result at that index is sent here, the rest staying in
        // listOfPendingResultsToSend.
        if (listOfPendingSequences!!.size<=0 ){

            listOfPendingResultsToSend = resultVM.getAllPendingResults()
            if( listOfPendingResultsToSend != null && listOfPendingResultsToSend!!.size > 0 ) {
                contListOfPendingResut = 0
                contListOfPendingSequences = 0
                Log.d("invioDeiRisultati", " questo e un primo invio di result senza sequenza " + contListOfPendingResut)
                ntVW.sendResult2(lsVM.logSession!!, ResultToSend( listOfPendingResultsToSend!![contListOfPendingResut]))
            } else {
                //then we can refresh, but we need delay
                Handler().postDelayed({
                // Reached only when there is neither a sequence nor a result to send; the patient
                // list is then refreshed after 200 ms.
                reloadPatients()
                },200) //posticipiamo il listener.
            }
        } else {
            // With sequences pending, isPendingSequence is set and only the first sequence is
            // sent, while listOfPendingResultsToSend is filled just with results whose session
            // matches that sequence's session_id.
            contListOfPendingSequences = 0
            contListOfPendingResut = 0
            isPendingSequence=true
           listOfPendingResultsToSend = resultVM.getAllPendingResultsBySessionID(listOfPendingSequences[contListOfPendingSequences].session_id!!)
            Log.d("invioDeiRisultati", " questo e un primo avvio e invio sequenzaa " + contListOfPendingSequences)
            ntVW.sendSequence2(lsVM.logSession!!,SequenceToSend( listOfPendingSequences[contListOfPendingSequences]))
        }

        // Only the first notes update is sent, addressed by its web_id, which must be non-null.
        if (listOfResultsUpdateToSend?.size!! > 0){
            ntVW.sendResultUpdate2( lsVM.logSession!!, listOfResultsUpdateToSend!![0].web_id!! ,ResultToSend(listOfResultsUpdateToSend!![0]))
        }

        // inizializzazione dei variabili

        balanceEvalPendingCont = 0
        // The force and balance counters restart at 0 and the force request lists are cleared, so
        // each call rebuilds them from the database rather than appending to the previous run's
        // items.
        forcePendingSessionCont = 0
        forcePendingSessionMusclesCont = 0
        forcePendingSessionMusclesRepetitionCont = 0

        forcePendingSessionRequest.clear()
        forcePendingSessionMuscles.clear()
        forcePendingSessionMusclesRepetition.clear()

        val lastPendingSessions = forceSessionVM.getAllThePendingSessions()
        val lastMuscles = forceSessionMuscleVM.getAllThePendingSessionsMuscle()
        val lastMuscleRepetitions =
            forceSessionMuscleRepetitionVM.getAllThePendingSessionsRepetitions()

        // Each pending row is copied field by field; with !!, any null field throws
        // NullPointerException and stops the rest of the sync.
        lastPendingSessions.forEach {

            forcePendingSessionRequest.add(
                ForceSessionRequest(
                    it.execution_date!!,
                    it.patient_id!!,
                    it.repetition_number!!,
                    it.session_hash!!,
                    it.strength_evaluation_body_part_id!!,
                    it.time_rest!!,
                    it.time_work!!
                )
            )


        }
        lastMuscles.forEach {

            var difference: Double? = null
            // difference is the left/right gap as a percentage of the right side. It stays null
            // when either side is missing or the right side is 0.0, because a Double division by
            // zero gives Infinity and BigDecimal rejects that. Example: left 45.0, right 50.0
            // gives 100 * (1 - 0.9) ≈ 9.999999999999998, rounded to one decimal as 10.0; a
            // stronger left side yields a negative value.
            if (it.avg_strength_left != null && it.avg_strength_right != null && it.avg_strength_right != 0.0) {

              difference = BigDecimal(100 * (1 - (it.avg_strength_left!! / it.avg_strength_right!!)))
                    .setScale(1, RoundingMode.HALF_EVEN).toDouble()


            }
            forcePendingSessionMuscles.add(
                ForceSessionMuscleRequest(
                    difference,
                    it.avg_strength_left,
                    it.avg_strength_right,
                    it.patient_id!!,
                    it.session_hash!!,
                    it.strength_evaluation_muscle_id!!
                )
            )
        }
        lastMuscleRepetitions.forEach {
            forcePendingSessionMusclesRepetition.add(
                ForceSessionMuscleRepetitionRequest(

                    it.max_value!!,
                    it.patient_id!!,
                    it.repetition!!,
                    it.repetition_samples!!,
                    it.session_hash!!,
                    it.side_id!!,
                    it.strength_evaluation_muscle_id!!

                )
            )

        }

        // Only one force item goes out here, chosen in order: the first session if any, else the
        // first muscle, else the first repetition. Nothing is sent without a loginSession.
        if (loginSession != null) {
            if (forcePendingSessionRequest.isNotEmpty()) {
                ntVW.sendPendingForceSessionVM(loginSession!!, forcePendingSessionRequest[0])
            } else if (forcePendingSessionMuscles.isNotEmpty()) {
                ntVW.sendPendingForceMuscleSessionVM(loginSession!!, forcePendingSessionMuscles[0])
            } else if (forcePendingSessionMusclesRepetition.isNotEmpty()) {
                ntVW.sendPendingForceSessionMuscleRepetitionVM(
                    loginSession!!,
                    forcePendingSessionMusclesRepetition[0]
                )

            }

        }

        balanceEvalPendingSessionRequest.clear()
        // Unsent balance evaluations are rebuilt with height as Int and the extent, RMS and SWAY
        // values as Float, but only the first of the list is sent below.
        resultsBalanceVM.getAllTheUnSentEvaluationsVM().forEach {
            var  balanceEvalToSend = BalanceEvaluationResultToSend(
                it.biofeedback,
                it.duration,
                it.euleriagym_balance_evaluation_id,
                it.execution_datetime,
                it.execution_order,
                it.eyes_open,
                it.height_of_sensor.toInt(),
                it.instability,
                it.max_x.toFloat(),
                it.max_y.toFloat(),
                it.min_x.toFloat(),
                it.min_y.toFloat(),
                it.patient_id,
                it.percentage_q1,
                it.percentage_q2,
                it.percentage_q3,
                it.percentage_q4,
                it.RMS.toFloat(),
                it.samples_x,
                it.samples_y,
                it.session_id,
                it.side_id,
                it.SWAY.toFloat()
            )
            balanceEvalPendingSessionRequest.add(balanceEvalToSend)
        }

        if (balanceEvalPendingSessionRequest.isNotEmpty()) {
            ntVW.sendCurrentBalanceEvaluationSessionVM(
                loginSession!!,
                balanceEvalPendingSessionRequest[0]
            )
        }
    }

/**
 * Requests patients in the device's default language and resets emptylist to a single entry built
 * from empty strings.
 */
private fun MainActivityStartFragment.reloadPatients() {
    ntVW.getPatients2(lsVM.logSession!!,Locale.getDefault().language)
    emptylist.clear()
    emptylist.add(
        ParameterValues("", "", "", "", "")
    ) //reinitialising the array list
}
