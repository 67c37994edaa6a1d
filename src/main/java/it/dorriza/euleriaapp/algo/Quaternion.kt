package it.dorriza.euleriaapp.algo

import kotlin.math.absoluteValue
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * conjugate and normalize return new instances and leave this one unchanged.
 */
class Quaternion(ww: Double, xx: Double, yy: Double, zz: Double) {
    var rotM: Matrix = Matrix()
    private var w = ww
    private var x = xx
    private var y = yy
    private var z = zz

    fun w(): Double = w

    fun x(): Double = x

    fun y(): Double = y

    fun z(): Double = z

    fun conjugate(): Quaternion {
        return Quaternion(w, -x, -y, -z)
    }

    /**
     * A zero quaternion gives norm 0, so every component becomes NaN (0/0). Any other input yields
     * unit length.
     */
    fun normalize(): Quaternion {
        val norm = sqrt(w * w + x * x + y * y + z * z)
        return Quaternion(w / norm, x / norm, y / norm, z / norm)
    }

    companion object {
        fun quat_to_rotM_GV(q: Quaternion): Matrix {
            //quaternion to rotation matrix
            //Calcolo degli elementi della matrice di rotazione
            val rotM = Matrix()
            var qw = q.w
            var qx= q.x
            var qy= q.y
            var qz= q.z
            // Valid as a rotation only for a unit quaternion. For example, q = (1, 0, 0, 0) gives
            // the identity matrix.
            rotM.r11 =1 - 2 * (qy.pow(2) + qz.pow(2))
            rotM.r12 =2 * (qx * qy - qw * qz)
            rotM.r13 =2 * (qx * qz + qw * qy)
            rotM.r21 =2 * (qx * qy + qw * qz)
            rotM.r22 =1 - 2 * (qx.pow(2) + qz.pow(2))
            rotM.r23 =2 * (qy * qz - qw * qx)
            rotM.r31 =2 * (qx * qz - qw * qy)
            rotM.r32 =2 * (qy * qz + qw * qx)
            rotM.r33 =1 - 2 * (qx.pow(2) + qy.pow(2))
            return rotM
        }
        //divisione vettore per scalare (modifica il vettore passato)
        fun divisione(vet: DoubleArray,n:Double):DoubleArray{
            // vet2 is the same array as vet, not a copy. Only indices 0..2 are divided, so a
            // shorter array throws. n = 0 gives infinities or NaN.
            val vet2= vet
            for (i in 0..2) {
                vet2[i] = vet2[i] / n
            }
            return vet2
        }
        fun multiplyMatrixByVector(matrix: Matrix, vector: DoubleArray): DoubleArray {
            if (vector.size != 3) throw IllegalArgumentException("Il vettore deve avere 3 elementi")

            val x = matrix.r11 * vector[0] + matrix.r12 * vector[1] + matrix.r13 * vector[2]
            val y = matrix.r21 * vector[0] + matrix.r22 * vector[1] + matrix.r23 * vector[2]
            val z = matrix.r31 * vector[0] + matrix.r32 * vector[1] + matrix.r33 * vector[2]
            return arrayOf<Double>(x, y ,z).toDoubleArray()
        }
        /**
         * This is the Hamilton product q·r with q on the left. It does not commute, so swapping
         * the arguments changes the result.
         */
        fun quatmultiply(q: Quaternion, r: Quaternion): Quaternion {
            // Calcola le componenti del quaternione prodotto
            return Quaternion(
                r.w * q.w - r.x * q.x - r.y * q.y - r.z * q.z,  // nuovo w (scalare)
                r.w * q.x + r.x * q.w - r.y * q.z + r.z * q.y,  // nuovo x
                r.w * q.y + r.x * q.z + r.y * q.w - r.z * q.x,  // nuovo y
                r.w * q.z - r.x * q.y + r.y * q.x + r.z * q.w   // nuovo z
            )
        }
        fun cross(a: DoubleArray, b: DoubleArray): DoubleArray {
            return doubleArrayOf(
                a[1] * b[2] - a[2] * b[1],
                a[2] * b[0] - a[0] * b[2],
                a[0] * b[1] - a[1] * b[0]
            )
        }
        public fun dotProduct(vector1: DoubleArray, vector2: DoubleArray): Double {
            // Controlla che i vettori abbiano la stessa dimensione
            require(vector1.size == vector2.size) { "I due vettori devono avere la stessa dimensione" }

            // Calcola il prodotto scalare
            return vector1.zip(vector2).sumOf { (x1, x2) -> x1 * x2 }
        }
        /**
         * Euclidean length of an array of any size. An empty array gives 0.0.
         */
        fun norm(q: DoubleArray): Double {
            var somma = 0.0


            var valoreAssoluto: Double
            var iter1 = 0.0
            for (element in q) {
                valoreAssoluto = element.absoluteValue
                iter1 = valoreAssoluto.pow(2)
                somma += iter1


            }
            val r = sqrt(somma)

            return r
        }



        fun eulerFromQuaternionZYX_GV(r: Quaternion): DoubleArray {
            // Ottieni la matrice di rotazione dal quaternione
            val rotM = quat_to_rotM_GV(r)
            val eulerAngles = DoubleArray(3)

            // Calcolo degli angoli di Eulero in ordine ZYX
            eulerAngles[1] = asin(-rotM.r31.coerceIn(-1.0, 1.0)) // y (pitch)

            // Near r31 = 1 the first and third angles cannot be separated. Roll is fixed at 0 and
            // the whole remaining rotation goes into eulerAngles[2].
            if (rotM.r31 < 0.9999999) {  // Controllo per evitare singolarità
                eulerAngles[0] = atan2(rotM.r32, rotM.r33)
                eulerAngles[2] = atan2(rotM.r21, rotM.r11)
            } else {
                eulerAngles[0] = 0.0  // Imposta l'angolo di roll a zero per evitare la singolarità
                eulerAngles[2] = atan2(-rotM.r12, rotM.r22)
            }

            return eulerAngles
        }

        fun eulerFromQuaternionYZX_GV(r: Quaternion): DoubleArray {
            // Ottieni la matrice di rotazione dal quaternione
            val rotM = quat_to_rotM_GV(r)
            val eulerAngles = DoubleArray(3)

            // Calcolo degli angoli di Eulero in ordine YZX
            eulerAngles[2] = asin(rotM.r21.coerceIn(-1.0, 1.0)) // z (yaw)

            // Same split as above, with r21 as the pitch-like term.
            if (rotM.r21 < 0.9999999) {  // Controllo per evitare singolarità
                eulerAngles[0] = atan2(-rotM.r23, rotM.r22)
                eulerAngles[1] = atan2(-rotM.r31, rotM.r11)
            } else {
                eulerAngles[0] = 0.0  // Imposta l'angolo di roll a zero per evitare la singolarità
                eulerAngles[1] = atan2(rotM.r13, rotM.r33)
            }

            return eulerAngles
        }

        fun eulerFromQuaternionXYZ_GV(r: Quaternion): DoubleArray {
            // Ottieni la matrice di rotazione dal quaternione
            val rotM = quat_to_rotM_GV(r)
            val eulerAngles = DoubleArray(3)

            // Calcolo degli angoli di Eulero in ordine XYZ
            eulerAngles[1] = asin(rotM.r13.coerceIn(-1.0, 1.0)) // y (pitch)

            // Here the third angle is fixed at 0 instead of the first.
            if (rotM.r13 < 0.9999999) {  // Controllo per evitare singolarità
                eulerAngles[0] = atan2(-rotM.r23, rotM.r33)
                eulerAngles[2] = atan2(-rotM.r12, rotM.r11)
            } else {
                eulerAngles[0] = atan2(rotM.r32, rotM.r22)
                eulerAngles[2] = 0.0  // Imposta l'angolo di yaw a zero per evitare la singolarità
            }

            return eulerAngles
        }

        fun eulerFromQuaternionZXY_GV(r: Quaternion): DoubleArray {
            // Ottieni la matrice di rotazione dal quaternione
            val rotM = quat_to_rotM_GV(r)
            val eulerAngles = DoubleArray(3)

            // Calcolo degli angoli di Eulero in ordine ZXY
            eulerAngles[0] = asin(rotM.r32.coerceIn(-1.0, 1.0)) // x (pitch)

            // Here eulerAngles[1] is fixed at 0 and the rest goes into eulerAngles[2].
            if (rotM.r32 < 0.9999999) {  // Controllo per evitare singolarità
                eulerAngles[1] = atan2(-rotM.r31, rotM.r33)
                eulerAngles[2] = atan2(-rotM.r12, rotM.r22)
            } else {
                eulerAngles[1] = 0.0  // Imposta l'angolo di roll a zero per evitare la singolarità
                eulerAngles[2] = atan2(rotM.r21, rotM.r11)
            }

            return eulerAngles
        }
        fun swingTwistDecomposition(qRel: Quaternion, axis: DoubleArray): Pair<Quaternion, Quaternion> {
            // Controlla che l'asse sia un vettore 3D
            if (axis.size != 3) {
                throw IllegalArgumentException("axis must be a 3D vector")
            }

            // Calcola la lunghezza dell'asse
            val axisNorm = sqrt(dotProduct(axis, axis))
            // Axes of length 1e-12 or less are rejected, so the division below never divides by
            // zero.
            require(axisNorm > 1e-12) { "Asse di lunghezza zero!" }

            // Normalizza l'asse
            val axisNormalized = axis.map { it / axisNorm }.toDoubleArray()

            // Proiezione del vettore Q_rel sul vettore normalizzato
            val v = doubleArrayOf(qRel.x, qRel.y, qRel.z)
            val projection = dotProduct(v, axisNormalized)

            // Vettore parallelo (proiezione normalizzata sull'asse)
            val vParallel = axisNormalized.map { it * projection }.toDoubleArray()

            // Costruisci il quaternione twist
            val qTwist = Quaternion(qRel.w, vParallel[0], vParallel[1], vParallel[2])
            // The twist keeps qRel.w and only the axis-parallel vector part. Example: qRel =
            // (0.7071, 0.7071, 0, 0) with axis (0, 0, 1) gives projection 0, so the twist
            // normalizes to (1, 0, 0, 0) and the swing equals qRel. If qRel.w and the projection
            // are both 0, the components become NaN.
            val qTwistNormalized = qTwist.normalize()

            // Calcola il quaternione swing (inversa del twist moltiplicata per qRel)
            val qSwing = quatmultiply(qRel, qTwistNormalized.conjugate())
            val qSwingNormalized = qSwing.normalize()

            return Pair(qSwingNormalized, qTwistNormalized)
        }




        /**
         * Example: twist (0.866, 0, 0, 0.5) with axis (0, 0, 1) gives 2·atan2(0.5, 0.866) = 60°,
         * sign +. The unsigned angle lies in [0, 2π] and exceeds π when w < 0. A zero dot product
         * counts as positive.
         */
        fun getTwistAngle(twist: Quaternion, axis: DoubleArray): Double {
            // Calcola l'angolo twist attorno all'asse "axis"
            val angle = 2 * atan2(
                sqrt(twist.x.pow(2) + twist.y.pow(2) + twist.z.pow(2)),
                twist.w
            )

            // Assume che twist.xyz sia allineato con axis (restituisce un angolo con segno)
            val sign = if (dotProduct(doubleArrayOf(twist.x, twist.y, twist.z), axis) >= 0) 1.0 else -1.0
            return sign * angle
        }
        /**
         * Needs at least three angles. eul = (a, 0, 0) gives (cos a/2, 0, 0, sin a/2), a rotation
         * about z. eul[2] alone rotates about x.
         */
        fun computeQuaternion(eul:DoubleArray): Quaternion {
            val c = eul.map{cos(it/2)}
            val s = eul.map{sin(it/2)}
            val w = c[0] * c[1] * c[2] + s[0] * s[1] * s[2]
            val x = c[0] * c[1] * s[2] - s[0] * s[1] * c[2]
            val y = c[0] * s[1] * c[2] + s[0] * c[1] * s[2]
            val z = s[0] * c[1] * c[2] - c[0] * s[1] * s[2]
            return Quaternion(w,x,y,z)
        }

        fun eulerFromQuaternionAtan2(r: Quaternion): DoubleArray {
            val eulerAngles = DoubleArray(3)

            // Calcolo degli angoli di Eulero direttamente dai componenti del quaternione
            // Calcolo degli angoli di Eulero con formule adattate a ciascun asse
            eulerAngles[0] = atan2(2.0 * (r.x * r.y + r.w * r.z),
                r.w.pow(2) + r.x.pow(2) - r.y.pow(2) - r.z.pow(2))
            // eulerAngles[0] and [2] lie in (-π, π] and eulerAngles[1] in [-π/2, π/2].
            eulerAngles[1] = asin(-2.0 * (r.x * r.z - r.w * r.y))


            eulerAngles[2] = atan2(2.0 * (r.y * r.z + r.w * r.x),
                r.w.pow(2) - r.x.pow(2) - r.y.pow(2) + r.z.pow(2))


            return eulerAngles
        }
        fun eulerFromQuaternionAtan2NewMatrix(r: Quaternion): DoubleArray {
            val eulerAngles = DoubleArray(3)

            // Calcolo degli angoli di Eulero direttamente dai componenti del quaternione
            // Calcolo degli angoli di Eulero con formule adattate a ciascun asse
            eulerAngles[0] = atan2(2.0 * (r.x * r.y + r.w * r.z),
                r.w.pow(2) + r.x.pow(2) - r.y.pow(2) - r.z.pow(2))
            eulerAngles[1] = asin(-2.0 * (r.x * r.z - r.w * r.y))

            eulerAngles[2] = atan2(2.0 * (r.y * r.z + r.w * r.x),
                r.w.pow(2) - r.x.pow(2) - r.y.pow(2) + r.z.pow(2))


            return eulerAngles
        }

        fun eulerFromQuaternionXYZ(r: Quaternion): DoubleArray {
            // Ottieni la matrice di rotazione dal quaternione (il risultato non viene usato)
            quat_to_rotM_GV(r)
            val eulerAngles = DoubleArray(3)
            //r:qw, x,y,z
            // Calcolo degli angoli di Eulero in ordine XYZ
            eulerAngles[0] = atan2(2 * (r.w * r.x + r.y * r.z), 1 - 2 * (r.x.pow(2) + r.y.pow(2))) // z
            eulerAngles[1] = asin(2 * (r.w * r.y - r.z * r.x)) // y
            eulerAngles[2] = atan2(2 * (r.w * r.z + r.x * r.y), 1 - 2 * (r.y.pow(2) + r.z.pow(2))) // x

            return eulerAngles
        }
        fun eulerCompenso(q: Quaternion): DoubleArray {
            // Formule per trasformare il quaternione in angoli di Eulero (pitch, yaw, roll) con ordine ZYX

            // Pitch (y-axis rotation)
            val pitch = asin(-2.0 * (q.x * q.z - q.y * q.w))

            // Yaw (x-axis rotation)
            val yaw = atan2(2.0 * (q.y * q.z + q.x * q.w),
                q.w.pow(2) - q.x.pow(2) - q.y.pow(2) + q.z.pow(2))

            // Roll (z-axis rotation)
            val roll = atan2(2.0 * (q.x * q.y + q.z * q.w),
                q.w.pow(2) + q.x.pow(2) - q.y.pow(2) - q.z.pow(2))

            // Returned order is pitch, yaw, roll.
            return doubleArrayOf(pitch, yaw, roll)
        }
        fun quaternionToEulerYxz(q: Quaternion): DoubleArray {
            val euler = DoubleArray(3)

            // NORMALIZZA il quaternione (fondamentale!)
            val qNorm = q.normalize()

            // YXZ: yaw-pitch-roll (Y rotazione primaria)
            // Pitch (X rotazione secondaria)
            val sinp = 2.0 * (qNorm.w * qNorm.x - qNorm.y * qNorm.z)
            // Clamps to ±π/2 when rounding makes |sinp| reach or pass 1, where asin would
            // otherwise return NaN.
            euler[0] = if (kotlin.math.abs(sinp) >= 1.0) {
                kotlin.math.sign(sinp) * Math.PI / 2.0  // ±90°
            } else {
                kotlin.math.asin(sinp)  // [-90°, +90°]
            }

            // Yaw (Y rotazione primaria)
            val term1 = 2.0 * (qNorm.w * qNorm.y + qNorm.x * qNorm.z)
            val term2 = 1.0 - 2.0 * (qNorm.x * qNorm.x + qNorm.y * qNorm.y)
            euler[1] = kotlin.math.atan2(term1, term2)

            // Roll (Z rotazione terziaria)
            val term3 = 2.0 * (qNorm.w * qNorm.z + qNorm.x * qNorm.y)
            val term4 = 1.0 - 2.0 * (qNorm.x * qNorm.x + qNorm.z * qNorm.z)
            euler[2] = kotlin.math.atan2(term3, term4)

            return euler
        }


    }


}
