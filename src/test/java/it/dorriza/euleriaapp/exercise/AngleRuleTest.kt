/*
 * Checks Algo.computeAngle2's triple result against rotations whose angles are known in advance.
 * rot builds the unit quaternion of a turn about one axis, mul composes two of them by the
 * Hamilton product, and angle fixes the arguments the tests never vary, with side _dx as default.
 */
package it.dorriza.euleriaapp.exercise

import it.dorriza.euleriaapp.algo.Algo
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.cos
import kotlin.math.sin

/** Angles from sensor poses: Algo.computeAngle2 with quaternions (w, x, y, z) of known rotations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AngleRuleTest {
    /**
     * ax 1, 2 or 3 picks x, y or z: rot(60.0, 2) is (cos 30°, 0, sin 30°, 0) = (0.866, 0, 0.5, 0).
     */
    private fun rot(deg: Double, ax: Int): DoubleArray {
        val h = Math.toRadians(deg) / 2
        return DoubleArray(4).also { it[0] = cos(h); it[ax] = sin(h) }
    }
    /**
     * Hamilton product a·b with w first.
     */
    private fun mul(a: DoubleArray, b: DoubleArray) = doubleArrayOf(
        a[0] * b[0] - a[1] * b[1] - a[2] * b[2] - a[3] * b[3],
        a[0] * b[1] + a[1] * b[0] + a[2] * b[3] - a[3] * b[2],
        a[0] * b[2] - a[1] * b[3] + a[2] * b[0] + a[3] * b[1],
        a[0] * b[3] + a[1] * b[2] - a[2] * b[1] + a[3] * b[0])
    private val id = doubleArrayOf(1.0, 0.0, 0.0, 0.0)
    private fun angle(c1: DoubleArray, c2: DoubleArray, q1: DoubleArray, q2: DoubleArray, mov: String, joint: String, pos: String = "_dx") =
        Algo.computeAngle2(c1, c2, q1, q2, mov, 1, null, joint, pos)

    @Test
    fun kneeFlexionFollowsTheShank() {
        for (deg in listOf(0.0, 30.0, 60.0, 90.0))
            // A turn of −deg about y on the second sensor reads as +deg in the first component.
            assertEquals(deg, angle(id, id, id, rot(-deg, 2), "flex", "angle_knee").first, 1e-6)
        val (work, _, y) = angle(id, id, id, rot(60.0, 2), "flex", "angle_knee")
        // For a +60° turn the first component is −60 while the third holds +60.
        assertEquals(-60.0, work, 1e-6); assertEquals(60.0, y, 1e-6)
        // the same movement seen from a calibration pose the sensors share
        val c = mul(rot(30.0, 3), rot(20.0, 1))
        assertEquals(60.0, angle(c, c, c, mul(c, rot(-60.0, 2)), "flex", "angle_knee").first, 1e-6)
    }

    @Test
    fun otherJointsAndBalance() {
        assertEquals(45.0, angle(id, id, id, rot(45.0, 3), "flex", "angle_shoulder").first, 1e-6)
        // Side _sx flips the shoulder's sign.
        assertEquals(-45.0, angle(id, id, id, rot(45.0, 3), "flex", "angle_shoulder", "_sx").first, 1e-6)
        val trunk = angle(id, id, rot(10.0, 2), id, "balance", "angle_trunk")
        // In balance the trunk reads the first sensor's y turn in the first component with nothing
        // in the second.
        assertEquals(10.0, trunk.first, 1e-6); assertEquals(0.0, trunk.second, 1e-6)
        // A z turn lands in the second component with opposite sign: 8° reads −8.
        assertEquals(-8.0, angle(id, id, rot(8.0, 3), id, "balance", "angle_trunk").second, 1e-6)
        // The pelvis reads the same y turn with opposite sign.
        assertEquals(-10.0, angle(id, id, rot(10.0, 2), DoubleArray(4), "balance", "angle_pelvis").first, 1e-6)
    }

    @Test
    fun aTwistAboutXStaysOnX() {
        // hip internal rotation is read about X; a pure X twist must not leak into the Y (knee) angle
        assertEquals(30.0, angle(id, id, id, rot(30.0, 1), "intra", "angle_hip").first, 1e-6)
        assertEquals(0.0, angle(id, id, id, rot(45.0, 1), "flex", "angle_knee").first, 1e-6)
    }
}
