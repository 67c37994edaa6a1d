package it.dorriza.euleriaapp.fragment

import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import com.pelbelia.dot.android.sdk.interfaces.DotDeviceCallback
import com.pelbelia.dot.android.sdk.interfaces.DotMeasurementCallback
import com.pelbelia.dot.android.sdk.interfaces.DotScannerCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.StrengthTestQueue
import it.dorriza.euleriaapp.interfaces.BatteryChangedInterface
import it.dorriza.euleriaapp.interfaces.ScanClickInterface
import it.dorriza.euleriaapp.interfaces.SensorClickInterface
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel

class MainActivityStartFragment : Fragment(), View.OnClickListener, DotScannerCallback,
    SensorClickInterface, ScanClickInterface, BatteryChangedInterface, DotDeviceCallback, DotMeasurementCallback,
    InternetConnectionDialog.InternetConnectionDialogInterface, SaveUserDialog.SaveUserInterface {

    private var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null

    // Resets the force queue and counters, queues one strength test per selected movement
    // (two for sided movements when both sides are chosen), then posts the delayed follow-up steps.
    fun runForceEvaluation() {
        val navBuilder = NavOptions.Builder()
        // Single-top keeps a second copy of the popup off the back stack if it is already on top.
        val navOptions = navBuilder.setLaunchSingleTop(true).build()

        // Clear the queue and counters before refilling so that running this again does not append
        // to entries from an earlier run.
        evaluationsDetailsVM?.queueStrengthTest?.clear()
        evaluationsDetailsVM?.forceQueueCont = 0
        evaluationsDetailsVM?.firstForceRepetitionDone = false

        // Tests and movements are read at the same index, so both lists must line up entry for
        // entry. A null test list, or a movement list shorter than the test list, throws here.
        evaluationsDetailsVM?.listOfSelectedTest?.size!!.let { it ->
            for (i in 0 until  it){
                if (evaluationsDetailsVM?.listOfSelectedMovements!![i].has_side){
                    // The non-null assertion makes a sided movement with no chosen side throw
                    // before the "both" comparison runs.
                    Log.d("theSide", evaluationsDetailsVM?.muscleSideChosen!!)
                    // With "both", a sided movement adds two entries, left then right. For
                    // example, three tests where one is sided add four entries.
                    if (evaluationsDetailsVM?.muscleSideChosen == "both") {
                        evaluationsDetailsVM?.queueStrengthTest?.add(StrengthTestQueue(
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_test_id,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].graph_limit,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_body_part_id,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_movement_id,
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].code,
                            "left",  //muscle side
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].has_side, //has side
                            true,  //repetition
                            evaluationsDetailsVM?.numberOfRepsForce!!,
                            evaluationsDetailsVM?.restForce!!,
                            evaluationsDetailsVM?.workForce!!,
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].accessories!!
                        ))
                        evaluationsDetailsVM?.queueStrengthTest?.add(StrengthTestQueue(
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_test_id,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].graph_limit,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_body_part_id,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_movement_id,
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].code,
                            "right",  //muscle side
                            true, //has side
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].has_side,  //repetition
                            evaluationsDetailsVM?.numberOfRepsForce!!,
                            evaluationsDetailsVM?.restForce!!,
                            evaluationsDetailsVM?.workForce!!,
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].accessories!!
                        ))
                    } else {
                        // A single chosen side adds one entry with that side and the repetition
                        // flag set to false.
                        evaluationsDetailsVM?.queueStrengthTest?.add(StrengthTestQueue(
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_test_id,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].graph_limit,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_body_part_id,
                            evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_movement_id,
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].code,
                            evaluationsDetailsVM?.muscleSideChosen,  //muscle side
                            evaluationsDetailsVM!!.listOfSelectedMovements?.get(i)?.has_side!!, //has side
                            false, //repetition
                            evaluationsDetailsVM?.numberOfRepsForce!!,
                            evaluationsDetailsVM?.restForce!!,
                            evaluationsDetailsVM?.workForce!!,
                            evaluationsDetailsVM?.listOfSelectedMovements!![i].accessories!!
                        ))
                    }

                }else {
                    // Movements without sides get a null side and one entry each.
                    evaluationsDetailsVM?.queueStrengthTest?.add(StrengthTestQueue(
                        evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_test_id,
                        evaluationsDetailsVM?.listOfSelectedTest!![i].graph_limit,
                        evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_body_part_id,
                        evaluationsDetailsVM?.listOfSelectedTest!![i].strength_evaluation_movement_id,
                        evaluationsDetailsVM?.listOfSelectedMovements!![i].code,
                        null,  //muscle side
                        evaluationsDetailsVM?.listOfSelectedMovements!![i].has_side!!, //has side
                        false, //repetition
                        evaluationsDetailsVM?.numberOfRepsForce!!,
                        evaluationsDetailsVM?.restForce!!,
                        evaluationsDetailsVM?.workForce!!,
                        evaluationsDetailsVM?.listOfSelectedMovements!![i].accessories!!
                    ))
                }
            }
        }
        // Both delays are posted from this thread's looper, so the popup navigation at 300 ms
        // always runs before the queue step at 800 ms.
        Handler().postDelayed({
            navController?.navigate(R.id.force_popup, null, navOptions) },
            300)

        Handler().postDelayed({
            // This runs 500 ms after navigation. It throws if the view model is null or nextTest
            // returns null.
            evaluationsDetailsVM?.nextTest()!!
            setForceQueue()
        }, 800)

    }
}
