/*
 * Process-wide helpers and shared state live in one companion object, so every caller sees the
 * same module flags, background player and saved playback position. The helpers cover symmetric
 * string encryption with fixed constants, Bluetooth and location permission checks, storing login
 * headers as a session, MD5 hex hashing, reformatting stored execution-date strings and unit and
 * density conversions. The background music follows a lifecycle: inizializePlayer creates the
 * single looping player, then backgroundMusicAction drives it by numeric code. Stop releases that
 * player and clears it, so the next inizializePlayer builds a new one.
 */
package it.dorriza.euleriaapp.utils

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.Headers

class Utils {
    companion object {
        /**
         * Playback position in milliseconds, written by the pause code and read back by the resume
         * code.
         */
        private var songLenght = 0
        private const val SECRET_KEY = "REPLACE_WITH_AES_KEY_BASE64"
        private const val SECRET_IV = "REPLACE_WITH_AES_IV_BASE64"
        /**
         * Shared mutable flags, false until assigned; every caller in the process reads the same
         * values.
         */
        var hasRomModule = false
        var hasExercisesModule = false

        var hasForceModule = false

        var hasBalanceModule = false

        fun getTheKey(): String {
            return SECRET_KEY
        }

        /**
         * Converts the string to bytes with the platform default charset and encrypts it with AES
         * in CBC mode with PKCS5 padding. The key and IV are decoded from the Base64 constants on
         * every call. The result is Base64.DEFAULT text, which wraps lines and ends with a
         * newline.
         */
        fun String.encryptCBC(): String {

            val iv = IvParameterSpec(Base64.decode(SECRET_IV, Base64.DEFAULT))
            val key = SecretKeySpec(Base64.decode(SECRET_KEY, Base64.DEFAULT), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.ENCRYPT_MODE, key, iv)


            val crypted = cipher.doFinal(this.toByteArray())
            val encodedByte = Base64.encode(crypted, Base64.DEFAULT)
            return String(encodedByte)
        }

        /**
         * Reverses encryptCBC: the Base64 text is decoded, then decrypted with the same key and
         * IV. doFinal throws if the input was not produced with that key, for example on bad
         * padding.
         */
        fun String.decryptCBC(): String {

            val  decodedByte = Base64.decode(this, Base64.DEFAULT)
            val iv = IvParameterSpec(Base64.decode(SECRET_IV, Base64.DEFAULT))
            val key = SecretKeySpec(Base64.decode(SECRET_KEY, Base64.DEFAULT), "AES")

            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.DECRYPT_MODE, key, iv)
            val output = cipher.doFinal(decodedByte)
            return String(output)
        }

        fun isBluetoothAdapterEnabled(context: Context): Boolean {
            val btManager =
                context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

            // The adapter is null on devices without Bluetooth, which is reported as not enabled.
            val btAdapter: BluetoothAdapter? = btManager.adapter
            if (btAdapter != null) {
                return btAdapter.isEnabled
            }
            return false
        }

