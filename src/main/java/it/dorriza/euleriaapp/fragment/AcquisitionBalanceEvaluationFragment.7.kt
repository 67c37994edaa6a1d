/*
 * Turns a balance trial's recorded sway points, held as centimetre X and Y lists, into a rounded
 * summary and passes it on twice. It goes once as a BalanceEvaluationsResultsTable row marked
 * unsent, and once as a BalanceEvaluationResultToSend for the current log session. The flags,
 * codes, trial times, sensor height and exercise duration held in fields are copied into both
 * records, so they must be set before saveBalanceEvaluationResults runs. Two helpers adjust the
 * biofeedback views: one dims or restores the quadrant percentages and bullseye, the other swaps
 * the balance circles once the exercise has started.
 */
package it.dorriza.euleriaapp.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.data.BalanceEvaluationResultToSend
import it.dorriza.euleriaapp.data.BalanceEvaluationsResultsTable
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.math.BigDecimal
import java.math.RoundingMode

class AcquisitionBalanceEvaluationFragment : Fragment(), DataChangeInterface,
    DotSyncCallback, View.OnClickListener {

    internal var mDataViewModel: DataViewModel? = null
    internal var fragmentBinding: FragmentAcquisitionBalanceEvaluationBinding? = null
    private var mUserInformation: UserDetailListViewModel? = null
    private var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null
    /**
     * Turned into a numeric side ID only inside saveBalanceEvaluationResults.
     */
    private var balanceCode: String? = null
    private var sideCode: String? = null
    private var balanceId = 0
    private var has_eyes_open: Boolean = false
    private var has_instability: Boolean = false
    /**
     * Stays -1 until assigned, and that -1 is what both records carry if no duration was set.
     */
    private var esDuration: Int = -1
    /**
     * Gates changeVisibilityOfCircleBiofeedback: while false, the circle views keep whatever
     * visibility they had.
     */
    private var hasEsStarted: Boolean = false
    /**
     * Must be assigned before saveBalanceEvaluationResults, which reads both lists
     * unconditionally; an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var xInCm: ArrayList<Double>
    private lateinit var yInCm: ArrayList<Double>
    internal var trialTime1: Int = 0
    internal var trialTime2: Int = 0
    internal var trialTime3: Int = 0
    internal var trialTime4: Int = 0
    /**
     * Truncated with toInt before use, so 172.9 becomes 172; the table gets it as text, the
     * network object as an Int.
     */
    internal var heightOfSensor: Float = 0.0f
    private var cm: Float = 0f

    /**
     * Builds the coordinate strings, derives rounded sway area, perimeter and X/Y extremes, then
     * hands one record to the results view model and one to the network view model. Each metric
     * has its own try block, so a failure in one leaves only that value at 0.0.
     */
    private fun saveBalanceEvaluationResults() {

        // For xInCm [1.0, 2.5, -0.3] the loop yields 1.0,2.5,-0.3; an empty list leaves the string
        // empty.
        var coordinateX = ""
        var coordinateY = ""

        // Cleared on every call, before the emptiness check, so even a call with no points empties
        // the list.
        mDataViewModel?.mDataListEval?.clear()

        // Comma-separated list of the coordinates, no trailing comma
        for (i in 0 until xInCm.size) {
            coordinateX += "${xInCm[i]}"
            if (i != xInCm.size - 1) {
                coordinateX += ","
            }
        }

        for (i in 0 until yInCm.size) {
            coordinateY += "${yInCm[i]}"
            if (i != yInCm.size - 1) {
                coordinateY += ","
            }
        }

        // Nothing is stored or sent unless both lists hold at least one point; this guard also
        // keeps min and max below from meeting an empty list. Both records dereference the
        // evaluation ID, order, mData, user ID and the biofeedback switch with !!, so all of them
        // must be non-null here.
        if (yInCm!!.isNotEmpty() && xInCm!!.isNotEmpty()) {

            var swayAreaSent = 0.0
            try {
                val calculatedSwayArea = calculateSwayArea()
                // BigDecimal(Double) takes the exact binary value, so 2.25 rounds to 2.3 but 0.15,
                // stored just below 0.15, rounds to 0.1. A NaN or infinite result throws
                // NumberFormatException, which is caught and leaves 0.0.
                swayAreaSent = BigDecimal(calculatedSwayArea).setScale(1, RoundingMode.HALF_UP).toDouble()
            } catch (e: Exception) {
                KotlinLogger.logError(e.stackTrace.toString())
            }

            var perimeter = 0.0
            try {
                val calculatedPerimeter = calculatePerimeter()
                // Rounded the same way as the sway area, to one decimal place with halves going
                // up.
                perimeter = BigDecimal(calculatedPerimeter).setScale(1, RoundingMode.HALF_UP).toDouble()
            } catch (e: Exception) {
                KotlinLogger.logError(e.stackTrace.toString())
            }

            var minCoordinateX = 0.0
            try {
                // Extremes are taken from the raw centimetre values and rounded afterwards, so a
                // minimum of -1.26 and a maximum of 3.04 become -1.3 and 3.0.
                val lowestX = xInCm!!.min()
                minCoordinateX =
                    BigDecimal(lowestX).setScale(1, RoundingMode.HALF_UP).toDouble()
            } catch (e: Exception) {
                KotlinLogger.logError(e.stackTrace.toString())
            }

            var maxCoordinateX = 0.0
            try {
                val highestX = xInCm!!.max()
                maxCoordinateX =
                    BigDecimal(highestX).setScale(1, RoundingMode.HALF_UP).toDouble()
            } catch (e: Exception) {
                KotlinLogger.logError(e.stackTrace.toString())
            }

            var minCoordinateY = 0.0
            try {
                val lowestY = yInCm!!.min()
                minCoordinateY =
                    BigDecimal(lowestY).setScale(1, RoundingMode.HALF_UP).toDouble()
            } catch (e: Exception) {
                KotlinLogger.logError(e.stackTrace.toString())
            }

            var maxCoordinateY = 0.0
            try {
                val highestY = yInCm!!.max()
                maxCoordinateY =
                    BigDecimal(highestY).setScale(1, RoundingMode.HALF_UP).toDouble()
            } catch (e: Exception) {
                KotlinLogger.logError(e.stackTrace.toString())
            }

            // Stays 0 when sideCode is null or matches none of the four codes, and that 0 goes
            // into both records.
            var sideId = 0
            when (sideCode) {

                "right" -> {
                    sideId = 2
                }
                "left" -> {
                    sideId = 1
                }
                "both" -> {
                    sideId = 3
                }
                "none" -> {
                    sideId = 4
                }
            }


            //viewmodel for Evaluation Results
            resultsVM.insertEvaluationResult(
                mEvaluationResultTable = BalanceEvaluationsResultsTable(
                    balanceEvaluationId = mEvaluationDetailVM?.balanceEvaluationID!!,
                    balanceID = balanceId,
                    balanceCode = balanceCode,
                    sideID = sideId,
                    balanceEvaluationOrder = mEvaluationDetailVM?.balanceEvaluationOrder!!,
                    userID = mUserInformation?.mUserId?.value!!,
                    hasEyesOpen = has_eyes_open,
                    hasInstability = has_instability,
                    hasBioFeedback = fragmentBinding?.switchBiofeedback?.isChecked!!,
                    coordinateX = coordinateX,
                    coordinateY = coordinateY,
                    maxCoordinateX = maxCoordinateX,
                    minCoordinateX = minCoordinateX,
                    maxCoordinateY = maxCoordinateY,
                    minCoordinateY = minCoordinateY,
                    mData = mEvaluationDetailVM?.mData!!,
                    trialTime1 = trialTime1,
                    trialTime2 = trialTime2,
                    trialTime3 = trialTime3,
                    trialTime4 = trialTime4,
                    perimeter = perimeter,
                    swayArea = swayAreaSent,
                    esDuration = esDuration,
                    tPoseHeight = heightOfSensor.toInt().toString(),
                    isSent = false
                )
            )


            // Send the result of the current session through the network view model
            ntVW.sendCurrentBalanceEvaluationSessionVM(
                lsVM?.logSession!!,
                BalanceEvaluationResultToSend(
                    hasBiofeedback = fragmentBinding?.switchBiofeedback?.isChecked!!,
                    esDuration = esDuration,
                    balanceID = balanceId,
                    balanceLabel = mEvaluationDetailVM?.mData!!,
                    balanceEvaluationOrder = mEvaluationDetailVM?.balanceEvaluationOrder!!,
                    hasEyesOpened = has_eyes_open,
                    tPoseHeight = heightOfSensor.toInt(),
                    hasInstability = has_instability,
                    maxCoordinateX = maxCoordinateX.toFloat(),
                    maxCoordinateY = maxCoordinateY.toFloat(),
                    minCoordinateX = minCoordinateX.toFloat(),
                    minCoordinateY = minCoordinateY.toFloat(),
                    userID = mUserInformation?.mUserId?.value!!,
                    trialTime1 = trialTime1,
                    trialTime2 = trialTime2,
                    trialTime3 = trialTime3,
                    trialTime4 = trialTime4,
                    perimeter = perimeter.toFloat(),
                    rawCoordinateX = coordinateX,
                    rawCoordinateY = coordinateY,
                    balanceEvaluationID = mEvaluationDetailVM?.balanceEvaluationID!!,
                    sideID = sideId,
                    swayArea = swayAreaSent.toFloat()
                )
            )


        }
    }

    /**
     * Applies one alpha to the four quadrant labels and the bullseye. Only the exact value 0.2f
     * also resets the labels to 0%, so any other alpha keeps the current text.
     */
    private fun changeUiForBioFeedBackOn(alphaValue: Float) {
        fragmentBinding?.percentageQ1Text?.alpha = alphaValue
        fragmentBinding?.percentageQ2Text?.alpha = alphaValue
        fragmentBinding?.percentageQ3Text?.alpha = alphaValue
        fragmentBinding?.percentageQ4Text?.alpha = alphaValue
        fragmentBinding?.bullseye?.alpha = alphaValue
        if (alphaValue == 0.2f) {
            fragmentBinding?.percentageQ1Text?.text = "0%"
            fragmentBinding?.percentageQ2Text?.text = "0%"
            fragmentBinding?.percentageQ3Text?.text = "0%"
            fragmentBinding?.percentageQ4Text?.text = "0%"
        }
    }

    /**
     * Shows circleBalance and hides circleBioefeedbackOff when biofeedback is on, and the reverse
     * when it is off; before hasEsStarted is true, the call changes nothing.
     */
    private fun changeVisibilityOfCircleBiofeedback(hasBio: Boolean) {
        if (hasBio) {
            if (hasEsStarted == true) {
                fragmentBinding?.circleBalance?.visibility = View.VISIBLE
                fragmentBinding?.circleBioefeedbackOff?.visibility = View.GONE
            }
        } else {
            if (hasEsStarted == true) {
                fragmentBinding?.circleBalance?.visibility = View.GONE
                fragmentBinding?.circleBioefeedbackOff?.visibility = View.VISIBLE
            }
        }
    }

    override fun onSyncingStarted(address: String?, isSuccess: Boolean, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingProgress(percentage: Int, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingResult(address: String?, result: Boolean, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingDone(resultMap: HashMap<String, Boolean>?, timeOut: Boolean, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onSyncingStopped(address: String?, result: Boolean, position: Int) {
        TODO("Not yet implemented")
    }
}
