/*
 * Runs the startup checks behind the launch screen, then hands off to MainActivity or
 * LoginActivity. On create it loads or creates a JSON configuration in the app's external files
 * folder and copies its values into Constants. It then scans the newest log file for a crash line
 * and mails that file before anything else, and it asks the backend for an update URL and for the
 * enabled modules. The thereWasACrash flag gates the update check: onCreate skips updateCheck
 * while it is set, and the mail callback clears it and calls updateCheck itself. Navigation
 * happens only when toRun, posted on mHandler after startActivityDelay, calls runApp, which passes
 * internetState and hasUpdatedApp to the next screen.
 */
package it.dorriza.euleriaapp

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import it.dorriza.euleriaapp.data.Configuration
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModelFactory
import it.dorriza.euleriaapp.data.ModulesRequestDataClass
import it.dorriza.euleriaapp.data.RequestAplicationVersion
import it.dorriza.euleriaapp.databinding.ActivitySplashscreenBinding
import it.dorriza.euleriaapp.network.MailerRetrofitInstance
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.LaterUpdateDialog
import it.dorriza.euleriaapp.view.OfflineInfo
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Implements the later-update and offline dialog callbacks, which resume the startup flow that
 * updateCheck or sendMail left waiting on the user.
 */
class SplashscreenActivity : BaseActivity(), View.OnClickListener,
    LaterUpdateDialog.LaterUpdateInterface, OfflineInfo.OfflineInfoInterface {

    lateinit var cc: ConstraintLayout
    lateinit var binding: ActivitySplashscreenBinding
    /**
     * Every path that schedules navigation posts toRun on this handler, so runApp runs on the
     * thread that built the activity, after the delay.
     */
    private val mHandler = Handler()
    private lateinit var config: Configuration
    private val toRun = Runnable { runApp() }
    private val TAG = SplashscreenActivity::class.java.simpleName
    /**
     * Used both as the DownloadManager destination name in the public Downloads folder and to find
     * the file to install.
     */
    private var apkName = "euleriagym.apk"
    private lateinit var ntVM: NetworkViewModel
    private lateinit var laterUpdateDialog: LaterUpdateDialog
    private lateinit var offlineDialog: OfflineInfo
    /**
     * Stays -1 until connectivity is known. It becomes 0 when hasNetworkConnection reports no
     * network, and 1 when the version request fails with the no-connection message or "502". It
     * reaches the next activity as wifiStatus.
     */
    private var internetState = -1
    /**
     * Passed on as appUpdated. Only onContinue sets it to false, when the user skips an offered
     * update.
     */
    private var hasUpdatedApp = true
    /**
     * Written by the download polling thread and read back right away to update the UI.
     */
    private var downloadProgress: AtomicInteger? = null
    private var urlForDownload: String? = null
    var progressDownload: Int = 0
    /**
     * A log line counts as a crash when its third space-separated word equals this value.
     */
    private var crashString = "ERROR"
    /**
     * True from the moment a crash line is found until sendMail settles. While it is set, onCreate
     * skips updateCheck and the update callbacks schedule no navigation.
     */
    private var thereWasACrash: Boolean = false
    private lateinit var lsVM: LoginSessionViewModel
    private lateinit var loginSessions: List<LoginSession>
    /**
     * Milliseconds between a navigation decision and runApp.
     */
    private var startActivityDelay: Long = 5000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        laterUpdateDialog = LaterUpdateDialog(this, this)
        offlineDialog = OfflineInfo(this, this)
        binding = ActivitySplashscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before setModules and before any request, because it sets Constants.BASE_URL,
        // PRODUCT_CODE and CENTER_LINK_CODE from the stored file.
        setConfigurationFile()
        val repository = NetworkRepository()
        val viewModelProviderFactory =
            NetworkViewModelProvider(application as GymApplication,repository)
        ntVM = ViewModelProvider(this, viewModelProviderFactory)[NetworkViewModel::class.java]
        // A missing or empty log folder throws inside the try below and is logged, which just
        // means no crash is reported.
        val folderPath = applicationContext.getExternalFilesDir(null)
        val folder = File(folderPath, "log")
        try {
            // log files sorted by name, descending; only the first one is checked
            val descendenList = folder.listFiles()!!
                .sortedDescending()
            descendenList.let {
                if (it[0].exists()) {
                    it[0].bufferedReader().useLines { lines ->
                        for (line in lines) {

                            // Example: the line "a b ERROR c" splits into four words with "ERROR"
                            // at index 2, so it counts as a crash and scanning stops.
                            val lineArray = line.split(" ")
                            if (lineArray[2] == crashString) {
                                thereWasACrash = true
                                val filename = it[0].name
                                // The mail is sent asynchronously. The flag set above keeps
                                // onCreate from starting updateCheck alongside it.
                                sendMail(filename, it[0])
                                break
                            }

                        }

                    }
                }
            }

        } catch (e: Exception) {
            Log.d("lettura", e.stackTraceToString())

        }


        val root = (application as GymApplication).database.loginSessionDao()
        val factory = LoginSessionViewModelFactory(root)
        lsVM =
            ViewModelProvider(this, factory)[LoginSessionViewModel::class.java]
        // runApp reads loginSessions, so this load must finish before toRun fires.
        lifecycleScope.launch {
            loginSessions = lsVM.getAllLoginSessions()
        }

        // The permission prompts are started on every launch, whether or not a crash was found.
        checkAllThePermissions()


        // With a crash pending, sendMail calls updateCheck after its send attempt instead.
        if (!thereWasACrash) {
            updateCheck()
        }

        // Downloads the URL that updateCheck stored and swaps the offer panel for the progress
        // panel.
        binding.appUpdateButton.setOnClickListener {
            Utils.playSfxSound(this, R.raw.button_tuch, 0.3f, 0.3f)
            downloadUpdate(urlForDownload)
            binding.constraintDownload.visibility = View.GONE
            binding.constraintProgressDownload.visibility = View.VISIBLE
            KotlinLogger.logInfo(TAG + " the download button was pressed")
        }

        // The dialog's callbacks are onBack, which keeps the offer shown, and onContinue, which
        // skips the update.
        binding.appUpdateLaterButton.setOnClickListener {
            Utils.playSfxSound(this, R.raw.button_tuch, 0.3f, 0.3f)
            KotlinLogger.logInfo(TAG + " the later button was pressed")
            laterUpdateDialog.show()
        }
        binding.progressDownloadText2.text = "${progressDownload}%"
        // Runs whether or not a crash was found, because module flags do not depend on the update
        // flow.
        setModules()
    }

    /**
     * On first launch it writes a Configuration built from the current Constants.BASE_URL. Later
     * launches read the file back and override Constants. The field config is assigned only in the
     * read branch. Any exception is swallowed, which leaves Constants as they were before the
     * failing step.
     */
    private fun setConfigurationFile() {
        try {


            val conf =
                File(applicationContext.getExternalFilesDir(null), "configurationGym.json")
            if (!conf.exists()) {
                val configurationGym = File(
                    applicationContext.getExternalFilesDir(null).toString(), "configurationGym.json"
                )
                val configurationGymWriter = BufferedWriter(FileWriter(configurationGym))
                val rRegistrationSurveyJsonFileObject = Gson()
                val rRegistrationSurveyJsonFile =
                    rRegistrationSurveyJsonFileObject.toJson(Configuration(Constants.BASE_URL))
                configurationGymWriter.write(rRegistrationSurveyJsonFile.toString())
                configurationGymWriter.close()
            } else {
                val bf = BufferedReader(FileReader(conf))
                val jsonString: String = bf.use { it.readText() }

                // TypeToken supplies the target type that Gson deserializes into.
                val values1 = object : TypeToken<Configuration>() {}.type
                config = Gson().fromJson(jsonString, values1)

                // A null field throws at its !!. That constant and the ones after it stay
                // unchanged, while the earlier ones keep their new values.
                Constants.PRODUCT_CODE = config.product_code!!
                // Locale.ROOT makes the upper-casing independent of the device language.
                Constants.CENTER_LINK_CODE = config.center_link_code!!.uppercase(Locale.ROOT)
                Constants.BASE_URL = config.webapp_url!!
            }
        } catch (ex: Exception) {


        }
    }

    /**
     * Posts the log file as a multipart form with recipient, sender, subject, text and the file as
     * an attachment named s, then resumes startup. It runs in lifecycleScope, so it is cancelled
     * if the activity is destroyed.
     */
    private fun sendMail(s: String, file: File) {
        lifecycleScope.launch {
            try {
                if (ntVM.hasNetworkConnection()) {
                    val fileVolume = RequestBody.create("text/plain".toMediaTypeOrNull(), file)
                    val requestBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("to", "developer@mail.example")
                        .addFormDataPart("from", "log@mailer.example")
                        .addFormDataPart(
                            "subject",
                            "Error in the last execution for client:" + config.product_code + " app: " + application.packageName
                        )
                        .addFormDataPart("text", "It looks like there was an error in the previous execution.")
                        .addFormDataPart("attachment", s, fileVolume)
                        .build()

                    val mailApi = MailerRetrofitInstance.mailApi

                    val response = mailApi.sendEmail(requestBody)
                    // Success and failure both clear the flag and run updateCheck. Only a failed
                    // send copies the log to errorLogArchive.
                    if (response.isSuccessful) {
                        thereWasACrash = false
                        updateCheck()
                    } else {
                        thereWasACrash = false
                        moveFileToErrorDir(file)
                        updateCheck()
                    }
                } else {
                    // With no network, the offline dialog takes over instead of updateCheck.
                    // thereWasACrash stays true, so onContinueOffline, which does not check the
                    // flag, is the way on to runApp.
                    moveFileToErrorDir(file)
                    offlineDialog.show()
                    internetState = 0
                    hasUpdatedApp = true
                }
            } catch (e: Throwable) {
                // Any thrown error is handled like a failed send: the flag is cleared, the file is
                // archived and the update check still runs.
                thereWasACrash = false
                moveFileToErrorDir(file)
                updateCheck()


            }
        }
    }

    /**
     * Copies the file into errorLogArchive with an "error_" prefix, overwriting an earlier copy of
     * the same name. The source file is left where it is.
     */
    private fun moveFileToErrorDir(fileToMove: File) {
        val errorLogArchive =
            File(applicationContext.getExternalFilesDir(null), "errorLogArchive")
        if (!errorLogArchive.exists()) {
            errorLogArchive.mkdir()
        }
        val fileMoved = File(errorLogArchive.absolutePath, "error_${fileToMove.name}")
        fileToMove.copyTo(fileMoved, true)
    }

    /**
     * Requests version info and reacts through the versionResponse2 observer. A non-empty url
     * shows the download offer. An empty url schedules runApp. A no-connection or "502" error
     * shows the offline dialog, and any other error schedules runApp.
     */
    fun updateCheck() {


        if (ntVM.hasNetworkConnection()) {
            ntVM.getVersion2(RequestAplicationVersion(Constants.BASE_URL, "1.1.1.1"))
            ntVM.versionResponse2.observe(this) { response ->
                when (response) {
                    is Resource.Success -> {
                        urlForDownload = response.data?.url!!
                        // A non-empty URL means navigation waits for the user to choose download
                        // or later.
                        if (urlForDownload != "") {
                            binding.constraintDownload.visibility = View.VISIBLE
                            hasUpdatedApp = true
                        } else {
                            hasUpdatedApp = true
                            // While crash mail is pending, no navigation is scheduled from here.
                            if (!thereWasACrash) {
                                mHandler.postDelayed(toRun, startActivityDelay)
                            }

                        }
                    }

                    is Resource.Error -> {
                        // The message is compared with the localized no-connection string or the
                        // literal "502". internetState 1 marks a failed request, as opposed to the
                        // 0 set when the device reports no network.
                        if (response.message == baseContext.getString(R.string.errorNoInternetCOnnection) || response.message == "502") {
                            if (!thereWasACrash) {
                                offlineDialog.show()
                            }
                            internetState = 1
                            hasUpdatedApp = true
                        } else if (!thereWasACrash) {
                            mHandler.postDelayed(toRun, startActivityDelay)
                        }
                    }
                    is Resource.Loading -> {

                    }
                    else -> {}
                }
            }
        } else {
            // No network: the user chooses through the offline dialog, whose continue callback
            // schedules runApp.
            if (!thereWasACrash) {
                offlineDialog.show()
            }
            internetState = 0
            hasUpdatedApp = true
        }

    }

    /**
     * Sets the four Utils module flags (exercises, rom, force, balance). Online, a successful
     * response is also cached in SharedPreferences named after PRODUCT_CODE. An error or missing
     * network falls back to that cache, where a missing key reads as false.
     */
    private fun setModules() {
        if (ntVM.hasNetworkConnection()) {
            ntVM.getModulesForProductVM(
                ModulesRequestDataClass(
                    Constants.CENTER_LINK_CODE,
                    Constants.PRODUCT_CODE
                )
            )
            ntVM.modulesResponse.observe(this) { response ->
                when (response) {
                    is Resource.Success -> {
                        // Mode 0 is MODE_PRIVATE.
                        val sp = getSharedPreferences(Constants.PRODUCT_CODE, 0)
                        val editor = sp.edit()

                        // Any null module field throws here, before any flag or preference is
                        // changed.
                        val modules = response.data!!.available_modules!!

                        val exercises = modules.exercises!!
                        val rom = modules.rom_evaluation!!
                        val force = modules.strength_evaluation!!
                        val balance = modules.balance_evaluation!!

                        editor.putBoolean("exercises", exercises)
                        editor.putBoolean("rom", rom)
                        editor.putBoolean("force", force)
                        editor.putBoolean("balance", balance)

                        Utils.hasExercisesModule = exercises
                        Utils.hasRomModule = rom
                        Utils.hasForceModule = force
                        Utils.hasBalanceModule = balance

                        // apply writes to disk asynchronously. The in-memory Utils flags are
                        // already set at this point.
                        editor.apply()
                        Log.d("modulesResponse", response.data?.available_modules.toString())

                    }
                    is Resource.Error -> {
                        val sp = getSharedPreferences(Constants.PRODUCT_CODE, 0)
                        val exercises = sp.getBoolean("exercises", false)
                        val rom = sp.getBoolean("rom", false)
                        val force = sp.getBoolean("force", false)
                        val balance = sp.getBoolean("balance", false)

                        Utils.hasExercisesModule = exercises
                        Utils.hasRomModule = rom
                        Utils.hasForceModule = force
                        Utils.hasBalanceModule = balance

                    }
                    else -> {}

                }
            }
        } else {

            val sp = getSharedPreferences(Constants.PRODUCT_CODE, 0)
            val exercises = sp.getBoolean("exercises", false)
            val rom = sp.getBoolean("rom", false)
            val force = sp.getBoolean("force", false)
            val balance = sp.getBoolean("balance", false)

            Utils.hasExercisesModule = exercises
            Utils.hasRomModule = rom
            Utils.hasForceModule = force
            Utils.hasBalanceModule = balance

        }
    }


    /**
     * Picks the next screen from the first stored session. A professional session goes to
     * MainActivity with its id; a non-professional session or no session goes to LoginActivity.
     * Every route passes wifiStatus and appUpdated and finishes this activity, so Back does not
     * return to the splash.
     */
    fun runApp() {
        if (loginSessions.size > 0) {
            if (loginSessions[0].isProfessional!!) {
                val app = Intent(this, MainActivity::class.java)
                app.putExtra("idProfessional", loginSessions[0].idProfesional)
                app.putExtra("wifiStatus", internetState)
                app.putExtra("appUpdated", hasUpdatedApp)
                startActivity(app)
                finish()

            } else {
                val app = Intent(this, LoginActivity::class.java)
                app.putExtra("wifiStatus", internetState)
                app.putExtra("appUpdated", hasUpdatedApp)
                startActivity(app)
                finish()
            }
        } else {
            val app = Intent(this, LoginActivity::class.java)
            app.putExtra("wifiStatus", internetState)
            app.putExtra("appUpdated", hasUpdatedApp)
            startActivity(app)
            finish()
        }

    }


    /**
     * Enqueues the APK download into the public Downloads folder and polls its status on a
     * background thread every 500 ms. The thread drives the progress UI and starts installation on
     * success.
     */
    private fun downloadUpdate(apkDownload: String?) {
        val myDir = File(Environment.getExternalStorageDirectory(), "Download")
        Log.d("pathDelDownload", myDir.path)
        val filename = File(myDir, apkName)
        // Deleting the old file lets the new download take the same name that installNewApk looks
        // for.
        if (filename.exists()) {
            filename.delete()
        }
        downloadProgress = AtomicInteger(0)
        val downloadManager: DownloadManager =
            applicationContext.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(apkDownload)
        val request: DownloadManager.Request = DownloadManager.Request(uri)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName)
        val reference = downloadManager.enqueue(request)
        Thread {
            var downloading = true
            while (downloading) {
                val q = DownloadManager.Query()
                q.setFilterById(reference)
                val cursor = downloadManager.query(q)
                // Polling ends when there is no row for this download id or when its status is
                // failed.
                if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    cursor.close()
                    // The update offer shows again, so the user can retry or go on with "later".
                    runOnUiThread {
                        binding.constraintProgressDownload.visibility = View.GONE
                        binding.constraintDownload.visibility = View.VISIBLE
                    }
                    break
                }
                // Get progress
                val bytes_downloaded =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val bytes_total =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                // On success the install intent starts, and the loop still records progress once
                // more before it exits.
                if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    downloading = false
                    installNewApk(apkName)
                }
                // Example: 3,000,000 of 12,000,000 bytes gives 3,000,000 × 100 / 12,000,000 = 25.
                // Multiplying by 100L first keeps integer division from truncating to 0 and avoids
                // Int overflow.
                downloadProgress!!.set((bytes_downloaded * 100L / bytes_total).toInt())
                setMyProgress(downloadProgress!!.get())
                cursor.close()
                Thread.sleep(500)
            }
        }.start()
    }

    /**
     * Called from the polling thread. Values of 100 or more are ignored, so the display keeps the
     * last value below 100 while installation starts.
     */
    private fun setMyProgress(value: Int) {
        progressDownload = value
        if (progressDownload < 100) {
            binding.progressBar2.progress = progressDownload
            // The text update is moved to the main dispatcher, because this method runs on the
            // polling thread.
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    binding.progressDownloadText2.text = "${progressDownload}%"
                }
            }
        }
    }


    /**
     * Only called behind the API 30 check in checkAllThePermissions.
     */
    private fun hasAllFilesPermission(): Boolean {
        return Environment.isExternalStorageManager()
    }

    /**
     * Starts up to four independent requests without waiting for any result. On API 30+ it opens
     * all-files access settings if access is not granted. On API 26+ it opens the unknown-sources
     * settings if installs are not allowed. It requests storage runtime permissions when they are
     * missing.
     */
    private fun checkAllThePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!hasAllFilesPermission()) {
                requestManageExternalStoragePermission()            // Permission is not granted, request permission

            } else {
                Log.d("pathDelDownload", hasAllFilesPermission().toString())
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val hasInstallPermission: Boolean = packageManager.canRequestPackageInstalls()
            if (!hasInstallPermission) {
                val packageURI = Uri.parse(String.format("package:%s", packageName))
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
                startActivityForResult(intent, 1234)
            }
        }

        // When read access is missing, read and write are requested together.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) { //Check for Read External  Storage Permissions
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 1
            )
        }
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) { //Check for Write External Storage Permissions
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )


            Log.i("UserActivities", "$TAG I'm installing")
        } else {
            Log.i(
                "UserActivities",
                "$TAG app not installed if you se me after installed or twice in a row it's ok"
            )
        }

    }

    /**
     * Opens the system screen for all-files access, scoped to this package.
     */
    private fun requestManageExternalStoragePermission() {
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivityForResult(intent, 200)
    }

    /**
     * Rebuilds the same Downloads path that downloadUpdate wrote apkName to.
     */
    private fun installNewApk(apkPath: String) {
        Log.d("AutoUpdater", "InstallNewApk")
        val myDir = File(Environment.getExternalStorageDirectory(), "Download")
        val filename = File(myDir, apkPath)
        installAPk(filename)
    }

    /**
     * On API 26+ opens the package installer through ACTION_VIEW with a FileProvider content URI
     * and a read grant. Below API 26 it does nothing, and any exception is swallowed.
     */
    private fun installAPk(apkFile: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val intent2 = Intent(Intent.ACTION_VIEW)
                if (apkFile.exists()) {
                    apkFile.setReadable(true)
                    intent2.setDataAndType(
                        FileProvider.getUriForFile(
                            this,
                            "it.dorriza.gym.devel.provider",
                            apkFile
                        ),
                        "application/vnd.android.package-archive"
                    )
                }
                intent2.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                intent2.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(intent2)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Registered click handling in this class goes through lambdas, not through this override.
     */
    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("stoPartendo", " distrutto")
    }

    /**
     * Only closes the dialog, so the download offer stays visible for another choice.
     */
    override fun onBack() {
        KotlinLogger.logInfo(TAG + " user has chosen to go back ")
        laterUpdateDialog.dismiss()
    }

    /**
     * Records the skipped update, hides the offer and schedules runApp unless crash mail is still
     * pending.
     */
    override fun onContinue() {
        KotlinLogger.logInfo(TAG + " user has chosen to continue with the app not  updated")
        laterUpdateDialog.dismiss()
        binding.constraintDownload.visibility = View.GONE
        hasUpdatedApp = false
        if (!thereWasACrash) {
            mHandler.postDelayed(toRun, startActivityDelay)
        }
    }

    /**
     * Schedules runApp without checking thereWasACrash. This is the path forward both when
     * updateCheck found no network and when sendMail did.
     */
    override fun onContinueOffline() {
        KotlinLogger.logInfo(TAG + " user has chosen to continue with the app in offline mode")
        offlineDialog.dismiss()
        mHandler.postDelayed(toRun, startActivityDelay)
    }
}
