package a5.com.a5bluetoothlibrary

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import kotlin.math.cos
import kotlin.math.sin
import org.apache.commons.math3.complex.Quaternion
import org.apache.commons.math3.linear.ArrayRealVector
import org.apache.commons.math3.linear.MatrixUtils
import org.apache.commons.math3.linear.RealMatrix
import org.apache.commons.math3.linear.RealVector

internal const val defaultEstimatedErrorScalar = 1.0
internal const val defaultProcessNoiseScalar = 25.0
internal const val defaultMeasurementNoiseScalar = 1.0

internal const val epsilon = 0.001
internal const val maxIterations = 1000
/**
 * Equals the square root of 6 and scales each column of the sigma-point spread in
 * computeSigmaPoints.
 */
internal const val sqrtRows = 2.44948974278

val startingPosition: Quaternion = Quaternion.IDENTITY

private fun vectorFromQuaternion(quaternion: Quaternion): RealVector {
    /**
     * Avoids vector.normalize(), which throws apache.error.MathArithmeticException
     * if the norm is 0
     */
    val inputVec = ArrayRealVector(quaternion.vectorPart)
    // A zero vector part (identity or a pure scalar quaternion) has no rotation axis, so the zero
    // rotation vector is returned instead of dividing by a zero norm.
    if (inputVec.norm == 0.0) {
        return ArrayRealVector(3)
    } else {
        // Gives the axis scaled by the rotation angle 2*acos(w/|q|); for (cos 0.5, sin 0.5, 0, 0)
        // this is (1, 0, 0).
        return inputVec.mapDivide(inputVec.norm)
            .mapMultiply(Math.acos(quaternion.scalarPart / quaternion.norm))
            .mapMultiply(2.0)
    }
}

private fun quaternionFromVector(vector: RealVector): Quaternion {
    val half = vector.mapDivide(2.0)
    if (half.norm == 0.0) {
        return Quaternion.IDENTITY
    }
    // Inverse of vectorFromQuaternion: the vector's length is the rotation angle and its direction
    // the axis, so (pi, 0, 0) becomes (0, 1, 0, 0).
    return Quaternion(cos(half.norm), half.mapDivide(half.norm).mapMultiply(sin(half.norm)).toArray())
}

/**
 * Sets all values within the provided matrix to the specified value.
 *
 * @param matrix The matrix to be modified.
 * @param value The value to set in the matrix.
 */
private fun setMatrixToValue(matrix: RealMatrix, value: Double) {
    for (row in 0 until matrix.rowDimension) {
        for (column in 0 until matrix.columnDimension) {
            matrix.setEntry(row, column, value)
        }
    }
}

