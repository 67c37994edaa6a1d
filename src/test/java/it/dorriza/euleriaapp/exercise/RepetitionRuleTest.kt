/*
 * Tests AcquisitionFragment alone, outside the shell. A bare AppCompatActivity is built, the view
 * models the fragment reads are seeded by hand, and sensor samples are fed straight into
 * onDataChanged. Each loop step sends both sensors' poses and then advances the main looper by 17
 * ms. The shank's angle is derived from the guide circle's current radius, so a reach factor sets
 * how far the knee bends at full fill. The counter text and the average of
 * DataViewModel.dataPercAngle are returned so the tests can compare a full follow with a half
 * follow.
 */
package it.dorriza.euleriaapp.exercise

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelbelia.dot.android.sdk.events.DotData
import it.dorriza.euleriaapp.data.ExercisesList
import it.dorriza.euleriaapp.fragment.AcquisitionFragment
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sin

/**
 * The acquisition screen's rules: knee angles computed from the two sensors' poses while a person follows the
 * guide circle (2 s up, 2 s down, 1 s rest, target 60°), counted by the screen's repetition state machine, and
 * the quality samples (how closely the person's circle keeps to the guide) that the score averages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class RepetitionRuleTest {
    /**
     * The identity quaternion: the thigh keeps the same pose as the calibration references set
     * below.
     */
    private val still = floatArrayOf(1f, 0f, 0f, 0f)
    /**
     * A rotation about Y by -deg through its half angle. For deg = 60 it gives (cos(-30°), 0,
     * sin(-30°), 0) ≈ (0.866, 0, -0.5, 0).
     */
    private fun shank(deg: Double) = floatArrayOf(cos(Math.toRadians(-deg) / 2).toFloat(), 0f, sin(Math.toRadians(-deg) / 2).toFloat(), 0f)

    /** Runs the exercise while the knee bends to [reach] × the circle's fill: the counter's text before the end and the mean quality. */
    private fun run(reach: Double): Pair<String, Double> {
        // Every media file the screen prepares reports a 200 ms duration with no preparation
        // delay, so its audio cues finish.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        // Frames are drawn only as the looper clock advances, which keeps the circle's animation
        // in step with the 17 ms sample loop.
        ShadowChoreographer.setPaused(true); ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)
        vm[UserDetailListViewModel::class.java].apply { setUserID(101); setLoggedAsProfessional(true) }
        // Both calibration references are set to the identity quaternion, the same pose as
        // `still`.
        vm[DataViewModel::class.java].apply { quatMed1 = doubleArrayOf(1.0, 0.0, 0.0, 0.0); quatMed2 = doubleArrayOf(1.0, 0.0, 0.0, 0.0) }
        SensorViewModel.getInstance(activity).apply { btAddress1 = "S1"; btAddress2 = "S2" }
        vm[ExerciseDetailViewModel::class.java].apply {
            exerciseList = listOf(ExercisesList(1, "Knee", "_dx", 3, null, null, "KNEE", "KNEE", "posizione_riposo", "posizione_riposo",
                "posizione_riposo", 2, "free_body", 3, 2f, 2f, 0f, 1f, 60f, null, null, null, null, null, null, null,
                "flex", "rep", false, "angle_knee", null, null, null, null, "up", "down", "rest", "work", "free_body"))
            // The counter starts at zero, the target is 60°, and idSesssione gives the run a
            // session id.
            mCounter = 0; setAngleMax(60f); idSesssione = "s1"
        }
        // Idling delivers the values posted to the view models before the fragment reads them on
        // attach.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = AcquisitionFragment()
        // commitNow attaches the fragment at once, so fragmentBinding is non-null on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val circle = fragment.fragmentBinding!!.followCircle
        val counter = fragment.fragmentBinding!!.textRepetition
        var ms = 0
        // 5 s countdown, then three rounds of 5 s; stops before the last rest ends (the end leaves the screen)
        while (ms < 19_500) {
            // The radius is clamped to 0..100, so reach 0.6 at full fill gives 60° and reach 0.3
            // gives at most 30°.
            val deg = reach * circle.getRealRadius().coerceIn(0f, 100f)
            fragment.onDataChanged("S1", DotData().apply { quat = still })
            fragment.onDataChanged("S2", DotData().apply { quat = shank(deg) })
            fragment.onDataChanged("S1", DotData().apply { quat = still })
            // Each 17 ms step is longer than the 16 ms frame delay, so every step lets at least
            // one frame through.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17)); ms += 17
        }
        // The quality is the mean of every sample the screen recorded, and `!!` requires at least
        // one to have been posted.
        return counter.text.toString() to vm[DataViewModel::class.java].dataPercAngle.value!!.average()
    }

    @Test
    fun followingTheCircleToSixtyCountsThreeAtFullQuality() {
        // A reach of 0.6 puts the knee at the 60° target whenever the circle is full.
        val (count, quality) = run(0.6)
        assertEquals("3/3", count)
        assertEquals(100.0, quality, 0.5)
    }

    @Test
    fun stoppingAtThirtyCountsNoneAndLosesQuality() {
        // A reach of 0.3 peaks at 30°, half the target. No repetition completes and the quality
        // falls away from 100.
        val (count, quality) = run(0.3)
        assertEquals("0/3", count)
        assertTrue("quality $quality", quality < 90)
    }
}
