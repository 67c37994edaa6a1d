package a5.com.a5bluetoothlibrary

/**
 * Single hook for being told that a tare has finished.
 */
interface TareCallback {
    fun onTareCompleted()
}