        fun requestEnableBluetooth(activity: Activity, requestCode: Int) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // The user's answer arrives in the activity's onActivityResult under requestCode.
            activity.startActivityForResult(intent, requestCode)
        }

        fun isLocationPermissionGranted(activity: Activity): Boolean {
            return (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
        }

        fun requestLocationPermission(activity: Activity, requestCode: Int) {
            // The result is delivered to the activity's onRequestPermissionsResult with the same
            // requestCode.
            activity.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                requestCode
            )
        }

        fun addLoginSession(profesionalID: Int, header: Headers, lsVM: LoginSessionViewModel, isProfessional: Boolean)
        {
            // Headers.get returns null for a missing header, so any of these session fields may be
            // null.
            val expire = header.get("expiry")
            val accessToken = header.get("access-token")
            val client = header.get("client")
            val uid = header.get("uid")
            val tokenType = header.get("token-type")

            val loginSession = LoginSession(profesionalID, accessToken, client, expire, uid, tokenType, isProfessional)
            lsVM.addLoginSession(loginSession)
        }

        // Creates a session ID from the MD5 hash of the current time
        fun createSessionID(): String {
            val calendar = Calendar.getInstance()
            val timeMilli = calendar.timeInMillis
            val md = MessageDigest.getInstance("MD5")
            // Two calls within the same millisecond hash the same text and return the same ID.
            val ids = md.digest(timeMilli.toString().toByteArray())
            return toHex(ids)
        }

        // Hashes the password with MD5
        fun encryptPassword(password: String):String {
            val md = MessageDigest.getInstance("MD5")
            val encryptedPassword = md.digest(password.toByteArray())
            return toHex(encryptedPassword)
        }

        // Converts the bytes to a lowercase hexadecimal string
        private fun toHex(bytes: ByteArray): String {
            // Each byte becomes exactly two characters, including negative bytes, so a 16-byte MD5
            // digest gives 32 characters.
            return bytes.joinToString("") { "%02x".format(it) }
        }

        /**
         * Returns the time spent doing the activity, in seconds
         */
        fun timeSpentDoingTheActivity(timeAtStart: Long, timeToSave: Long): Int {
            val time: Long

            // When the difference is below one second, timeAtStart is used as it is
            time = if (timeAtStart - timeToSave < 1000) {
                timeAtStart
            } else {
                timeAtStart - timeToSave
            }
            // Integer division truncates, e.g. 65,900 ms gives 65 seconds.
            val time_spent = (time / 1000).toInt()
            return time_spent
        }

        /**
         * Milliseconds since the epoch of a stored execution date, e.g. "2024-03-01T10:15:30.000+0100".
         */
        fun convertTinyDateFormatToTimeStamp(date: String): Long {
            // The pattern must match exactly; parse throws on text it cannot read, and Z expects
            // an offset such as +0100.
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(date)!!.time
        }

        /**
         * Splits on T, on the dot and on the dashes. "2024-03-01T10:15:30.000+0100" becomes
         * "01-03-2024   10:15:30". The input must contain a T, or first_tmp[1] throws.
         */
        fun executionDateFormatter(date: String): String {
            val first_tmp = date.split("T")
            val second_tmp = first_tmp[1].split(".")
            val third_tmp = first_tmp[0].split("-")
            val dateToShow = third_tmp[2] + "-" + third_tmp[1] + "-" + third_tmp[0] + "   " +second_tmp[0]
            return dateToShow
        }

        /**
         * "2024-03-01T10:15:30.000+0100" becomes "01 <March in the default locale> 2024  10:15".
         * The time must have at least five characters before the dot.
         */
        fun executionDateFormatter2(date: String): String {
            val first_tmp = date.split("T")
            val second_tmp = first_tmp[1].split(".")
            val third_tmp = first_tmp[0].split("-")

            val cal = Calendar.getInstance()
            val month_date = SimpleDateFormat("MMMM")
            // Months are 1-based in the text, while Calendar.MONTH is 0-based, hence the minus
            // one.
            val monthnum = Integer.parseInt(third_tmp[1])
            // Day 1 keeps the month from rolling over on short months
            cal[Calendar.DAY_OF_MONTH] = 1
            cal[Calendar.MONTH] = monthnum - 1
            val month_name = month_date.format(cal.time)

            val dateToShow = third_tmp[2] + " " + month_name + " " + third_tmp[0] + "  " +second_tmp[0].subSequence(0,5)
            return dateToShow
        }

        /**
         * Produces the same output as executionDateFormatter2.
         */
        fun executionDateFormatterPatient(date: String): String {
            val first_tmp = date.split("T")
            val second_tmp = first_tmp[1].split(".")
            val third_tmp = first_tmp[0].split("-")

            val cal = Calendar.getInstance()
            val month_date = SimpleDateFormat("MMMM")
            val monthnum = Integer.parseInt(third_tmp[1])
            // Day 1 keeps the month from rolling over on short months
            cal[Calendar.DAY_OF_MONTH] = 1
            cal[Calendar.MONTH] = monthnum - 1
            val month_name = month_date.format(cal.time)

            val dateToShow = third_tmp[2] + " " + month_name + " " + third_tmp[0] + "  " + second_tmp[0].subSequence(0,5)
            return dateToShow
        }

        fun playSfxSound(context:Context, sfxId: Int, leftVolume: Float, rightVolume: Float){
            // A new player is created per call and frees itself on completion, so overlapping
            // effects each get their own instance.
            val player = MediaPlayer.create(context, sfxId)
            player.setOnCompletionListener {
                it.release()
            }
            player.setVolume(leftVolume,rightVolume)
            player.start()
        }

        /**
         * Handles the background music player
         */
        private var backGroundMusic: MediaPlayer? = null
        fun inizializePlayer(context: Context, trakId: Int, leftVolume: Float, rightVolume: Float) {
            // An existing player is kept as it is, so the volumes passed on later calls are
            // ignored until stop clears it.
            if (backGroundMusic == null) {
                backGroundMusic = MediaPlayer.create(context, trakId)
                backGroundMusic?.isLooping = true
                backGroundMusic?.setVolume(leftVolume, rightVolume)
            }
        }

        /**
         * Codes: 0 starts and sets the volume, 1 mutes, 2 frees the player, 3 pauses and saves the
         * position, 4 resumes from it. Other codes do nothing, and every code does nothing before
         * inizializePlayer.
         */
        fun backgroundMusicAction(actionOnTrak: Int, leftVolume: Float, rightVolume: Float) {
            when (actionOnTrak) {
                0 -> {//// start
                    backGroundMusic?.start()
                    backGroundMusic?.setVolume(leftVolume, rightVolume)
                }
                1 -> {//// mute
                    backGroundMusic?.setVolume(0F, 0F)

                }
                2 -> {///Stop
                    backGroundMusic?.stop()
                    backGroundMusic?.reset()
                    backGroundMusic?.release()
                    backGroundMusic = null
                }
                3 -> {///// pause the song
                    if (backGroundMusic != null) {
                        backGroundMusic?.pause()
                        // The position is saved so that code 4 can seek back to it after start.
                        songLenght = backGroundMusic!!.currentPosition
                    }

                }
                4 -> {///// resume the song
                    backGroundMusic?.start()
                    backGroundMusic?.seekTo(songLenght)
                }
            }

        }

        /**
         * Sets the start margin (given in dp) and the width of the view's layout params
         */
        fun setMargin(con: Context, params: ViewGroup.LayoutParams, dp: Int, width: Int, view: View) {
            val scale = con.resources.displayMetrics.density
            // Adding 0.5 before truncating rounds to the nearest pixel: 16 dp at density 2.0 gives
            // 32.5, which becomes 32.
            val pixel = (dp * scale + 0.5f).toInt()
            (params as ViewGroup.MarginLayoutParams).setMarginStart(pixel)
            params.width = width

            // Reassigning layoutParams makes the view apply the new margin and width.
            view.layoutParams = params

        }

        /**
         * Creation of the custom toast made with XML
         */
        fun customToastCreation(toastLayoutId:Int, inflater: LayoutInflater, context: Context) {

            // Inflated without a parent, so the layout's root layout parameters are not applied.
            val layout = inflater.inflate(
                toastLayoutId,
                null
            )
            val toast = Toast(
                context
            )
            // Places the toast at the bottom, 20 pixels up from the edge.
            toast.setGravity(
                Gravity.BOTTOM,
                0,
                20)
            toast.setDuration(
                Toast.LENGTH_LONG
            )
            toast.setView(layout)
            toast.show()
        }


        // Converts the dynamometer value (in newtons) to the given measuring unit,
        // rounded to one decimal; unknown units give 0.0
        fun displayValuesBasedOnMeasuringUnit(dynaValue: Double, measuringUnit: String?): Double {
            // The 0.0 default is what a null or unrecognised unit returns.
            var ris: Double = 0.0
            when(measuringUnit){
                "newton" -> {
                    // BigDecimal(double) keeps the exact binary value, then HALF_EVEN rounds to
                    // one decimal. For pounds, 100 N gives 22.48, which rounds to 22.5. For kilos,
                    // 100 N gives 10.197, which rounds to 10.2.
                    ris = BigDecimal(dynaValue).setScale(1, RoundingMode.HALF_EVEN).toDouble()
                }
                "pounds" -> {
                    ris = BigDecimal(0.2248 * dynaValue).setScale(1, RoundingMode.HALF_EVEN).toDouble()
                }
                "kilos" -> {
                    ris = BigDecimal(0.10197 * dynaValue).setScale(1, RoundingMode.HALF_EVEN).toDouble()
                }
            }
            return ris
        }

        fun changeDPinPX(valueInDp: Int, context: Context): Int {
            val metrics: DisplayMetrics = context.resources.displayMetrics
            // Unlike setMargin, the float result is truncated rather than rounded: 16 dp at
            // density 2.625 gives 42.
            val valueInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                valueInDp.toFloat(), metrics
            ).toInt()
            return valueInPixels
        }

    }
}
