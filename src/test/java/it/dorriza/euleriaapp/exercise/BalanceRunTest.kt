/*
 * Runs balance exercise 4 end to end: the trunk sensor sways in a circle, the test waits for the
 * ball on CircleBalance to visit all four quadrants, then saves from the feedback dialog and reads
 * the stored result back. runApp and kitAndPatient prepare the app with a connected kit and a
 * patient without history, and patientId selects that patient's results at the end.
 */
package it.dorriza.euleriaapp.exercise

import android.app.Dialog
import android.view.View
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.host.TABLET
import it.dorriza.euleriaapp.host.sensors.DotSensors
import it.dorriza.euleriaapp.view.CircleBalance
import it.dorriza.euleriaapp.shell.ShellApp
import it.dorriza.euleriaapp.view.ExFeedback
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import kotlin.math.cos
import kotlin.math.sin

/** A balance exercise with the stand-in sensors: a trunk sway moves the ball round the four quadrants; the score is saved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TABLET)
class BalanceRunTest {
    private lateinit var app: ShellApp

    @Before fun start() { app = runApp().kitAndPatient(history = false) }
    @After fun stop() = app.close()

    /** The trunk sensor swaying in a circle of 8° every second (antero-posterior about Y, medio-lateral about Z). */
    private fun sway(t: Double): DoubleArray {
        // At t = 0.25 s the antero-posterior tilt is 8° and the medio-lateral 0°; a quarter second
        // later they trade, so each second covers every direction.
        val ap = Math.toRadians(8 * sin(2 * Math.PI * t)) / 2
        val ml = Math.toRadians(8 * cos(2 * Math.PI * t)) / 2
        // Expanded product of the z tilt (left) and the y tilt (right), in (w, x, y, z) order.
        return doubleArrayOf(cos(ap) * cos(ml), -sin(ap) * sin(ml), sin(ap) * cos(ml), cos(ap) * sin(ml))
    }

    @Test
    fun aTrunkSwayMovesTheBallRoundTheQuadrantsAndItsScoreIsSaved() {
        app.startExercise(4)
        app.calibrate("AcquisitionBalance")
        app.sensors.sensor(app.sensor1).move(DotSensors.Movement { t -> sway(t) })
        val ball = app.view<CircleBalance>(R.id.circleBalance)
        val quadrants = mutableSetOf<Pair<Boolean, Boolean>>()
        app.waitFor(20_000) {
            // Positions exactly on a centre line are skipped; otherwise the pair records right of
            // centre and below centre, and four distinct pairs mean every quadrant was reached.
            if (ball.x1 != ball.width / 2f && ball.y1 != ball.height / 2f) quadrants += (ball.x1 > ball.width / 2f) to (ball.y1 > ball.height / 2f)
            quadrants.size == 4
        }
        // The feedback dialog appears once the exercise ends.
        app.waitFor(20_000) { ShadowDialog.getLatestDialog() is ExFeedback && ShadowDialog.getLatestDialog().isShowing }
        // performClick returns true only when the save button has a click listener.
        assertTrue((ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.save_button).performClick())
        // Two seconds of clock let the save reach the database.
        app.host.advance(2_000)
        val dao = (RuntimeEnvironment.getApplication() as GymApplication).database.resultsDao()
        // The flow's first emission is the patient's results, and a row for exercise 4 must be
        // among them.
        val saved = runBlocking { dao.getAllResultBasedOnUserID(patientId).first() }.first { it.exercise_id == 4 }
        // The message shows the score when it falls outside 1..100.
        assertTrue("score ${saved.score}", saved.score!! in 1..100)
        assertEquals("TYPE_BAL", saved.typology_code)
    }
}
