package it.dorriza.euleriaapp.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.pelbelia.dot.android.sdk.events.DotData
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.algo.Algo
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener,
    ErrorMessageDialog.OnDialogClickListener, DotSyncCallback, ExFeedback.ExFeedbackInterface,
    ExitTheSequenceDialog.ExitTheSequenceInterface, NextToolDialog.NextToolInterface,
    NextToolNoAssociation.NextToolNoAssociationInterface {

    var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
    private var isRunning = false
    private var angle:Double = 0.0

    var mDataViewModel: DataViewModel? = null
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null

    private var angleVal:Double = 0.0
    // lista per i dati quaternioni
    private val temp_data = ArrayList<HashMap<String, Any>>()
    private lateinit var KEY_ADDRESS: String
    private lateinit var KEY_TAG: String
    private lateinit var KEY_DATA: String

    private var underSampling = 0
    private var contUnderSampling = 0
    private var plotUnderSampling = 0
    private var contPlotUnderSampling = 0
    private var DEMO = false
    var angleOnX:Float = 0.0F
    var angleOnY:Float = 0.0F
    private var angleLimit = 0f

    var quandrant1 = 0
    var quandrant2 = 0
    var quandrant3 = 0
    private var quandrant4 = 0

    private var circumference1Counter = 0
    private var circumference2Counter = 0
    private var circumference3Counter = 0
    private var circumference4Counter = 0
    private var circumference5Counter = 0
    private var totalTimeSpentInCircumferences = 0




    override fun onDataChanged(address: String?, data: DotData?) {

        // The no-data timer is reset before the running check, so samples keep it alive even while
        // acquisition is paused. A null address throws here.
        stopNoDataTimer(address!!)
        if(!isRunning){
            return
        }

        var isExist = false

        // lista per i dati quaternioni
        if (data != null) {
            // Keeps at most one latest sample per sensor address. A repeat sample from a known
            // address overwrites the old one and falls through to the pair check.
            for(map in temp_data ) {
                if (map != null) {
                    val _address = map[KEY_ADDRESS] as String
                    if (_address == address) {
                        map[KEY_DATA] = data
                        isExist=true
                        break
                    }
                }

            }
            // The first sample from a new address is only stored. Processing waits for a later
            // sample, so after each clear a pair needs at least three callbacks.
            if(!isExist){
                temp_data.add(hashMapOf<String, Any>(KEY_ADDRESS to address, KEY_TAG to mSensorViewModel!!.getTag(address), KEY_DATA to data) )
                return
            }
        }
        // Only exactly two sensors are processed. Any other count of entries is dropped below.
        if(temp_data.size == 2){
            contUnderSampling++
            if(contUnderSampling>= underSampling){
                if(DEMO){
                    //DEMO
                    contUnderSampling = 0
                }else{

                    //REAL
                    val q1 = DoubleArray(4)
                    val q2 = DoubleArray(4)
                    for(d in temp_data) {
                        // A sample whose address matches neither paired sensor leaves that
                        // quaternion at all zeros.
                        if (d[KEY_ADDRESS] == mSensorViewModel?.btAddress1) {
                            for (i in q1.indices) {
                                q1[i] = (d[KEY_DATA] as DotData).quat[i]
                            }
                        } else if (d[KEY_ADDRESS] == mSensorViewModel?.btAddress2) {
                            for (i in q2.indices) {
                                q2[i] = (d[KEY_DATA] as DotData).quat[i]
                            }
                        }
                    }
                    val angles = Algo.computeAngle2(mDataViewModel?.quatMed1!!,
                                               mDataViewModel?.quatMed2!!,
                                               q1 ,
                                               q2,
                                               mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].movement!!,
                                               mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_sensor,
                                               mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_movement,
                                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].work_description,
                                               mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs
                    )
                    angle = angles.first
                    // For exId 46 a second value is kept in angleVal, which only feeds dataToPlot.
                    if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId == 46) {
                        angleVal = Algo.computeAngle2(mDataViewModel?.quatMed1!!,
                                                       mDataViewModel?.quatMed2!!,
                                                       q1 ,
                                                       q2,
                                                       mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].movement!!,
                                                       mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_sensor,
                                                       mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_movement,
                                                        mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].work_description,
                                                       mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs
                        ).first

                    }

                    // Both axes are rounded half-up to two decimals, e.g. 3.14159 becomes 3.14.
                    // The second component is negated to give the X axis.
                    angleOnY = BigDecimal(angle).setScale(2, RoundingMode.HALF_UP).toDouble().toFloat()
                    angleOnX = BigDecimal(-angles.second).setScale(2, RoundingMode.HALF_UP).toDouble().toFloat()

                    // The redraw is moved onto the main thread whatever thread delivered the
                    // sample.
                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            // redraw the balance point with the new angles
                            fragmentBinding?.circleBalance?.invalidate()
                        }
                    }
                    // The published angle has one decimal, e.g. 12.36 becomes 12.4.
                    mDataViewModel!!.angle.postValue(Math.round(angle * 10.0) / 10.0)
                    doubleArrayOf(angles.first)
                }
            }
            // This counter runs apart from the angle one, so a plotted point may repeat angles
            // computed on an earlier pair.
            contPlotUnderSampling++
            if(contPlotUnderSampling>= plotUnderSampling) {
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId == 46) {
                    mDataViewModel?.dataToPlot?.value?.add(angleVal.toInt())
                }
                mDataViewModel?.listCoordinates?.value?.add(Pair(angleOnX.toDouble(),angleOnY.toDouble()))
                //QUADRANTI
                when {
                    // Points on an axis still land in one quadrant. The origin and negative Y on
                    // the Y axis count as 2, positive Y as 4. On the X axis, positive X counts as
                    // 3 and negative X as 1.
                    angleOnX<0 && angleOnY<0 -> {
                        quandrant1++
                    }angleOnX>0 && angleOnY<0 -> {
                        quandrant2++
                    }angleOnX>0  && angleOnY>0 -> {
                        quandrant3++
                    }angleOnX<0  && angleOnY>0-> {
                        quandrant4++
                    } angleOnX == 0F && angleOnY == 0F -> {
                        quandrant2++

                    }angleOnX == 0F -> {
                        if(angleOnY > 0){
                            quandrant4++
                        }else{
                            quandrant2++
                        }

                    }angleOnY == 0F -> {
                        if(angleOnX > 0){
                            quandrant3++
                        }else{
                            quandrant1++
                        }
                    }

                }

                val sum = (quandrant1+quandrant2+quandrant3+quandrant4).toDouble()
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        // refresh the view after the quadrant counters changed
                        fragmentBinding?.circleBalance?.invalidate()
                    }
                }
                //COERENZA CIRCONFERENZE
                // scale the angles to pixels of the circle view
                val tresh = (fragmentBinding?.circleBalance?.width!!/2 * 0.4625).toInt()
                // With angleLimit 0 this is Infinity. A point at the origin then gives NaN, which
                // matches no band.
                val scalingFactor = tresh / angleLimit
                val currentX = angleOnX*scalingFactor;
                val currentY = angleOnY*scalingFactor;
                val currentRadiousOfCircuference = sqrt((currentX*currentX+currentY*currentY).toDouble()).toFloat()

                // Bands are 111 pixels wide with inclusive upper bounds. For example, a radius of
                // 150 counts in band 2, and anything above 444 counts in band 5.
                if(currentRadiousOfCircuference>=0F  && currentRadiousOfCircuference<=111F){
                    circumference1Counter++;
                }else if(currentRadiousOfCircuference>111F && currentRadiousOfCircuference<=222F){
                    circumference2Counter++;
                }else if(currentRadiousOfCircuference>222F && currentRadiousOfCircuference<=333F){
                    circumference3Counter++;
                }else if(currentRadiousOfCircuference>333F && currentRadiousOfCircuference<=444F){
                    circumference4Counter++;
                }else if(currentRadiousOfCircuference>444F){
                    circumference5Counter++;
                }
                // Counts every plotted sample, including a NaN radius that fell in no band.
                totalTimeSpentInCircumferences++;

                mDataViewModel?.dataChanged?.postValue(System.currentTimeMillis())
                contPlotUnderSampling = 0
            }

            // Both sensors must send fresh samples before the next pair is processed.
            temp_data.clear()
        } else if(temp_data.size > 2){
            temp_data.clear()
        }
    }

}
