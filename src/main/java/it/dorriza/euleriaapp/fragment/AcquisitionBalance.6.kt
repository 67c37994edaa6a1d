package it.dorriza.euleriaapp.fragment

import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
import it.dorriza.euleriaapp.adapter.PersonalQueueListItem
import it.dorriza.euleriaapp.data.ParameterValues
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
import it.dorriza.euleriaapp.viewmodels.SensorViewModel

/*
 * Fragment for the balance exercise: countdown timers, the no-data watchdog
 * and the computation of the balance parameters from the recorded coordinates.
 */
class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener, ErrorMessageDialog.OnDialogClickListener,
    DotSyncCallback, ExFeedback.ExFeedbackInterface, ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    var mDataViewModel: DataViewModel? = null
    private var listOfPersonalEsUpdated = ArrayList<PersonalSequenceExerciseTable?>()

    private var isRunning = false
    private lateinit var countDownTimer: CountDownTimer
    private var timeLeft : Long = 0
    private lateinit var exDialog : ExFeedback

    private var timeToSave : Long = 0 //remaining time at the last tick


    private var t1 = 0.0
    private var t2 = 0.0
    private var t3 = 0.0
    private var t4 = 0

    internal var quandrant1 = 0
    internal var quandrant2 = 0
    internal var quandrant3 = 0

    private var maxAP = 0
    private var maxML = 0
    private var mediaML = 0
    private var mediaAP = 0
    private var listaML =  arrayListOf<Int>()
    private var listaAP =  arrayListOf<Int>()

    // No Data Timer
    private var noDataTimer: CountDownTimer? = null
    private var timeNoDataLeft: Long = 0
    private var hasSensor1Entered = false
    private var hasSensor2Entered = false
    private var counterNumberOfRestarts = 0
    private var timeBeforeNoDataRetarts : Long = 0


    private var painFelt = 0

    private var hasCompletedExercise : Boolean? = null

    private var lato: String ? = null
    private var personalEsAdapter: PersonalQueueListAdapter? = null

    private val TAG = ""

    private var mSensorViewModel: SensorViewModel? = null

    internal var fragmentBinding: FragmentAcquisitionBalanceBinding? = null


    private fun startTheCountDownCronometer(){
        // Time is counted down from timeLeft in one-second ticks. For example, 125000 ms shows as
        // "02:05", and timeToSave keeps that remaining value.
        countDownTimer = object : CountDownTimer(timeLeft, 1000) { //1000ms = 1s

            override fun onTick(milisUntilFinished: Long) {
                val progressStopWatch = milisUntilFinished
                val min: Long = (progressStopWatch/1000) / 60
                val sec: Long = (progressStopWatch/1000) % 60
                timeToSave = progressStopWatch

                val timeString = String.format("%02d:%02d", min, sec)
                fragmentBinding?.simpleChronometer2?.text = timeString
            }

            override fun onFinish() {

                isRunning = false
                // The result is saved only for exercises in a saved sequence. Pain is stored as a
                // flag that is true when painFelt is above zero.
                if(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id != null) {
                    getPersonalExercisesVm().updateStatePainAndScoreVM("completed",painFelt>0,getExercisesScore(), mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!,mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!,lato)
                }


                val handler = Handler()
                handler.postDelayed(Runnable {
                    // last exercise of the list: the dialog offers to exit
                    if(mExerciseDetailViewModel?.mCounter!! + 1  == mExerciseDetailViewModel?.exerciseList?.size) {
                        val string = resources.getString(R.string.patient_menu_exit)
                        exDialog.setText(string)
                    }

                    hideEsDetails()
                    exDialog.setExerciseRating(getExercisesScore())
                    exDialog.setIsBalance(true)
                    hasCompletedExercise = true


                    if(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id != null) {

                        val nextOrder = mExerciseDetailViewModel!!.mCounter + 1

                        val listEs = mExerciseDetailViewModel?.exerciseList
                        val isCounterLess = nextOrder < mExerciseDetailViewModel?.exerciseList?.size!!
                        // After the last exercise, the first personal exercise with no state is
                        // marked as next.
                        if(!isCounterLess) {
                            var es : PersonalSequenceExerciseTable? = null
                            for(exercise in listOfPersonalEsUpdated) {
                                if(exercise?.state == null) {
                                    es = exercise
                                    break
                                }
                            }
                            if(es != null) {
                                getPersonalExercisesVm().updateStatePainAndScoreVM("next",null,null,es.saved_sequence_id!!,es.exId!!,es.side!!)
                            }
                        } else {
                            // A blank position " " means no sensor side. Otherwise the side is
                            // "right" when it matches the rightPosition text, and "left" in every
                            // other case.
                            val theside = if(!listEs!![nextOrder].posSensosrs.equals(" ")) {
                                if(listEs[nextOrder].posSensosrs.equals(resources.getString(R.string.rightPosition))) {
                                    "right"
                                } else {
                                    "left"
                                }
                            } else  {
                                "none"
                            }
                            getPersonalExercisesVm().updateStatePainAndScoreVM("next",null,null,listEs[nextOrder].gym_saved_sequence_id!!,listEs[nextOrder].exId!!,theside)
                        }
                        showSequenceUi()
                        // The adapter item whose order matches the "next" exercise is found; the
                        // last match wins and the index falls back to 0 if none matches. The list
                        // then scrolls to it after a further 50 ms.
                        Handler().postDelayed(Runnable {
                            var counter = 0
                            var indexToGo = 0
                            val list = personalEsAdapter?.list
                            val nextEs = listOfPersonalEsUpdated.filter { it?.state == "next" }.firstOrNull()
                            for (obj in list!!) {
                                if (obj is PersonalQueueListItem) {
                                    val esInBinding = obj.theExerciseCode
                                    if(nextEs?.order == esInBinding?.order) {
                                        indexToGo = counter

                                    }
                                }

                                counter++
                            }
                            Handler().postDelayed(Runnable {
                                val binding = getBinding()
                                binding.personalSequenceQueueRecycler.scrollToPosition(indexToGo)
                            }, 50)
                        }, 250)

                    } else {
                        // Exercises outside a saved sequence go straight to the feedback dialog.
                        isRunning = false
                        exDialog.show()
                    }
                }, 800)

            }

        }.start()
    }

    /**
     * This throws if the countdown was never started, because countDownTimer is lateinit.
     */
    private fun stopTheCountDownCronometer(){
        countDownTimer.cancel()
    }


    private fun startNoDataTimer(){

        // A 1 ms tick keeps timeNoDataLeft close to the real remaining time, so a pause can resume
        // from that point.
        noDataTimer = object :  CountDownTimer(timeBeforeNoDataRetarts, 1) {

            override fun onTick(milisUntilFinished: Long) {
                timeNoDataLeft =  milisUntilFinished
            }
            override fun onFinish() {
                counterNumberOfRestarts++
                KotlinLogger.logInfo(TAG + " number of restarts: " + counterNumberOfRestarts)

                stopStreaming()
                // Both flags are reset before streaming restarts, so both sensors must deliver
                // data again before the watchdog is cancelled. The timer then restarts with the
                // current timeBeforeNoDataRetarts.
                Handler().postDelayed(Runnable {
                    hasSensor1Entered = false
                    hasSensor2Entered = false
                    startStreaming()
                    startNoDataTimer()
                }, 150)


            }
        }.start()
    }

    /**
     * The watchdog is cancelled only after both addresses have reported. The next start then uses
     * a full 1000 ms window.
     */
    private fun stopNoDataTimer(address: String){

        if (address == mSensorViewModel?.btAddress1) {
            hasSensor1Entered = true
        }
        if (address == mSensorViewModel?.btAddress2) {
            hasSensor2Entered = true
        }
        if (hasSensor1Entered && hasSensor2Entered){
            noDataTimer?.cancel()
            timeBeforeNoDataRetarts = 1000
            timeNoDataLeft = 0
        }

    }

    /**
     * The remaining time is stored so the next startNoDataTimer continues from it instead of
     * starting a full window.
     */
    private fun pauseNoDataTimer(){
        timeBeforeNoDataRetarts = timeNoDataLeft
        noDataTimer?.cancel()
    }


    private fun getFormatedParameters() : ParameterValues {

        // Coordinates are added to listaML and listaAP without clearing them first. This throws if
        // the view model or its coordinate list is null.
        for((ml,ap) in mDataViewModel?.listCoordinates?.value?.filterNotNull()!!) {
            listaML.add(ml.toInt())
            listaAP.add(ap.toInt())
        }

        // With no samples, the max and mean values keep their previous values and t1 to t3 stay at
        // zero, so the output becomes "0;0;0;100".
        if (listaML.size > 0) {
            maxML = listaML.average().let { listaML.max() }!!
            // Each quadrant count becomes a percentage of all samples. For example, counts 10, 20
            // and 30 over 200 samples give 5.0, 10.0 and 15.0.
            t1 = quandrant1.toDouble() / listaML.size.toDouble() * 100.toDouble()
            t2 = quandrant2.toDouble() / listaML.size.toDouble() * 100.toDouble()
            t3 = quandrant3.toDouble() / listaML.size.toDouble() * 100.toDouble()
            // The fourth share is whatever remains after truncating the other three, so the four
            // integers always add up to 100. For example, 33.3 three times truncates to 33 each,
            // which leaves 1.
            t4 = 100 - (t1.toInt() + t2.toInt() + t3.toInt())
            mediaML = listaML.average().let { listaML.average().toInt() }
        }

        if (listaAP.size > 0) {

            maxAP = listaAP.average().let { listaAP.max() }!!
            mediaAP = listaAP.average().let { listaAP.average().toInt() }

        }

        // The format is four integer percentages separated by semicolons, in quadrant order.
        val quadrati = "${t1.toInt()};${t2.toInt()};${t3.toInt()};$t4"
        val mOutputValues =
            ParameterValues(maxAP.toString(), mediaAP.toString(), maxML.toString(), mediaML.toString(), quadrati)
        return mOutputValues
    }

}
