/*
 * Main screen for a logged-in professional. It hosts the main navigation graph, keeps the screen
 * on and full screen, and stores the intent extras in a NetworkViewModel. Back presses are acted
 * on only while DeviceInformationViewModel reports IDLE, and they go through a listener that a
 * fragment can register with setOnBackPressedListener. logOut and loginForNewAuthSession return to
 * LoginActivity and pass the update flag along; the second also requests a new professional
 * authentication. The DotSyncCallback methods have empty bodies.
 */
package it.dorriza.euleriaapp

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotSyncManager
import it.dorriza.euleriaapp.databinding.ActivityMainBinding
import it.dorriza.euleriaapp.fragment.MainActivityStartFragment
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import java.util.HashMap

class MainActivity : BaseActivity(), DotSyncCallback {

    private var navHostFragment: NavHostFragment? = null
    private lateinit var binding: ActivityMainBinding
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null

    private lateinit var navController: NavController
    private var onBackListener: MainActivityStartFragment.onBackListener? = null
    /**
     * Holds one listener at most: a later call replaces it, and passing null restores the default
     * back handling while the device is idle.
     */
    fun setOnBackPressedListener(onBackListener: MainActivityStartFragment.onBackListener?) {
        this.onBackListener = onBackListener
    }

    private lateinit var ntVW: NetworkViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment
        navController = navHostFragment!!.navController


        val repository = NetworkRepository()

        val ntVMFactory = NetworkViewModelProvider(
            application as GymApplication,
            repository
        )

        // The instance survives configuration changes, but the fields below are reassigned from
        // the intent on every onCreate.
        ntVW = ViewModelProvider(this, ntVMFactory).get(NetworkViewModel::class.java)


        // Defaults when extras are absent are professional id 1, wifi status -1 and update flag
        // true. LoginActivity.goToMainActivity sends no wifiStatus, so that path yields -1.
        ntVW.idProfessional = intent.getIntExtra("idProfessional", 1)
        ntVW.wifiLoginStatus = intent.getIntExtra("wifiStatus", -1)
        ntVW.isUpdated = intent.getBooleanExtra("appUpdated", true)


        //per evitare che si spenga lo schermo del tablet
        // This allows your activity to keep the screen turned on
        // while it's in the foreground. That way, if the user doesn't interact with the app
        // while they're watching their results, your app won't turn off the screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        // hides the overlaying menu and title bar - go fullscreen
        // On Android 11 and above the window no longer fits the system bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        // This reads the framework actionBar, not supportActionBar, and the ?. call skips the hide
        // when it is null.
        actionBar?.hide()


        // Obtained through its own getInstance rather than ViewModelProvider; onDestroy only
        // clears this activity's reference to it.
        mSensorViewModel = SensorViewModel.getInstance(this)

        mDeviceInformationViewModel = ViewModelProvider(this).get(
            DeviceInformationViewModel::class.java
        )

    }

    override fun onDestroy() {

        super.onDestroy()
        mSensorViewModel = null
        mDeviceInformationViewModel = null
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        Log.d("generalSettingsValues", "bella")

    }

    /**
     * While the device status is anything other than IDLE, or the view model is null, the press is
     * swallowed, and neither the listener nor super runs. While idle, a registered listener takes
     * over after syncing is stopped; otherwise the default back handling runs.
     */
    override fun onBackPressed() {



        // back is handled only while the device is idle
        if (mDeviceInformationViewModel != null) {

            if (mDeviceInformationViewModel!!.mDeviceStatus === DeviceInformationViewModel.IDLE) {
                if (onBackListener != null) {
                    // disalbilto sync
                    DotSyncManager.getInstance(this).stopSyncing()
                    onBackListener?.doBack()
                } else {
                    super.onBackPressed()
                }
            }


        }
    }

    override fun onSyncingStarted(tag: String?, isSynced: Boolean, resultCode: Int) {
    }

    override fun onSyncingProgress(done: Int, total: Int) {
    }

    override fun onSyncingResult(tag: String?, isSynced: Boolean, resultCode: Int) {
    }

    override fun onSyncingDone(results: HashMap<String, Boolean>?, isSynced: Boolean, resultCode: Int) {
    }

    override fun onSyncingStopped(tag: String?, isSynced: Boolean, resultCode: Int) {
    }

    /**
     * Only the update flag is passed, so LoginActivity falls back to wifi status -1 and stays on
     * its start destination because newAuth defaults to 0.
     */
    fun logOut() {
        val i = Intent(this, LoginActivity::class.java)
            i.putExtra("appUpdated", ntVW.isUpdated)
        startActivity(i)
        finish()
    }

    /**
     * newAuth set to 1 makes LoginActivity.onCreate navigate to the professional login on its
     * first creation.
     */
    fun loginForNewAuthSession(){
        val i = Intent(this, LoginActivity::class.java)
        i.putExtra("newAuth", 1)
        i.putExtra("appUpdated", ntVW.isUpdated)

        startActivity(i)
        finish()
    }



/**
 * recreate destroys and rebuilds this activity with the same intent, so onCreate runs again and
 * re-reads the same extras into the view model.
 */
fun restartTheActivity() {
    this.recreate()
}


}
