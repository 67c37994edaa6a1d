/*
 * Turns two sensors' calibration quaternions and live quaternions into signed angles in degrees,
 * returned as a Triple. computeAngle2 is the only public entry. It first calls
 * getFullSensorsAngles, which builds three rows of X, Y, Z angles: a relative row between the
 * sensors, then one row per sensor measured against its own calibration pose. Lookup tables keyed
 * by work_description, movement and pos_sensors then choose a row, an axis and a sign. Unknown
 * keys throw IllegalArgumentException inside the tables, and the picker methods turn that into
 * 0.0. Many intermediate quaternions and angles are written to the Android debug log.
 */
package it.dorriza.euleriaapp.algo

import android.util.Log
import it.dorriza.euleriaapp.utils.KotlinLogger

class Algo {
    /**
     * Every member lives in the companion object, so callers use Algo.computeAngle2 without an
     * instance, and no state is kept from one call to the next.
     */
    companion object{

        /**
         * Maps an axis letter to its column in each angle row: X to 0, Y to 1, Z to 2. The letter
         * is uppercased first, so "y" also gives 1. Any other value throws
         * IllegalArgumentException, which the picker methods catch and report as 0.0.
         */
        private fun axisToIndex(axis : String): Int {
            return when (axis.uppercase()) {
                "X" -> 0
                "Y" -> 1
                "Z" -> 2
                else -> throw IllegalArgumentException("Invalid axis: $axis")
            }
        }

        /**
         * Table giving the axis that measures a movement and the sign that turns the raw angle
         * into the reported one. work_description is lowercased before matching, but movement is
         * matched exactly, so "Flex" throws. For sided entries, "_sx" gives the opposite sign of
         * "_dx", and any other pos_sensors value takes the "_dx" sign.
         */
        private fun determineAxisAndFlipSign(work_description : String, movement: String, pos_sensors: String): Pair<String,Int> {
            val movement_lower = work_description.lowercase()

            // Example: ("ANGLE_HIP", "abd", "_sx") lowercases to angle_hip, reaches the abd entry
            // and returns Z to 1. With "_dx" or any other side value it returns Z to -1.
            return when (movement_lower){
                "angle_knee" ->{
                     when (movement) {
                        "flex" -> {
                            "Y" to -1
                        }
                        "ext" -> {
                            "Y" to 1
                        }
                        else -> throw IllegalArgumentException("Invalid movement: $movement")
                    }
                }

                "angle_shoulder" ->{
                     // abd is read from Y with no side dependence. abd_eval reads Z, because in
                     // that mode row 0 holds Euler angles from eulerFromQuaternionXYZ_GV rather
                     // than twist angles. intra and extra are listed here, but computeAngle2 sends
                     // angle_shoulder intra/extra down its own path, which does not use this table
                     // for the work angle.
                     when(movement){
                        "abd" -> {
                            Pair("Y", 1)
                        }
                        "abd_eval"->{
                            "Z" to if (pos_sensors == "_dx") 1 else if (pos_sensors == "_sx") -1 else 1
                        }
                         "extra" -> {
                             "Y" to 1
                         }
                         "intra" -> {
                             "Y" to 1
                         }

                        "ext" ->{
                            "Z" to if (pos_sensors == "_dx") -1 else if (pos_sensors == "_sx") 1 else -1
                        }

                        "flex"->{
                            "Z" to if (pos_sensors == "_dx") 1 else if (pos_sensors == "_sx") -1 else 1
                        }

                        else -> throw IllegalArgumentException("Invalid movement: $movement")
                    }
                }

                 "angle_neck" ->{
                     // flex and ext use Y with no side dependence. rotation uses X and
                     // lateral_flex uses Z, and each of these two has mirrored signs for "_dx" and
                     // "_sx". The angle_trunk table below has the same entries and signs.
                     when (movement){
                         "ext"-> {
                             "Y" to 1
                         }
                         "flex" ->{
                             "Y" to -1
                         }
                         "rotation" ->{
                             "X" to if (pos_sensors == "_dx") -1 else if (pos_sensors == "_sx") 1 else -1
                         }
                         "lateral_flex" ->{
                             "Z" to if (pos_sensors == "_dx") 1 else if (pos_sensors == "_sx") -1 else 1
                         }

                         else -> throw IllegalArgumentException("Invalid movement: $movement")
                     }
                }

                 "angle_hip" -> {
                     // flex/ext use Y, with flex positive. abd/add use Z and intra/extra use X.
                     // Within each pair the signs are mirrored, so abd on "_dx" is -1 while add on
                     // "_dx" is +1.
                     when(movement){
                         "ext" ->{
                             "Y" to -1
                         }
                         "flex" ->{
                             "Y" to 1
                         }
                         "abd" ->{
                             "Z" to if (pos_sensors == "_dx") -1 else if (pos_sensors == "_sx") 1 else -1
                         }
                         "add" ->{
                             "Z" to if (pos_sensors == "_dx") 1 else if (pos_sensors == "_sx") -1 else 1
                         }
                         "intra" ->{
                             "X" to if (pos_sensors == "_dx") 1 else if (pos_sensors == "_sx") -1 else 1
                         }
                         "extra" ->{
                             "X" to if (pos_sensors == "_dx") -1 else if (pos_sensors == "_sx") 1 else -1
                         }
                         else -> throw IllegalArgumentException("Invalid movement: $movement")

                     }
                 }
                "angle_ankle" -> {
                    // Here intra/extra are read from Z, whereas the angle_hip table reads them
                    // from X.
                    when(movement){
                        "ext" ->{
                            "Y" to 1
                        }
                        "flex" ->{
                            "Y" to -1
                        }
                        "intra" ->{
                            "Z" to if (pos_sensors == "_dx") 1 else if (pos_sensors == "_sx") -1 else 1
                        }
                        "extra" ->{
                            "Z" to if (pos_sensors == "_dx") -1 else if (pos_sensors == "_sx") 1 else -1
                        }
                        else -> throw IllegalArgumentException("Invalid movement: $movement")
                    }
                }
                "angle_trunk" ->{
                    // Same axes and signs as the angle_neck table.
                    when( movement){
                        "ext" ->{
                            "Y" to 1
                        }
                        "flex" ->{
                            "Y" to -1
                        }
                        "rotation" ->{
                             "X" to if (pos_sensors == "_dx") -1 else if (pos_sensors == "_sx") 1 else -1
                        }
                        "lateral_flex" ->{
                            "Z" to if (pos_sensors == "_dx") 1 else if (pos_sensors == "_sx") -1 else 1
                        }

                        else -> throw IllegalArgumentException("Invalid movement: $movement")
                    }
                }

                else -> throw IllegalArgumentException("Invalid work description: $work_description")

            }
        }

        /**
         * Returns two axis/sign pairs. The first feeds the anteroPost value and the second the
         * medioLat value, in the order getSpecificWorkAnglesForBalance reads them. Only the
         * movement "balance" is accepted, and only under angle_trunk or angle_pelvis.
         */
        private fun determineAxisAndFlipSignForBalance(
            work_description: String,
            movement: String,
            pos_sensors: String
        ): Pair<Pair<String, Int>, Pair<String, Int>> {

            val movement_lower = work_description.lowercase()

            // work_description is lowercased first, as in the main table, while movement must be
            // exactly "balance".
            return when(movement_lower){
                "angle_trunk" -> {
                    when (movement) {

                        "balance" -> {
                            ("Y" to 1) to ("Z" to -1)
                        }

                        else -> throw IllegalArgumentException("Invalid movement: $movement")
                    }
                }


                "angle_pelvis" ->{
                    // Differs from angle_trunk only in the first pair's sign: Y to -1 instead of Y
                    // to 1. Both use Z to -1 for the second value.
                    when(movement){
                        "balance" -> {
                            ("Y" to -1) to ("Z" to -1)
                        }
                        else -> throw IllegalArgumentException("Invalid movement: $movement")
                    }
                }


                else -> throw IllegalArgumentException("Invalid work description: $work_description")
            }
        }

        /**
         * Returns three rows of X, Y, Z angles that callers convert with Math.toDegrees. Row 0
         * holds the relative angles between the sensors, or for "abd_eval" the Euler angles of
         * their relative rotation. Row 1 is sensor 1 against its calibration pose and row 2 is
         * sensor 2 against its own. Each input array is read at indices 0 to 3 into a Quaternion.
         * A shorter array throws ArrayIndexOutOfBoundsException, which nothing in this method
         * catches.
         */
        private fun getFullSensorsAngles(q1c: DoubleArray, q2c: DoubleArray, q1: DoubleArray, q2: DoubleArray, working_angle: String): Array<DoubleArray>{
            val calibration_quat_1 = Quaternion(q1c[0], q1c[1], q1c[2], q1c[3])
            val calibration_quat_2 = Quaternion(q2c[0], q2c[1], q2c[2], q2c[3])
            Log.d("quat_CAL_1","W: " + calibration_quat_1.w() + " X: " + calibration_quat_1.x() + " Y: " + calibration_quat_1.y() + " Z: " + calibration_quat_1.z())
            Log.d("quat_CAL_2","W: " + calibration_quat_2.w() + " X: " + calibration_quat_2.x() + " Y: " + calibration_quat_2.y() + " Z: " + calibration_quat_2.z())

            // Calibration segment relative quaternion
            val quat_rel_CAL = Quaternion.quatmultiply(calibration_quat_1.conjugate(), calibration_quat_2)
            Log.d("quat_CAL_rel","W: " + quat_rel_CAL.w() + " X: " + quat_rel_CAL.x() + " Y: " + quat_rel_CAL.y() + " Z: " + quat_rel_CAL.z())
            val quat_offset = quat_rel_CAL.conjugate() // this is calibrated offset between the two sensors
            Log.d("quat_CAL_offset","W: " + quat_offset.w() + " X: " + quat_offset.x() + " Y: " + quat_offset.y() + " Z: " + quat_offset.z())


            // Live readings are wrapped the same way as the calibration arrays, in array order.
            val quat_1 = Quaternion(q1[0], q1[1], q1[2], q1[3])
            val quat_2 = Quaternion(q2[0], q2[1], q2[2], q2[3])
            Log.d("quat_RT_1","W: " + quat_1.w() + " X: " + quat_1.x() + " Y: " + quat_1.y() + " Z: " + quat_1.z())
            Log.d("quat_RT_2","W: " + quat_2.w() + " X: " + quat_2.x() + " Y: " + quat_2.y() + " Z: " + quat_2.z())

            // Real time segment relative quaternion s1
            val quat_rel_rt_s1 = Quaternion.quatmultiply(calibration_quat_1.conjugate(), quat_1)

            // For each unit axis, swingTwistDecomposition splits the rotation into a swing part
            // and a twist part, and getTwistAngle reads the signed angle of the twist. Each axis
            // therefore gets its own angle from the same rotation, rather than coming from one
            // sequential Euler set.
            val RotationAxisX = doubleArrayOf(1.0, 0.0, 0.0)
            val (Q_S1X, twistX_S1) = Quaternion.swingTwistDecomposition(quat_rel_rt_s1, RotationAxisX)
            val angleRotatioX_S1 = Quaternion.getTwistAngle(twistX_S1,RotationAxisX)
            Log.d("angleRotationX_S1", "X : " + Math.toDegrees(angleRotatioX_S1))

            val RotationAxisY = doubleArrayOf(0.0, 1.0, 0.0)
            val (Q_S1Y, twistY_S1)= Quaternion.swingTwistDecomposition(quat_rel_rt_s1,RotationAxisY)
            val angleRotatioY_S1 = Quaternion.getTwistAngle(twistY_S1,RotationAxisY)
            Log.d("angleRotationY_S1", "Y : " + Math.toDegrees(angleRotatioY_S1))

            val RotationAxisZ = doubleArrayOf(0.0, 0.0, 1.0)
            val (Q_S1Z, twistZ_S1) = Quaternion.swingTwistDecomposition(quat_rel_rt_s1,RotationAxisZ)
            val angleRotatioZ_S1= Quaternion.getTwistAngle(twistZ_S1,RotationAxisZ)
            Log.d("angleRotationZ_S1", "Z : " + Math.toDegrees(angleRotatioZ_S1))

            // Quaternion of the S1 rotation around X only
            val quat_rot_only_S1 = Quaternion.computeQuaternion(doubleArrayOf(0.0,0.0,angleRotatioX_S1))
            Log.d("Quat_rotationonly_S1", "[w] "+quat_rot_only_S1.w()+" [x] "+quat_rot_only_S1.x()+" [y] "+quat_rot_only_S1.y()+" [z] "+quat_rot_only_S1.z())


            // Calibration quaternion rotated by the S1 twist around X
            val rotated_calibration_quat_1 =  Quaternion.quatmultiply(quat_rot_only_S1,calibration_quat_1)
            Log.d("Quat_calibRotated_S1", "[w] "+rotated_calibration_quat_1.w()+" [x] "+rotated_calibration_quat_1.x()+" [y] "+rotated_calibration_quat_1.y()+" [z] "+rotated_calibration_quat_1.z())


            // Live sensor 1 rotation measured from the rotated pose, i.e. conj(quat_rot_only_S1 ×
            // calibration_quat_1) × quat_1. The relative Y and Z angles are later read by
            // comparing this with its sensor 2 counterpart.
            val quat_rt_s1_postX = Quaternion.quatmultiply(rotated_calibration_quat_1.conjugate(), quat_1)


            // Real time segment relative quaternion s2
            val quat_rel_rt_s2 = Quaternion.quatmultiply(calibration_quat_2.conjugate(), quat_2)

            // Sensor 2 goes through the same steps as sensor 1, reusing the three axis vectors
            // defined for sensor 1.
            val (Q_S2X, twistX_S2) = Quaternion.swingTwistDecomposition(quat_rel_rt_s2, RotationAxisX)
            val angleRotatioX_S2 = Quaternion.getTwistAngle(twistX_S2,RotationAxisX)
            Log.d("angleRotationX_S2", "X : " + Math.toDegrees(angleRotatioX_S2))

            val (Q_S2Y, twistY_S2)= Quaternion.swingTwistDecomposition(quat_rel_rt_s2,RotationAxisY)
            val angleRotatioY_S2 = Quaternion.getTwistAngle(twistY_S2,RotationAxisY)
            Log.d("angleRotationY_S2", "Y : " + Math.toDegrees(angleRotatioY_S2))

            val (Q_S2Z, twistZ_S2)= Quaternion.swingTwistDecomposition(quat_rel_rt_s2,RotationAxisZ)
            val angleRotatioZ_S2= Quaternion.getTwistAngle(twistZ_S2,RotationAxisZ)
            Log.d("angleRotationZ_S2", "Z : " + Math.toDegrees(angleRotatioZ_S2))

            // Quaternion of the S2 rotation around X only
            val quat_rot_only_S2 = Quaternion.computeQuaternion(doubleArrayOf(0.0,0.0,angleRotatioX_S2))
            Log.d("Quat_rotationonly_S2", "[w] "+quat_rot_only_S2.w()+" [x] "+quat_rot_only_S2.x()+" [y] "+quat_rot_only_S2.y()+" [z] "+quat_rot_only_S2.z())

            // Calibration quaternion rotated by the S2 twist around X
            val rotated_calibration_quat_2 = Quaternion.quatmultiply(quat_rot_only_S2,calibration_quat_2)
            Log.d("Quat_calibRotated_S2", "[w] "+rotated_calibration_quat_2.w()+" [x] "+rotated_calibration_quat_2.x()+" [y] "+rotated_calibration_quat_2.y()+" [z] "+rotated_calibration_quat_2.z())

            // Same construction as for sensor 1: conj(quat_rot_only_S2 × calibration_quat_2) ×
            // quat_2.
            val quat_rt_s2_postX = Quaternion.quatmultiply(rotated_calibration_quat_2.conjugate(), quat_2)

            // Relative joint angle
            val quat_rel_RT = Quaternion.quatmultiply(quat_rt_s1_postX.conjugate(),quat_rt_s2_postX)
            Log.d("quat_RT_rel","W: " + quat_rel_RT.w() + " X: " + quat_rel_RT.x() + " Y: " + quat_rel_RT.y() + " Z: " + quat_rel_RT.z())


            //angle evaluation

            val quatrotation_RT = Quaternion.quatmultiply(quat_rot_only_S1.conjugate(),quat_rot_only_S2)
            Log.d("quatrotation", "[w] "+quatrotation_RT.w()+" [x] "+quatrotation_RT.x()+" [y] "+quatrotation_RT.y()+" [z] "+quatrotation_RT.z())

            // The relative X angle comes from conj(quat_rot_only_S1) × quat_rot_only_S2, the
            // difference of the two per-sensor X-only quaternions. It is not taken from
            // quat_rel_RT, unlike the Y and Z angles below.
            val (quaternionX , twistX) = Quaternion.swingTwistDecomposition(quatrotation_RT, RotationAxisX)
            val angleRadX = Quaternion.getTwistAngle(twistX,RotationAxisX)
            Log.d("angleRadX", "X : " + Math.toDegrees(angleRadX))

            // Y and Z come from twists of quat_rel_RT, the relative rotation between the two
            // rotated calibration frames.
            val (quaternionY , twistY) = Quaternion.swingTwistDecomposition(quat_rel_RT, RotationAxisY)
            val angleRadY = Quaternion.getTwistAngle(twistY,RotationAxisY)
            Log.d("angleRadY", "Y : " + Math.toDegrees(angleRadY))

            val (quaternionZ , twistZ) = Quaternion.swingTwistDecomposition(quat_rel_RT, RotationAxisZ)
            val angleRadZ = Quaternion.getTwistAngle(twistZ,RotationAxisZ)
            Log.d("angleRadZ", "Z : " + Math.toDegrees(angleRadZ))

            // Kept in X, Y, Z order so that axisToIndex columns line up with it.
            val relative_angleS1S2 = doubleArrayOf(angleRadX, angleRadY ,angleRadZ)
            val angle_str = "X: %6.3f \t Y: %6.3f \t Z: %6.3f".format(
                Math.toDegrees(relative_angleS1S2[0]),
                Math.toDegrees(relative_angleS1S2[1]),
                Math.toDegrees(relative_angleS1S2[2])
            )
            Log.d("WorkAngles_method2", angle_str)

            // Rows 1 and 2 reuse the per-sensor twist angles computed before any X correction.
            // Each therefore describes one sensor against its own calibration pose only.
            val absolute_angleS1 = doubleArrayOf(angleRotatioX_S1, angleRotatioY_S1, angleRotatioZ_S1)
            val angle_str1 = "X: %6.3f \t Y: %6.3f \t Z: %6.3f".format(
                Math.toDegrees(absolute_angleS1[0]),
                Math.toDegrees(absolute_angleS1[1]),
                Math.toDegrees(absolute_angleS1[2])
            )
            Log.d("Angle_compenso_S1", angle_str1)

            val absolute_angleS2 = doubleArrayOf(angleRotatioX_S2, angleRotatioY_S2, angleRotatioZ_S2)
            val angle_str2 = "X: %6.3f \t Y: %6.3f \t Z: %6.3f".format(
                Math.toDegrees(absolute_angleS2[0]),
                Math.toDegrees(absolute_angleS2[1]),
                Math.toDegrees(absolute_angleS2[2])
            )
            Log.d("Angle_compenso_S2", angle_str2)

            // Only the exact string "abd_eval" replaces row 0 with eulerFromQuaternionXYZ_GV of
            // quat_rel_RT; rows 1 and 2 are the same either way. computeAngle2 passes its
            // working_angle straight through, so the abd_eval entry of the angle_shoulder table
            // then reads Z from these values.
            if (working_angle == "abd_eval"){
                val angle_abd_eval = Quaternion.eulerFromQuaternionXYZ_GV(quat_rel_RT)
                return arrayOf(angle_abd_eval,absolute_angleS1, absolute_angleS2)
            }
            return arrayOf(relative_angleS1S2,absolute_angleS1, absolute_angleS2)
        }

        /**
         * Reads the work angle from row 0 only. It looks up the axis and sign, converts that entry
         * to degrees and applies the sign. Example: angle_knee/flex gives Y to -1, so a row 0 Y
         * value of 0.5236 rad becomes about -30.0. Any exception, such as an unknown key, is
         * logged through KotlinLogger and yields 0.0, so an error looks the same as a true zero.
         */
        private fun getSpecificWorkAngles(work_description: String, work_movement: String, pos_sensors: String, full_angles: Array<DoubleArray>) : Double {
            val res = try {
                val (work_axis, flip_sign) = determineAxisAndFlipSign(work_description, work_movement,pos_sensors)
                flip_sign * Math.toDegrees(full_angles[0][axisToIndex(work_axis)])
            } catch (e: Exception) {
                KotlinLogger.logInfo("getSpecificWorkAngles ${e.message}")
                0.0
            }
            return res
        }

        /**
         * Both values are read from row 1, sensor 1 against its calibration, never from the
         * relative row. Example: angle_trunk gives (Y,1),(Z,-1), so sensor 1 angles of 0.1745 rad
         * on Y and 0.0873 rad on Z give about 10.0 and -5.0. Any failure returns 0.0 to 0.0.
         */
        private fun getSpecificWorkAnglesForBalance(work_description: String, work_movement: String, pos_sensors: String, full_angles: Array<DoubleArray>) : Pair<Double, Double> {
            val (anteroPost, medioLat) = try {
                val balanceWorkParam = determineAxisAndFlipSignForBalance(work_description, work_movement, pos_sensors)
                val anteroPost = balanceWorkParam.first.second * Math.toDegrees(full_angles[1][axisToIndex(balanceWorkParam.first.first)])
                val medioLat =  balanceWorkParam.second.second * Math.toDegrees(full_angles[1][axisToIndex(balanceWorkParam.second.first)])
                anteroPost to medioLat
            } catch (e: Exception) {
                KotlinLogger.logInfo("getSpecificWorkAngles ${e.message}")
                0.0 to 0.0
            }
            return anteroPost to medioLat
        }

        /**
         * compensation_reference selects the row: 0 for relative, 1 for sensor 1, 2 for sensor 2.
         * Any other index throws inside the try and becomes 0.0. The movement is looked up in the
         * same table as the work movement, so it must be valid for work_description. Example:
         * reference 1 with angle_neck/lateral_flex on "_sx" gives -1 times sensor 1's Z angle in
         * degrees.
         */
        private fun getSpecificCompensationAngles(work_description: String, compensation_reference: Int?, compensation_movement: String?, pos_sensors: String, full_angles: Array<DoubleArray>) : Double {
            // If either value is null, the result is 0.0 with no table lookup and no log entry.
            val res = if (compensation_movement == null || compensation_reference == null) {
                0.0  // Handle the case where compensation movement or reference is null
            } else {
                try {
                    val (comp_axis, flip_sign) = determineAxisAndFlipSign(work_description, compensation_movement,pos_sensors)
                    flip_sign * Math.toDegrees(full_angles[compensation_reference][axisToIndex(comp_axis)])
                } catch (e: Exception) {
                    KotlinLogger.logInfo("getSpecificCompensationAngles ${e.message}")
                    0.0
                }
            }
            return res
        }

        /**
         * Returns degrees whose meaning depends on working_angle. For "balance": anteroPost,
         * medioLat and 0.0. For angle_shoulder intra/extra: sensor 2's Y angle, the compensation
         * angle and 0.0. Otherwise: the signed work angle, the compensation angle and the unsigned
         * row 0 Y angle. work_description and pos_sensors are dereferenced with !!, so a null on
         * any of these paths throws NullPointerException, which is not caught here.
         */
        fun computeAngle2(q1c : DoubleArray , q2c: DoubleArray,
                          q1: DoubleArray , q2: DoubleArray,
                          working_angle: String, compensation_1_sensor: Int?, compensation_1_movement: String?,
                          work_description: String?, pos_sensors: String?,): Triple<Double, Double, Double> {
            // The three angle rows are computed once and shared by every branch below.
            val total_angles = getFullSensorsAngles(q1c,q2c,q1,q2,working_angle)
            Log.d("Total_workAngles", "relative_angles: [X: ${Math.toDegrees(total_angles[0][0])}, Y: ${Math.toDegrees(total_angles[0][1])}, Z: ${Math.toDegrees(total_angles[0][2])}] \t" +
                    "absolute_anglesS1: [X: ${Math.toDegrees(total_angles[1][0])}, Y: ${Math.toDegrees(total_angles[1][1])}, Z: ${Math.toDegrees(total_angles[1][2])}] \t" +
                    "absolute_anglesS2: [X: ${Math.toDegrees(total_angles[2][0])}, Y: ${Math.toDegrees(total_angles[2][1])}, Z: ${Math.toDegrees(total_angles[2][2])}]")
            Log.d("valuesPassed","work_description: $work_description"+ " angle_compensation: $working_angle")

                // working_angle itself is passed as the movement, so only the "balance" entries of
                // the balance table can match.
                if (working_angle == "balance"){
                    val (sagittalAngle, transverseAngle) = getSpecificWorkAnglesForBalance(work_description!!, working_angle,pos_sensors!!, total_angles)
                    Log.d("angle_work_final","anteroPost: $sagittalAngle medioLat: $transverseAngle")
                    // The third value is not used for balance, set to 0
                    return Triple(sagittalAngle, transverseAngle, 0.0)
                }
                else{
                    // This comparison is case-sensitive, while the tables lowercase
                    // work_description. This path takes sensor 2's own Y angle from row 2 with no
                    // sign lookup, while the compensation value still goes through the shared
                    // table.
                    if (work_description == "angle_shoulder" && (working_angle == "intra" || working_angle == "extra")){
                        val angle_work = Math.toDegrees(total_angles[2][1])
                        val angle_compenso_S1GV  = getSpecificCompensationAngles(work_description!!,compensation_1_sensor, compensation_1_movement,pos_sensors!!,total_angles)
                        Log.d("angle_work_final", "angle_work shoulder: $angle_work angle_compensation: $angle_compenso_S1GV")
                        return Triple(angle_work, angle_compenso_S1GV, 0.0)
                    }

                    // Any work_description and working_angle pair not in the table yields 0.0 here
                    // rather than an exception.
                    val angle_work = getSpecificWorkAngles(work_description!!, working_angle,pos_sensors!!, total_angles)
                    // Row 0 Y in degrees with no sign applied. In abd_eval mode this is the Euler
                    // Y value rather than a twist angle.
                    val angle_work_Y = Math.toDegrees(total_angles[0][1])
                    // No !! is needed here: the earlier !! on these parameters smart-casts them to
                    // non-null for the rest of the branch.
                    val angle_compenso_S1GV  = getSpecificCompensationAngles(work_description,compensation_1_sensor, compensation_1_movement,pos_sensors,total_angles)
                    Log.d("angle_work_final", "angle_work: $angle_work angle_compensation: $angle_compenso_S1GV")
                    return Triple(angle_work, angle_compenso_S1GV, angle_work_Y)
                }
       }
    }

}
