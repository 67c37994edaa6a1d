/*
 * Writes acquisition recordings to binary files in the app's external Documents folder, and reads,
 * lists and deletes them again. An instance drives one output file: newFile creates a temp file
 * and opens a DataOutputStream on it, the addDataToFile overloads append samples, addFooter
 * appends a marked block with device id, date and time, and closeFile releases the streams. The
 * companion works only on names and paths under that same folder. It lists and deletes files there
 * and reads a whole file byte by byte into a Recording, running that read on an AsyncTask that
 * reports to an AsyncReadListener on the main thread.
 */
package it.dorriza.euleriaapp.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.provider.OpenableColumns
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class FileManager(context: Context) {
    var file: File? = null
    var fileName : String? = null
    var isOpen : Boolean = false //flag apertura file
    private val m_context: Context

    private var dOutputStream : DataOutputStream? = null
    private var saveFile : FileOutputStream? = null


    /**
     * Filled by newFile from its arguments and timestamp, then written out by addFooter.
     */
    var idDevice:String = ""
    var dataAcq:String = ""
    var oraAcq:String = ""


    init {
        m_context = context
    }

    /*
        Crea un nuovo file di acquisizione
    */

    fun newFile(nomeFile:String, id:Int, type:String, timeStamp:String = ""): Boolean{

        var idACQ:Int = id
        var ts = timeStamp

        // A caller-supplied timestamp must use the same dd-MM-yyyy_HH:mm:ss:00 shape, because the
        // splits below index into it.
        if(ts == ""){
            //se non passo il timestamp lo creo qui
            val tsLong = System.currentTimeMillis() //ACQ time
            val tsConverted = SimpleDateFormat("dd-MM-yyyy_HH:mm:ss") //format
            ts = tsConverted.format(Date(tsLong)) + ":00"  //converted
        }

        idDevice = nomeFile
        // Splitting "dd-MM-yyyy_HH:mm:ss:00" on "-" and "_" gives dataAcq as ddMMyyyy, eight
        // characters with no separators.
        dataAcq = ts.split("-")[0]+
                ts.split("-")[1].split("-")[0]+
                ts.split("_")[0].split("-")[2]

        // Everything after the underscore, so oraAcq is "HH:mm:ss:00", eleven characters.
        oraAcq = ts.split("_")[1]

        //aggiungo l'id ad ogni acq
        this.fileName = "${nomeFile}_${idACQ}_${ts}_#"

        // createTempFile inserts generated characters between the prefix ending in "#" and the
        // ".type" suffix, so repeated calls with equal arguments still give distinct files. With a
        // null directory it falls back to the system temp folder.
        val storageDir: File? = m_context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)

        //creo un file temporaneo
        file = File.createTempFile(fileName!!, ".$type", storageDir)

        try {
            // A failure to open returns false, leaving dOutputStream and isOpen untouched.
            saveFile = FileOutputStream(file!!)
        } catch (e: IOException) {
            return false
        }

        dOutputStream = DataOutputStream(saveFile)

        isOpen = true //file aperto

        return true
    }


    /**
     * Footer layout: start marker written twice (8 bytes), the id, dataAcq and oraAcq as two-byte
     * big-endian chars, then the end marker written twice. With an 8-character id this is
     * 8+16+16+22+8 = 70 bytes.
     */
    fun  addFooter():Boolean{
        //aggiunge il footer con ID dispsitivo e timestamp

        try{
            val magicStart_1:Byte = 0xDE.toByte()
            val magicStart_2:Byte = 0xAD.toByte()
            val magicStart_3:Byte = 0xBE.toByte()
            val magicStart_4:Byte = 0xAF.toByte()

            val magicEnd_1:Byte = 0xDE.toByte()
            val magicEnd_2:Byte = 0xAD.toByte()
            val magicEnd_3:Byte = 0xAB.toByte()
            val magicEnd_4:Byte = 0xCD.toByte()

            dOutputStream?.write(byteArrayOf(magicStart_1,magicStart_2, magicStart_3, magicStart_4))
            dOutputStream?.write(byteArrayOf(magicStart_1,magicStart_2, magicStart_3, magicStart_4))


            //aggiungo l'id del dispositivo 8 caratteri (02345678)
            while(idDevice.length < 8) idDevice = "0" + idDevice

            // Left-padding with zeros to at least eight characters updates the field itself. For
            // example, "345" becomes "00000345", which writeChars emits as 16 bytes.
            dOutputStream?.writeChars(idDevice)
            dOutputStream?.writeChars(dataAcq)
            dOutputStream?.writeChars(oraAcq)

            dOutputStream?.write(byteArrayOf(magicEnd_1,magicEnd_2, magicEnd_3, magicEnd_4))
            dOutputStream?.write(byteArrayOf(magicEnd_1,magicEnd_2, magicEnd_3, magicEnd_4))

            // If no stream was opened, every call is skipped and the method still returns true.
            dOutputStream?.flush()
        }
        catch (e: IOException) {
            return  false
        }
        return true
    }



    fun closeFile(): Boolean{
        try {
            // Closing the DataOutputStream also closes saveFile beneath it, so the second close
            // has nothing left to do. On an exception, isOpen stays true.
            dOutputStream?.close()
            saveFile?.close()

            isOpen = false //file chiuso

        }catch (e: IOException) {
            return false
        }
        return true
    }

    /**
     * With debug other than 1, the first two and last two bytes of each packet are dropped. An
     * array shorter than four bytes gives a negative array size and throws.
     */
    fun addDataToFile(values:ByteArray, size:Int, debug:Int){
        /*
        La variabile debug = 1 scrive la riga senza rimuovere nulla,
        altrimenti scrive tutto tranne le sequenze di inizio e fine.
        */
        if (debug==1) {
            try {
                dOutputStream?.write(values)
                dOutputStream?.flush()
            }
            catch (e: IOException) {
            }
        }
        else{ var values_data = ByteArray(values.size-4) //solo dati
            // Example: a 10-byte packet copies indices 2..7 into a 6-byte array.
            for (i in 2 until values.size - 2) {//i primi 2 e gli ultimi 2 sono sequenze fissi per rimuovere l'intestazione\footer
                values_data[i-2] = values[i]
            }

            try {
                dOutputStream?.write(values_data)
                dOutputStream?.flush()
            }
            catch (e: IOException) {
            }
        }
    }

    /**
     * Appends the bytes unchanged and flushes. Write errors are swallowed, so the caller gets no
     * failure signal.
     */
    fun addDataToFile(values:ByteArray, size:Int){
        try {
            dOutputStream?.write(values)
            dOutputStream?.flush()
        }
        catch (e: IOException) {
        }
    }

    /**
     * Writes the first size ints, each as four big-endian bytes. A size of zero or less writes
     * nothing, and a size beyond values.size throws an index error.
     */
    fun addDataToFile(values:IntArray, size:Int) {
        if (size > 0) {
            for (n in 0 until size) {
                try {
                    // Flushing after every element pushes each value to the file immediately
                    // instead of batching.
                    dOutputStream?.writeInt(values.get(n))
                    dOutputStream?.flush()
                }
                catch (e: IOException) {
                }
            }  // this loop is O (n)
        }
    }

    /**
     * Each float is widened to a double and stored as eight big-endian bytes, for every element of
     * the array.
     */
    fun addDataToFile(values:FloatArray, size:Int) {
        for (eachvalue in values) {
            try {
                dOutputStream?.writeDouble(eachvalue.toDouble())
                dOutputStream?.flush()
            }
            catch (e: IOException) {
            }
        }  // this loop is O (n)
    }

    //SUPPORT FUNCTIONS
    companion object {
        /**
         * Prefers the provider's display name for content URIs and otherwise falls back to the
         * last path segment. A null uri yields null.
         */
        fun getFileName(context: Context, uri: Uri?): String? {
            var result: String? = null
            if (uri?.getScheme() == "content") {
                val cursor: Cursor? = context.getContentResolver().query(uri, null, null, null, null)
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    }
                } finally {
                    cursor?.close()
                }
            }
            // Without a '/', lastIndexOf gives -1 and the whole path is kept as the name.
            if (result == null) {
                result = uri?.getPath()
                val cut: Int? = result?.lastIndexOf('/')
                if (cut != -1) {
                    result = result?.substring(cut!! + 1)
                }
            }
            return result
        }

        /**
         * Rebuilds a readable date-time from the 14 bytes at offsets 36..49, each taken as one
         * char. Separators follow offsets 1, 3, 7, 9 and 11, so characters c0..c13 come out as
         * "c0c1-c2c3-c4c5c6c7 c8c9:c10c11:c12c13".
         */
        fun getDate(context: Context, filename: String, path:Boolean): String {

            var file: File?

            if(path) {
                val prefix = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                file = File("$prefix/$filename")
            }
            else
                file = File("$filename")

            // The whole file is loaded into memory, and a file shorter than 50 bytes throws an
            // index error.
            val dataora = file.readBytes()
            var dataora_str:String = ""

            for (i in 36..49){
                dataora_str = dataora_str + dataora[i].toChar()

                //formatto la data
                when (i-36){
                    1,3 -> dataora_str += "-"
                    7 -> dataora_str += " "
                    9,11 -> dataora_str += ":"
                }

            }

            return  dataora_str
        }


        /**
         * Walks the folder recursively and returns bare names, not paths. A file in a subfolder
         * therefore appears without its directory.
         */
        fun getRecordingList(context: Context): MutableList<String> {
            var list_files: MutableList<String> = mutableListOf() //lista file di acquisizioni

            //navigazione fila
            val prefix: File? = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)

            // Sorting on isFile puts directories (false) before files (true).
            var tree = File("$prefix").walk().sortedBy { it.isFile }

            for (file in tree) {
                if (file.isFile) {
                    // Names are matched by substring, so "x.bin.old" would also be listed.
                    if (
                        file.name.contains(".bin") ||
                        file.name.contains(".meta")
                    ) {
                        list_files.add(file.name)
                    }
                }
            }

            return list_files
        }

        fun deleteRecording(context: Context, filename: String): Boolean{
            val prefix: File? = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)

            // The search returns on the first entry with a matching name, which may be a
            // directory. That delete fails if the directory is not empty.
            var tree = File("$prefix").walk().sortedBy { it.isFile }

            for (file in tree) {
                if (file.name == filename) {
                    return file.delete()
                }
            }

            return false
        }

        fun flushRecording(context: Context): Int {

            //navigazione file
            val prefix: File? = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            val tree = File("$prefix").walk().sortedBy { it.isFile }

            // The walk includes the root folder itself, hence the minus one below. For example, a
            // root holding three files walks to 4 entries and returns 3. The count is taken before
            // deletion, and the deletion result is not checked.
            val nfile  = tree.count() //conto il file

            //elimino la cartella prefix
            prefix?.deleteRecursively()

            return (nfile-1)
        }

        /**
         * Returns null on any read error, including a failed close.
         */
        fun getData(filename:String): Recording? { //recupera il recording dal file indicato
            val mRecording = it.dorriza.euleriaapp.utils.Recording()
            var fis: FileInputStream? = null
            var isWrong = false
            try {
                fis = FileInputStream(filename)
                println("Total file size to read (in bytes) : " + fis!!.available())
                var content: Int
                // read() yields 0..255 per byte and -1 at end. toByte maps 128..255 onto negative
                // byte values.
                while (fis!!.read().also { content = it } !== -1) {
                    // ogni byte è un dato
                    mRecording.add(content.toByte())
                }
            } catch (e: IOException) {
                e.printStackTrace()
                isWrong = true
            } finally {
                try {
                    fis?.close()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    return null
                }
            }
            return if (isWrong) {
                null
            } else mRecording
        }

        /**
         * Only starts the work. The listener is called later from onPostExecute, and
         * AsyncTask.execute has to be called on the main thread.
         */
        fun getRecording(context: Context, filename: String, deleteAfterReading:Boolean, asyncReadListener: FileManager.Companion.AsyncReadListener) {
            //recuperiamo il recording direttamente dal file

            val prefix = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            val fullFileName = "$prefix/$filename"


            val readFileTask = AsyncRead(fullFileName, asyncReadListener)

            readFileTask.execute()

        }



        /**
         * The String result is unused, and the outcome travels through rec instead.
         */
        class AsyncRead(filename:String, callback: AsyncReadListener) : AsyncTask<Unit, Unit, String>() {
            val fullfileName:String = filename
            var rec: Recording? = null
            var myListener: AsyncReadListener = callback

            override fun doInBackground(vararg params: Unit?): String {
                try{
                    // The file is read twice, once for the null check and once for the stored
                    // result. A null result becomes rec = null through the caught exception.
                    if (getData(fullfileName) == null)
                        throw NullPointerException("Expression 'getData(fullfileName)' must not be null")
                    rec = getData(fullfileName)!!
                }
                catch (e:NullPointerException){
                    rec=null
                }

                return ""
            }


            /**
             * Runs on the main thread after doInBackground and picks exactly one of the two
             * callbacks.
             */
            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                if (rec==null)
                    myListener.onReadError()
                else
                    myListener.onReadFinished(rec!!)
            }
        }

        /**
         * Both callbacks have empty default bodies, so an implementer overrides only the ones it
         * needs.
         */
        interface AsyncReadListener {

            fun onReadFinished(rec:Recording){

            }
            fun onReadError(){

            }
        }

    }
}
