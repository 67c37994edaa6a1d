package a5.com.a5bluetoothlibrary

import org.apache.commons.math3.complex.Quaternion
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.pow

/***
 * Stores an estimated orientation obtained from the OrientationProvider class. Provides methods
 * for calculating the angular difference between two orientations, and conversion to euler angles
 */

class Orientation(private var quaternion: Quaternion) {

    fun getAngularDifferenceInRadians(orientation: Orientation): Double {
        val differenceQ = quaternion.multiply(orientation.quaternion.inverse)
        // For a unit quaternion the scalar part is the cosine of half the rotation angle, so
        // doubling acos of its clamped magnitude gives the shortest angle from 0 to π. Identical
        // orientations give scalar ±1 and 0 rad.
        return 2 * acos(minOf(1.0, abs(differenceQ.scalarPart)))
    }

    fun getAngularDifferenceInDegrees(orientation: Orientation): Double {
        return getAngularDifferenceInRadians(orientation) * (180 / PI)
    }

    fun getEulerAnglesDegrees(): DoubleArray {

        // roll (x-axis rotation)
        val sinRCosP = 2.0 * (quaternion.q0 * quaternion.q1 + quaternion.q2 * quaternion.q3)
        val cosRCosP = 1.0 - 2.0 * (quaternion.q1.pow(2) + quaternion.q2.pow(2))
        val x = atan2(sinRCosP, cosRCosP)

        // pitch (y-axis rotation)
        val sinP = 2.0 * (quaternion.q0 * quaternion.q2 - quaternion.q3 * quaternion.q1)
        // At or beyond ±1, asin would be undefined, so pitch is pinned to ±90°.
        val y = if (abs(sinP) >= 1) Math.copySign(PI / 2, sinP) else asin(sinP)

        // yaw (z-axis rotation)
        val sinYCosP = 2.0 * (quaternion.q0 * quaternion.q3 + quaternion.q1 * quaternion.q2)
        val cosYCosP = 1.0 - 2.0 * (quaternion.q2.pow(2) + quaternion.q3.pow(2))
        val z = atan2(sinYCosP, cosYCosP)

        // Order is roll, pitch, yaw.
        return doubleArrayOf(x * (180 / PI), y * (180 / PI), z * (180 / PI))
    }
}
