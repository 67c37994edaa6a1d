/*
 * Creates a CSV file in the app's external Documents directory and writes rows of doubles to it.
 * Call newFile first: it builds the name, creates the file and opens the shared FileWriter. Each
 * addDataToFile call then writes one line, and closeFile closes the writer.
 */
package it.dorriza.euleriaapp.utils

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class FileManagerCSV(context: Context) {
    private var m_context: Context = context
    var file: File? = null
    var isOpen: Boolean = false
    private var fileWriter: FileWriter? = null
    private var _fileName: String? = null

    /**
     * Only valid after newFile has run; before that the backing field is null.
     */
    val fileName: String
        get() = _fileName!!

    @Throws(IOException::class)
    fun newFile(nomeFile: String, timeStamp: String): Boolean {
        var mTimeStamp = timeStamp
        if (mTimeStamp.isEmpty()) {
            mTimeStamp = SimpleDateFormat("dd-MM-yyyy_HH:mm").format(Date())
        }
        // Replacing dashes and colons leaves underscores as the only separators in the file name.
        mTimeStamp = mTimeStamp.replace("-", "_")
        mTimeStamp = mTimeStamp.replace(":", "_")

        _fileName = "${nomeFile}_$mTimeStamp#"
        val storageDir: File? = m_context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        // createTempFile puts a generated number between the prefix and ".csv", so the name is
        // unique.
        file = File.createTempFile(fileName, ".csv", storageDir)
        try {
            fileWriter = FileWriter(file!!)
        }
        catch (e: IOException) {
            return false
        }
        isOpen = true
        return true
    }

    fun closeFile(): Boolean {
        try {
            fileWriter?.close()
            isOpen = false
            return true
        }
        catch (e: IOException) {
            return false
        }
    }

    /**
     * Writes the first size values as one comma-separated line; for example, [1.5, 2.0] with size
     * 2 gives "1.5,2.0\n". A size of zero writes nothing.
     */
    fun addDataToFile(values: DoubleArray, size: Int) {
        if (size > 0) {
            var idx = 0
            do {
                val current = idx
                idx++
                try {
                    fileWriter?.append(values[current].toString())
                    if (current != size - 1) {
                        fileWriter?.append(",")
                    }
                    else {
                        fileWriter?.append("\n")
                    }
                }
                catch (e: IOException) {  // write errors are ignored

                }
            }
            while (idx < size)
        }
    }
}
