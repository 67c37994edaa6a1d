package a5.com.a5bluetoothlibrary

import android.os.Handler
import android.util.Log
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import org.apache.commons.math3.complex.Quaternion
import org.apache.commons.math3.exception.ZeroException
import org.apache.commons.math3.linear.ArrayRealVector
import org.apache.commons.math3.linear.MatrixUtils

/***
 * Utilizes a Kalman Filter instance to estimate and provide orientation from IMUObject measurements
 * Provides method for taring measurements and adjusting the Kalman Filter's noise scalars
 */

class OrientationProvider {

    private val kalmanFilter = KalmanFilter()

    // rotation offsets (average rotational velocity measured while taring)
    private var xRotationOffset = 0.0
    private var yRotationOffset = 0.0
    private var zRotationOffset = 0.0

    // tare state and readings collected while taring
    private var isTaring = false
    /**
     * Each list starts with one 0.0, but tare clears them before any reading is added, so that
     * seed never enters an average.
     */
    private val xRotationTareValues = mutableListOf(0.0)
    private val yRotationTareValues = mutableListOf(0.0)
    private val zRotationTareValues = mutableListOf(0.0)
    private val xAccelerationTareValues = mutableListOf(0.0)
    private val yAccelerationTareValues = mutableListOf(0.0)
    private val zAccelerationTareValues = mutableListOf(0.0)

//========================================================
// Kalman Filter Methods
//========================================================

    fun setProcessNoiseScalar(processNoiseScalar: Double) {
        // Noise is the same scalar on each of the three diagonal entries. The getter reads entry
        // (0,0), which equals that scalar when the matrix was set here.
        val matrix = MatrixUtils.createRealIdentityMatrix(3).scalarMultiply(processNoiseScalar)
        kalmanFilter.processNoise = matrix
    }

    fun getProcessNoiseScalar(): Double = kalmanFilter.processNoise.getEntry(0, 0)

    fun setMeasurementNoiseScalar(measurementNoiseScalar: Double) {
        val matrix = MatrixUtils.createRealIdentityMatrix(3).scalarMultiply(measurementNoiseScalar)
        kalmanFilter.measurementNoise = matrix
    }

    fun getMeasurementNoiseScalar(): Double = kalmanFilter.measurementNoise.getEntry(0, 0)

    fun resetOrientation() = kalmanFilter.resetOrientation()

//========================================================
// Utility Methods
//========================================================

    fun getLastOrientation(): Orientation = Orientation(kalmanFilter.quaternion)

    //========================================================
// Taring Methods
//========================================================

    /** Instruct the filter to average all IMU readings over a given duration as the acceleration and
     *  rotation offset, from which it aligns itself with.
     *  @param duration is time in seconds over which taring is performed
     *  @param callback is method called after tare procedure is completed
     */

    fun tare(duration: Double, callback: TareCallback? = null) {
        // empty the previous IMU readings
        xRotationTareValues.clear()
        yRotationTareValues.clear()
        zRotationTareValues.clear()
        xAccelerationTareValues.clear()
        yAccelerationTareValues.clear()
        zAccelerationTareValues.clear()

        isTaring = true

        // Handler() binds to the calling thread's Looper, so tare must be called on a thread that
        // has one. The closing step runs there after the duration converted to ms, e.g. 2.5 →
        // 2500, with fractions of a ms dropped.
        Handler().postDelayed({
            // Collection stops before averaging, so the offsets cover only readings taken in the
            // tare window.
            isTaring = false
            updateRotationOffset()
            // Issue completion callback
            (callback)?.onTareCompleted()
        }, (duration * 1000).toLong())
    }

    /** Align the filter's gravity direction and orientation with the average accelerometer
     *  measurements from the tare process.
     *  @param gravityVector is gravitational acceleration vector recorded during taring
     */

    private fun stabilizeKalmanDrift(gravityVector: DoubleArray) {
        // Quaternion(double[]) builds a pure quaternion with a zero scalar part. normalize throws
        // ZeroException for a zero-length average; that is logged and leaves the filter unchanged.
        try {
            // Build a normalized quaternion from the averaged acceleration vector
            val gravity = Quaternion(gravityVector).normalize()
            kalmanFilter.setGravityDirection(gravity)
            // The same normalized vector serves as both the gravity direction and the new
            // orientation.
            kalmanFilter.setOrientation(gravity)
        } catch (e: ZeroException) { Log.i(TAG, "Invalid gravity vector") }

    }

    /**
     * Set the rotation offset as the average rotation value for each axis during the taring process
     */

    private fun updateRotationOffset() {
        // find average of all tare values
        xRotationOffset = xRotationTareValues.averageMutableList()
        yRotationOffset = yRotationTareValues.averageMutableList()
        zRotationOffset = zRotationTareValues.averageMutableList()
        // find average acceleration direction
        val gravityVector = doubleArrayOf(
                xAccelerationTareValues.averageMutableList(),
                yAccelerationTareValues.averageMutableList(),
                zAccelerationTareValues.averageMutableList())
        // stabilize kalman quaternion angles
        stabilizeKalmanDrift(gravityVector)
    }

//========================================================
// Primary Method
//========================================================

    /** Apply an update step to the filter with newly measured IMU data
     * @param imuData measurements from the IMU recorded at the timestamp
     * @return estimated orientation of the IMU
     */

    fun update(imuData: IMUObject): Orientation {
        // if tare is active, update tare values used for rotation offset
        if (isTaring) {
            // generate tare values
            xRotationTareValues.add(imuData.getRotationalVelocity()[0])
            yRotationTareValues.add(imuData.getRotationalVelocity()[1])
            zRotationTareValues.add(imuData.getRotationalVelocity()[2])
            xAccelerationTareValues.add(imuData.getAcceleration()[0])
            yAccelerationTareValues.add(imuData.getAcceleration()[1])
            zAccelerationTareValues.add(imuData.getAcceleration()[2])
        }

        // Gyro offsets are zero until the first tare completes. Acceleration is passed
        // uncorrected.
        return kalmanFilter.update(
                ArrayRealVector(imuData.getAcceleration()),
                ArrayRealVector(doubleArrayOf(
                        imuData.getRotationalVelocity()[0] - xRotationOffset,
                        imuData.getRotationalVelocity()[1] - yRotationOffset,
                        imuData.getRotationalVelocity()[2] - zRotationOffset)),
                imuData.getTimestamp())
    }

//========================================================
// Stored Data Management
//========================================================

    @Throws(IOException::class)
    fun restoreFromFile(dis: DataInputStream) = kalmanFilter.serializeFromFile(dis)

    /**
     * Only the filter state is read or written; this provider's rotation offsets are not part of
     * it.
     */
    @Throws(IOException::class)
    fun saveToFile(dos: DataOutputStream) = kalmanFilter.serializeToFile(dos)

//========================================================
// Static Declarations
//========================================================

    companion object {
        private val TAG: String = OrientationProvider::class.java.simpleName
    }
}
