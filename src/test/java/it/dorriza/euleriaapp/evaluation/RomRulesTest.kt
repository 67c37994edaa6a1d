/*
 * Exercises AcquisitionEvaluationFragment's angle and repetition logic without showing the
 * fragment: reflection fills its private view models, binding and settings, and sensor samples go
 * straight to onDataChanged. For every repetition the knee is driven up and back down through the
 * two sensors, the main looper is drained, and the private repetitionCount is invoked after each
 * sample. The peak then read from angleMaxRegisteredDuringRepetition is collected, and maxAngle
 * and isResting are reset before the next repetition. The names given to set and get must match
 * the fragment's private fields exactly.
 */
package it.dorriza.euleriaapp.evaluation

import android.os.Looper
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.pelbelia.dot.android.sdk.events.DotData
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.EvaluationsQueue
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionEvaluationBindingImpl
import it.dorriza.euleriaapp.fragment.AcquisitionEvaluationFragment
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.math.cos
import kotlin.math.sin

/**
 * The rule the range-of-motion evaluation rests on, called on AcquisitionEvaluationFragment's own code: the knee angle
 * from the two sensors and the peak registered for each repetition (a repetition starts above 5 % of the graph limit and
 * ends below it).
 */
@RunWith(RobolectricTestRunner::class)
class RomRulesTest {
    private val thigh = "C2:5E:91:3A:07:1B"
    private val shank = "C2:5E:91:3A:07:2C"

    /**
     * getDeclaredField throws NoSuchFieldException for an unknown name, so a renamed field fails
     * the test at once.
     */
    private fun AcquisitionEvaluationFragment.set(name: String, value: Any?) =
        AcquisitionEvaluationFragment::class.java.getDeclaredField(name).also { it.isAccessible = true }.set(this, value)

    /**
     * Unchecked cast: a wrong T fails only where the returned value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> AcquisitionEvaluationFragment.get(name: String): T =
        AcquisitionEvaluationFragment::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(this) as T

    /**
     * Invokes the private no-argument repetitionCount through reflection.
     */
    private fun AcquisitionEvaluationFragment.repetitionCount() =
        AcquisitionEvaluationFragment::class.java.getDeclaredMethod("repetitionCount").also { it.isAccessible = true }.invoke(this)

    /** Knee flexion of [deg] degrees: the shank sensor turned about y against the thigh's. */
    private fun knee(deg: Double): FloatArray {
        // Half-angle of −deg about y, in float as setQuat takes it; the sign matches the knee
        // movement scripted in RomEvaluationTest.
        val h = Math.toRadians(-deg) / 2
        return floatArrayOf(cos(h).toFloat(), 0f, sin(h).toFloat(), 0f)
    }

    @Test
    fun eachRepetitionRegistersItsPeakAngle() {
        val ctx = RuntimeEnvironment.getApplication()
        val f = AcquisitionEvaluationFragment()
        // A bare store owner gives SensorViewModel a scope without an activity.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // The two addresses are how incoming samples are told apart as thigh or shank.
        val sensors = SensorViewModel.getInstance(owner).apply { btAddress1 = thigh; btAddress2 = shank }
        val evaluation = EvaluationsDetailsViewModel().apply {
            evaluationsInQueue.add(EvaluationsQueue(0, 1, 1, "e_b_knee", 1, "e_m_flexion", "left", "left", 3, 5, 120, false))
        }
        f.set("mSensorViewModel", sensors)
        // Identity calibration quaternions for both sensors, so the angle comes from the shank's
        // turn alone.
        f.set("mDataViewModel", DataViewModel().apply {
            quatMed1Eval = doubleArrayOf(1.0, 0.0, 0.0, 0.0); quatMed2Eval = doubleArrayOf(1.0, 0.0, 0.0, 0.0)
        })
        f.set("mEvaluationDetailVM", evaluation)
        // An inflated layout gives the binding real views for the fragment to write to.
        f.set("fragmentBinding", FragmentAcquisitionEvaluationBindingImpl(null,
            LayoutInflater.from(ctx).inflate(R.layout.fragment_acquisition_evaluation, null)))
        f.set("workingAngle", "flex"); f.set("workDescription", "angle_knee"); f.set("posSensors", "_sx")
        // With graphLimit 120, the 5 % threshold is 6°.
        f.set("graphLimit", 120); f.set("isRunning", true)

        val peaks = ArrayList<Int>()
        for (peak in listOf(70, 72, 68)) {
            // 4° steps up, the exact peak, 4° steps down, then 0: for 70 the path is 0, 4, …, 68,
            // 70, 70, 66, …, 2, 0, so the angle ends below 6° and the repetition closes.
            val path = (0..peak step 4) + peak + (peak downTo 0 step 4) + 0
            // Each angle is fed twice, the thigh's sample before and after the shank's, then the
            // looper is drained and repetitionCount run.
            for (deg in path) repeat(2) {
                f.onDataChanged(thigh, DotData().apply { setQuat(floatArrayOf(1f, 0f, 0f, 0f)) })
                f.onDataChanged(shank, DotData().apply { setQuat(knee(deg.toDouble())) })
                f.onDataChanged(thigh, DotData().apply { setQuat(floatArrayOf(1f, 0f, 0f, 0f)) })
                // Runs whatever was posted to the main looper before repetitionCount is called.
                shadowOf(Looper.getMainLooper()).idle()
                f.repetitionCount()
            }
            // One more drain so the registered peak is set before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            peaks += f.get<MutableLiveData<Int>>("angleMaxRegisteredDuringRepetition").value!!
            // what the end of the rest between repetitions does
            f.set("maxAngle", 0); f.set("isResting", false)
        }
        assertEquals(listOf(70, 72, 68), peaks)
    }
}
