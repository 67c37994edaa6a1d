package it.dorriza.euleriaapp.fragment

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.algo.Algo
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AcquisitionFragment : Fragment(), DataChangeInterface,
    View.OnClickListener, CustomCircumference.MyInterface, DotSyncCallback,
    SensorProblemCustomDialog.CustomDialogInterface,  ExFeedback.ExFeedbackInterface, ErrorMessageDialog.OnDialogClickListener,ExitTheSequenceDialog.ExitTheSequenceInterface,
    NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface  {

    private var DEMO = false
    private val TAG: String
    private val KEY_ADDRESS: String
    private val KEY_TAG: String
    private val KEY_DATA: String

    private var mDataViewModel: DataViewModel? = null
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null

    var fragmentBinding: FragmentAcquisitionBinding? = null
    private var isRunning = false
    private var isFinished = false

    private val temp_data: ArrayList<HashMap<String, Any>> = ArrayList()

    private var contUnderSampling = 0
    private var contPlotUnderSampling = 0
    private var underSampling = 0
    private var plotUnderSampling = 0

    private var qual_dt = 0.0

    var tempCompenso = 0.0
    private var tempAngle = 0.0
    private var angle = 0.0
    private var angleMax = 0.0
    private var k = 0.0
    private var maxExAngle = 0.0
    var current_repetition: Int = 0
        private set
    private var isFirstRound = false
    private var computeMax = false

    companion object {

        fun getMeasurementMode(): Int {
            return measurementMode
        }

    }


    /**
     * Keeps the latest sample per sensor address in temp_data and computes angles only once two
     * addresses are buffered.
     */
    override fun onDataChanged(address: String?, data: DotData?) {
        Log.i(TAG, "onDataChanged() - address = $address")

        // A null address throws here, before the running check.
        stopNoDataTimer(address!!)
        if (isRunning) {

            // Once finished, incoming samples are dropped for as long as isRunning stays true.
            if (isFinished) {
                return
            }

            var isExist = false


            if (data != null) {
                for (map in temp_data) {
                    if (map == null) {
                        continue
                    }

                    val _address = map[KEY_ADDRESS] as String

                    if (_address == address) {
                        map[KEY_DATA] = data
                        isExist = true

                        break
                    }
                }

                // A sample from an address not yet buffered is stored and the call returns, so a
                // computation only runs on a later sample from an address already buffered.
                if (!isExist) {
                    val map = HashMap<String, Any>()
                    map[KEY_ADDRESS] = address
                    map[KEY_TAG] = mSensorViewModel!!.getTag(address)
                    map[KEY_DATA] = data

                    temp_data.add(map)
                    return
                }
            }

            // A pair is processed only when exactly two addresses are buffered; one address alone
            // waits for the other.
            if (temp_data.size == 2)
            {
                // Angles are computed only once the counter reaches underSampling.
                if (++contUnderSampling >= underSampling) {

                    if(DEMO)
                    {
                        // In DEMO mode only samples from btAddress1 are used, compared against
                        // eulerMed1.
                        if (address == mSensorViewModel?.btAddress1) {
                            angle = computeAngle(
                                mDataViewModel?.eulerMed1!!,
                                data?.euler!!
                            )
                            if (computeMax) {
                                if (angle > angleMax) {
                                    angleMax = angle
                                }
                            }
                            mDataViewModel!!.angle.postValue(angle)
                            mDataViewModel!!.percAngle.postValue(angle / angleMax.toFloat() * 100)
                            val tempExport = DoubleArray(1)
                            tempExport[0] = angle
                        }
                        contUnderSampling = 0

                    }else {

                        // A buffered sample whose address matches neither btAddress leaves its
                        // quaternion as all zeros.
                        val q1 = DoubleArray(4)
                        val q2 = DoubleArray(4)

                        for (d in temp_data) {
                            if (d[KEY_ADDRESS] == mSensorViewModel?.btAddress1) {
                                for (ii in 0..3) {
                                    q1[ii] = (d[KEY_DATA] as DotData).quat[ii]
                                }
                            } else if (d[KEY_ADDRESS] == mSensorViewModel?.btAddress2) {
                                for (ii in 0..3) {
                                    q2[ii] = (d[KEY_DATA] as DotData).quat[ii]
                                }
                            }
                        }

                        val angles = Algo.computeAngle2(
                            mDataViewModel?.quatMed1!!,
                            mDataViewModel?.quatMed2!!,
                            q1,
                            q2,
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].movement!!,
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_sensor,
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_movement,
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].work_description,
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs!!
                        )

                        tempAngle = angles.first

                        // The compensation angle is updated only when posSensosrs differs from the
                        // leftPosition string; otherwise the previous value is kept.
                        if (!mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs.equals(
                                resources.getString(
                                    R.string.leftPosition
                                )
                            )
                        )
                            tempCompenso = angles.second

                        //compute angleMax
                        if (computeMax) {
                            // The sign of maxExAngle sets the direction: when positive, angleMax
                            // tracks the largest angle, otherwise the most negative one.
                            if (maxExAngle > 0.0) {
                                if (tempAngle > angleMax)
                                    angleMax = tempAngle
                            } else {
                                if (tempAngle < angleMax)
                                    angleMax = tempAngle
                            }
                        }

                        //correction for angles that escapes out of physiological area
                        if (abs(tempAngle) <= (abs(angleMax) + abs(angleMax) * 0.2)) {
                            angle = tempAngle


                        }

                        // View text is set on Dispatchers.Main; the LiveData values below use
                        // postValue, which works from any thread.
                        GlobalScope.launch {
                            withContext(Dispatchers.Main) {
                                // Both branches show the magnitude, so a negative maximum is
                                // displayed without its sign.
                                if(angleMax<0) {
                                    fragmentBinding!!.maxtext.text = java.lang.String.format(
                                        "Max: %.2f°",
                                        abs(
                                            angleMax
                                        )
                                    )
                                }
                                else {
                                    fragmentBinding!!.maxtext.text = java.lang.String.format(
                                        "Max: %.2f°",
                                        angleMax
                                    )
                                }
                                if (angle != Double.NaN)
                                    fragmentBinding!!.averageText.text = java.lang.String.format(
                                        "%.1f",
                                        abs(
                                            (angle * 10).roundToInt() / 10.0
                                        )
                                    ) + "\u00B0"
                            }
                        }

                        // arrotondamento angle a una cifra decimale prima di salvarla
                        mDataViewModel!!.angle.postValue(Math.round(angle * 10) / 10.0)
                        // During the first round the percentage is relative to maxExAngle,
                        // afterwards to the running angleMax.
                        if (isFirstRound)
                            mDataViewModel!!.percAngle.postValue(
                                tempAngle / maxExAngle.toFloat() * 100.0f
                            )
                        else
                            mDataViewModel!!.percAngle.postValue(
                                tempAngle / angleMax.toFloat() * 100.0f
                            )

                        val tempExport = DoubleArray(1)
                        tempExport[0] = tempAngle

                    }

                }

                // Rounded to two decimals, e.g. tempAngle 30 and maxExAngle 45 give 66.666… and
                // then 66.67.
                if (isFirstRound && mDataViewModel != null && mDataViewModel!!.percAngleMax != null) {
                    //calcolo e stampo il valore percentuale di angolo rispetto a quello massimo
                    mDataViewModel!!.percAngleMax.postValue(
                        (tempAngle / maxExAngle * 100).times(
                            100
                        ).roundToInt() / 100.toDouble()
                    )
                } else if (current_repetition > 0 && mDataViewModel != null && mDataViewModel!!.percAngleMax != null) {
                    //calcolo e stampo il valore percentuale di angolo raggiunto rispetto al max a partire dalle ripetizioni
                    mDataViewModel!!.percAngleMax.postValue(
                        (tempAngle / angleMax * 100).times(
                            100
                        ).roundToInt() / 100.toDouble()
                    )

                } else if (mDataViewModel != null && mDataViewModel!!.percAngleMax != null) {
                    //gestico il caso in cui non ho dati da plottare perche sono all'inizio della prima ripetizione e voglio passare un valore impossibile come percentuale
                    mDataViewModel!!.percAngleMax.postValue(-1.0)


                }
                if (mDataViewModel != null && mDataViewModel!!.maxAngle != null)
                    mDataViewModel!!.maxAngle.postValue(angleMax)


                // The counter advances once per processed pair, so the plot and quality values
                // refresh every plotUnderSampling-th pair.
                if (++contPlotUnderSampling >= plotUnderSampling) {

                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            if (isFirstRound)
                                fragmentBinding!!.averagePercText.text =
                                    java.lang.String.format(
                                        "%.2f",
                                        ((tempAngle / maxExAngle) * 100.0f).toDouble()
                                    ) + "%"
                            else
                                fragmentBinding!!.averagePercText.text =
                                    java.lang.String.format(
                                        "%.2f",
                                        ((tempAngle / angleMax) * 100.0f).toDouble()
                                    ) + "%"
                        }
                    }

                    // NaN compensation values are skipped, since roundToInt throws on NaN.
                    if (!java.lang.Double.isNaN(tempCompenso)) {
                        mDataViewModel?.dataCompensationAngle?.value?.add(
                            tempCompenso.roundToInt()
                        )
                    }

                    if (!java.lang.Double.isNaN(tempAngle)) {
                        // The same 120% gate as the displayed angle, so out-of-range samples never
                        // reach the plot.
                        if (abs(tempAngle) <= (abs(angleMax) + abs(angleMax) * 0.2)) {
                            mDataViewModel?.dataToPlot?.value?.add(
                                tempAngle.roundToInt()
                            )
                        }
                    }

                    //TODO CHECK Compute quality of driving
                    if (fragmentBinding?.blurCircle!!.realRadius >= 0)
                    {
                        // Compares followCircle's radius, offset by 10, against blurCircle's
                        // radius.
                        val diff =
                            abs(fragmentBinding?.followCircle!!.realRadius + 10 - fragmentBinding?.blurCircle!!.realRadius)
                        // Quality is 100 up to a 15-unit gap and then drops one point per unit up
                        // to k, e.g. diff 25 gives 90; beyond k it is 0.
                        qual_dt = if (diff <= 15) 100.0
                        else if (diff <= k)
                            100 - (diff - 15)
                        else 0.0
                    } else {
                        // A negative blurCircle radius counts as zero quality.
                        qual_dt = 0.0
                    }

                    if (!java.lang.Double.isNaN(qual_dt))
                        mDataViewModel?.dataPercAngle?.value?.add(qual_dt.toInt())
                    // The timestamp tells observers that the lists above received new values,
                    // since adding to a list in place does not notify them.
                    mDataViewModel?.dataChanged?.postValue(System.currentTimeMillis())
                    contPlotUnderSampling = 0


                }
                        // Clearing after each processed pair means the next pair has to be rebuilt
                        // from new samples of both sensors.
                        temp_data.clear()


            }else if (temp_data.size > 2) {
                Log.d("temp_data_was_big", temp_data.size.toString())
                temp_data.clear()
            }
        }
    }

}