class KalmanFilter(
    /**
     * Stores the current innovation or the state estimate error covariance
     */
    private var estimatedError: RealMatrix = MatrixUtils.createRealIdentityMatrix(3)
        .scalarMultiply(defaultEstimatedErrorScalar),

    /**
     * Stores the prediction of the process covariance
     */
    var processNoise: RealMatrix = MatrixUtils.createRealIdentityMatrix(3)
        .scalarMultiply(defaultProcessNoiseScalar),

    /**
     * Stores the prediction of measurement covariance
     */
    var measurementNoise: RealMatrix = MatrixUtils.createRealIdentityMatrix(3).scalarMultiply(
        defaultMeasurementNoiseScalar
    ),
    private var gravity: Quaternion = Quaternion(0.0, 0.0, 0.0, 1.0),

    private var enableAcceleration: Boolean = true,
) {
    /**
     * Zero means no sample has been seen yet; update then only records the time.
     */
    private var lastUpdateTime: Double = 0.0

    private var previousOrientation: Quaternion = Quaternion.IDENTITY

    /**
     * Collection of state vectors from prediction step
     */
    private val sigmaPoints: ArrayList<Quaternion> = ArrayList()

    /**
     * Collection of state vectors (orientations) after prediction step
     */
    private val process: ArrayList<Quaternion> = ArrayList()

    /**
     * Collection of error vectors calculated when finding the average from priori points
     */
    private var errorVectors: ArrayList<RealVector> = ArrayList()

    /**
     * Stores innovation covariance
     */
    private var pvv: RealMatrix = MatrixUtils.createRealMatrix(3, 3)

    /**
     * Stores cross-correlation matrix
     */
    private var pxz: RealMatrix = MatrixUtils.createRealMatrix(3, 3)

    /**
     * Stores kalman gain
     */
    private var gain: RealMatrix = MatrixUtils.createRealMatrix(3, 3)

    /**
     * Stores prediction of the process covariance
     */
    private var processPrediction: RealMatrix = MatrixUtils.createRealMatrix(3, 3)

    private var modeledAcceleration: RealVector = ArrayRealVector(0)

    val quaternion: Quaternion
        /**
         * Returns orientation as a quaternion
         */
        get() = Quaternion(
            previousOrientation.q0,
            previousOrientation.q1,
            previousOrientation.q2,
            previousOrientation.q3
        )

    /**
     * Perform Predict Step
     * Create sigma points
     */
    private fun computeSigmaPoints() {
        /**
         * Clear previous sigma points
         */
        sigmaPoints.clear()

        /**
         * Adds the previous state to the set of sigma points
         */
        sigmaPoints.add(previousOrientation)

        /**
         * This is the W' matrix used to convert our error covariance and process noise to sigma points
         */
        val lMatrix = estimatedError.add(processNoise)

        /**
         * Positive sigma point
         * scaled by sqrtRows
         */
        val xPositive = lMatrix.scalarMultiply(sqrtRows)

        /**
         * Negative sigma point
         */
        val xNegative = lMatrix.scalarMultiply(-sqrtRows)

        /**
         * Calculate sigma point quaternions from vectors
         */
        for (i in 0 until 3) {
            val columnVector: RealVector = xPositive.getColumnVector(i)
            // The sigma point order is previous orientation, then three positive columns, then
            // three negative ones; process, errorVectors and the measurement predictions keep this
            // index order.
            sigmaPoints.add(previousOrientation.multiply(quaternionFromVector(columnVector)))
        }
        for (i in 0 until 3) {
            val columnVector: RealVector = xNegative.getColumnVector(i)
            sigmaPoints.add(previousOrientation.multiply(quaternionFromVector(columnVector)))
        }
    }

    /**
     * Process Model
     *
     * @param rotationalVelocity The angular velocity vector of the chip
     */
    private fun processModel(rotationalVelocity: RealVector, timeDelta: Double) {
        /**
         * Clear previous points when we calculate new ones
         */
        process.clear()

        // The same increment is applied to every sigma point; for example 1 rad/s about z over
        // 0.01 s is a 0.01 rad turn.
        val quaternion =
            quaternionFromVector(rotationalVelocity.mapMultiply(timeDelta))
        sigmaPoints.forEach {
            process.add(it.multiply(quaternion))
        }
    }


    /**
     * Perform Prediction Step
     * calculate the state estimate error covariance
     */
    private fun prediction() {
        computePredictionMean()
        // processPrediction is replaced by add below, so this zeroing only sets the starting sum.
        setMatrixToValue(processPrediction, 0.0)
        errorVectors.forEach {
            processPrediction = processPrediction.add(it.outerProduct(it))
        }
        // Divides by the full sigma point count (7), including the zero error vectors.
        processPrediction = processPrediction.scalarMultiply(1.0 / errorVectors.size)
    }

    /**
     * Iterative weighted Average a.k.a. find the mean/average of sigma points expanded onto the manifold
     */
    private fun computePredictionMean() {
        var meanError: RealVector = ArrayRealVector(3)
        // Iterative quaternion mean: at most 1000 passes, stopping once the mean correction is
        // under epsilon. previousOrientation becomes the mean and errorVectors keeps the last
        // pass's errors for prediction and measurementModel.
        for (iteration in 0 until maxIterations) {
            errorVectors.clear()
            meanError.set(0.0)
            val prevOrientationInverse = previousOrientation.inverse
            process.forEach {
                val temporaryError = it.multiply(prevOrientationInverse).normalize()
                var error = vectorFromQuaternion(temporaryError)

                val errorNorm = error.norm
                if (errorNorm == 0.0) {
                    // A zero error is still stored so errorVectors stays index-aligned with
                    // process.
                    errorVectors.add(ArrayRealVector(3))
                } else {
                    /**
                     * This is a way of making it fit between -pi and pi, modulus for doubles
                     */
                    val normalizedNorm = ((errorNorm + Math.PI) % (2 * Math.PI)) - Math.PI
                    // Only non-negative norms reach here, so the result lies in [-pi, pi); a 4 rad
                    // error becomes about -2.28 rad, reversing the vector.
                    error = error.mapDivide(errorNorm).mapMultiply(normalizedNorm)
                    errorVectors.add(error)
                    meanError = meanError.add(error)
                }
            }
            // Divided by every point, not just the non-zero ones added to meanError.
            meanError.mapDivideToSelf(errorVectors.size.toDouble())
            previousOrientation =
                quaternionFromVector(meanError).multiply(previousOrientation).normalize()
            if (meanError.norm < epsilon) {
                return
            }
        }
    }

    /**
     * Measurement Model
     *
     * @param acceleration The measured acceleration vector
     */
    private fun measurementModel(acceleration: RealVector) {
        /**
         * priori points
         */
        val measurementPredictions = ArrayList<RealVector>()

        /**
         * Store the summation for calculating the average -
         * priori mean measurementPredictionMean
         */
        var measurementPredictionMean: RealVector = ArrayRealVector(3)

        process.forEach {
            val predictionQuaternion =
                it.inverse.multiply(gravity).multiply(it)
            val prediction: RealVector = ArrayRealVector(predictionQuaternion.vectorPart)
            measurementPredictions.add(prediction)
            measurementPredictionMean = measurementPredictionMean.add(prediction)
        }
        measurementPredictionMean.mapDivideToSelf(measurementPredictions.size.toDouble())
        // Made unit length to compare with the acceleration, which is also normalized before
        // subtracting.
        measurementPredictionMean.mapDivideToSelf(measurementPredictionMean.norm)

        /**
         * Innovation covariance - Not the actual innovation (aka the residual, error or difference matrix,
         * innovation covariance = residual covariance)
         */
        var innovationCovariance = MatrixUtils.createRealMatrix(3, 3)
        setMatrixToValue(innovationCovariance, 0.0)
        setMatrixToValue(pxz, 0.0)

        /**
         * Subtract mean value
         */
        for (i in 0 until measurementPredictions.size) {
            // Predictions are centred on the mean before their outer products are taken.
            measurementPredictions[i] = measurementPredictions[i].subtract(measurementPredictionMean)
        }
        val oneOverProcessSizeDouble = 1.0 / process.size.toDouble()
        for (i in 0 until process.size) {
            /**
             * Place "priori points"
             */
            val currentPrediction = measurementPredictions[i]

            /**
             * We are now using the error vectors calculated in the prediction step
             */
            val currentError = errorVectors[i]

            innovationCovariance = innovationCovariance.add(currentPrediction.outerProduct(currentPrediction))
            pxz = pxz.add(currentError.outerProduct(currentPrediction))
        }

        /**
         * Calculate the final priori covariance
         */
        innovationCovariance = innovationCovariance.scalarMultiply(oneOverProcessSizeDouble)
        pxz = pxz.scalarMultiply(oneOverProcessSizeDouble)

        /**
         * Set the normalized acceleration minus the prediction measurementPredictionMean
         * as the modeled measurement
         */
        modeledAcceleration =
            acceleration.mapDivide(acceleration.norm).subtract(measurementPredictionMean)
        // Innovation covariance plus measurement noise; this is what gets inverted for the gain.
        pvv = innovationCovariance.add(measurementNoise)
    }

    /**
     * Perform update step
     */
    fun update(
        acceleration: RealVector,
        rotationalVelocity: RealVector,
        time: Double
    ): Orientation {
        val timeDelta = (time - lastUpdateTime)
        // The first call, or a time earlier than the previous one, skips filtering but still
        // stores the time and returns the current orientation. A time of exactly 0.0 leaves the
        // filter in its first-call state.
        if (lastUpdateTime != 0.0 && !(timeDelta < 0.0)) {
            computeSigmaPoints()
            processModel(rotationalVelocity, timeDelta)
            prediction()
            if (enableAcceleration) {
                measurementModel(acceleration)


                /**
                 * Update the state with the measurement and fix the state error covariance
                 * Perform the update
                 */
                gain = pxz.multiply(MatrixUtils.inverse(pvv))

                /**
                 * Multiply the gain by the modeled acceleration
                 */
                val accGain = ArrayRealVector(3)
                // Computes gain times modeledAcceleration, giving a rotation vector correction.
                for (i in 0 until 3) {
                    for (j in 0 until 3) {
                        accGain.addToEntry(i, modeledAcceleration.getEntry(j) * gain.getEntry(i, j))
                    }
                }
                val quatGain = quaternionFromVector(accGain)
                previousOrientation = quatGain.multiply(previousOrientation)
                // Standard covariance update: predicted covariance minus K*Pvv*K transposed.
                estimatedError = processPrediction
                    .subtract(gain.multiply(pvv).multiply(gain.transpose()))
            } else {
                // With no measurement, the predicted covariance becomes the new estimate.
                estimatedError = processPrediction
            }
        }
        lastUpdateTime = time
        return Orientation(previousOrientation)
    }

    /**
     * Reset the current state to the desired state
     * @param orientation
     */
    fun setOrientation(orientation: Quaternion) {
        synchronized(this) {
            previousOrientation = orientation
        }
    }

    /**
     * Set the direction of gravity
     * @param gravityDirection
     */
    fun setGravityDirection(gravityDirection: Quaternion) {
        synchronized(this) {
            gravity = gravityDirection
        }
    }

    fun setModeledAcceleration(acceleration: RealVector) {
        // Overwritten by measurementModel on the next update while acceleration is enabled.
        modeledAcceleration = acceleration
    }

    /**
     * Reset orientation to the default position
     */
    fun resetOrientation() {
        // Only the orientation is reset; the covariance matrices keep their values.
        previousOrientation = startingPosition
    }

    /**
     * Serialize the RealMatrices to the stream
     */
    @Throws(IOException::class)
    fun serializeToFile(dos: DataOutputStream) {
        synchronized(this) {
            // Writes 36 doubles (288 bytes) in this fixed order: estimatedError, processNoise,
            // measurementNoise, processPrediction, each row by row. serializeFromFile must read in
            // the same order.
            var data = estimatedError.data
            for (row in 0 until 3) {
                for (column in 0 until 3) {
                    dos.writeDouble(data[row][column])
                }
            }
            data = processNoise.data
            for (row in 0 until 3) {
                for (column in 0 until 3) {
                    dos.writeDouble(data[row][column])
                }
            }
            data = measurementNoise.data
            for (row in 0 until 3) {
                for (column in 0 until 3) {
                    dos.writeDouble(data[row][column])
                }
            }
            data = processPrediction.data
            for (row in 0 until 3) {
                for (column in 0 until 3) {
                    dos.writeDouble(data[row][column])
                }
            }
        }
    }

    /**
     * Load the RealMatrices from values serialized within the stream
     * @param dis
     */
    @Throws(IOException::class)
    fun serializeFromFile(dis: DataInputStream) {
        synchronized(this) {
            // Entries are set in place, so every matrix must already be at least 3x3; the read
            // order mirrors serializeToFile.
            for (row in 0 until 3) {
                for (column in 0 until 3) {
                    estimatedError.setEntry(row, column, dis.readDouble())
                }
            }
            for (row in 0 until 3) {
                for (column in 0 until 3) {
                    processNoise.setEntry(row, column, dis.readDouble())
                }
            }
            for (row in 0 until 3) {
                for (column in 0 until 3) {
                    measurementNoise.setEntry(row, column, dis.readDouble())
                }
            }
            for (row in 0 until 3) {
                for (column in 0 until 3) {
                    processPrediction.setEntry(row, column, dis.readDouble())
                }
            }
        }
    }
}
