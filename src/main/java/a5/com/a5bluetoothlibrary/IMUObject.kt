/*
 * Stores the raw integers and converts them on every call, so each getter returns a fresh value.
 * For example, raw acceleration 2048 gives 1.0 g and timestamp 1500 gives 1.5 s.
 */
package a5.com.a5bluetoothlibrary

/**
 * One IMU sample as the device sends it: accelerometer x, y, z (1/2048 g), gyroscope x, y, z
 * (1/16.4 °/s) and a timestamp in ms.
 */
class IMUObject(
    private val accelerationX: Short, private val accelerationY: Short, private val accelerationZ: Short,
    private val rotationX: Short, private val rotationY: Short, private val rotationZ: Short,
    private val timestamp: Int
) {
    /** In g. */
    fun getAcceleration(): DoubleArray =
        doubleArrayOf(accelerationX / 2048.0, accelerationY / 2048.0, accelerationZ / 2048.0)

    /** In rad/s. */
    fun getRotationalVelocity(): DoubleArray =
        doubleArrayOf(rotationX.toRadPerSecond(), rotationY.toRadPerSecond(), rotationZ.toRadPerSecond())

    /** In s. */
    fun getTimestamp(): Double = timestamp / 1000.0

    /**
     * Raw 164 is 10 °/s, about 0.1745 rad/s.
     */
    private fun Short.toRadPerSecond() = Math.toRadians(this / 16.4)
}
