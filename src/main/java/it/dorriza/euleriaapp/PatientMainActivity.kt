/*
 * Hosts the patient-side navigation graph and the session state behind it, keeping the screen on
 * and drawing full-screen. onCreate fills a NetworkViewModel from the launching intent's extras
 * and looks up the sensor and device-information view models. Back presses only act when the
 * device status is IDLE: if a fragment has registered a listener through setOnBackPressedListener,
 * DOT syncing is stopped and that listener handles the press, otherwise default back runs. Syncing
 * is also stopped in onDestroy, and logout hands the update flag back to LoginActivity.
 */
package it.dorriza.euleriaapp

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import com.pelbelia.dot.android.sdk.models.DotSyncManager

import it.dorriza.euleriaapp.fragment.PatientMainActivityFragment
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.SensorViewModel

class PatientMainActivity : BaseActivity(), DotSyncCallback {

    private lateinit var patientNavHostFragment: NavHostFragment
    private lateinit var patientNavController: NavController
    private lateinit var networkViewModel: NetworkViewModel
    private var onBackListenerPatient: PatientMainActivityFragment.onBackListenerPatient? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_patient_main)
        val networkRepository = NetworkRepository()
        val viewModelProviderFactory =
            NetworkViewModelProvider((application as GymApplication), networkRepository)
        // The factory injects the application and repository, and scoping to this activity lets
        // its fragments share the same NetworkViewModel.
        networkViewModel = ViewModelProvider(this, viewModelProviderFactory).get(NetworkViewModel::class.java)
        // A missing clientID extra falls back to 1.
        networkViewModel.idClient = intent.getIntExtra("clientID", 1)
        // The launching intent must carry nameSurname and loginCode, since !! throws a
        // NullPointerException when either extra is absent.
        networkViewModel.nameAndSurname = intent?.getStringExtra("nameSurname")!!
        networkViewModel.loginCode = intent?.getStringExtra("loginCode")!!
        // A missing appUpdated extra counts as true, and logout passes this value back to
        // LoginActivity.
        networkViewModel.isUpdated = intent.getBooleanExtra("appUpdated", true)
        actionBar?.hide()
        // The cast requires the layout's patient_nav_host_fragment container to hold a
        // NavHostFragment.
        patientNavHostFragment = supportFragmentManager.findFragmentById(R.id.patient_nav_host_fragment) as NavHostFragment
        patientNavController = patientNavHostFragment.navController
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // API 30 and later let content draw behind the system bars, while older versions hide the
        // status bar with the legacy fullscreen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            window.setDecorFitsSystemWindows(false)
        else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        // Obtained through getInstance rather than ViewModelProvider, so its lifetime is not tied
        // to this activity's ViewModelStore.
        mSensorViewModel  = SensorViewModel.getInstance(this)
        mDeviceInformationViewModel = ViewModelProvider(this). get(DeviceInformationViewModel::class.java)
    }

    override fun onBackPressed() {
        // While the status is anything other than IDLE, the press is swallowed and nothing
        // happens.
        if (mDeviceInformationViewModel?.mDeviceStatus == DeviceInformationViewModel.IDLE) {
            if (onBackListenerPatient != null) {
                // Syncing is stopped before the fragment listener takes over the back action.
                val manager: DotSyncManager = DotSyncManager.getInstance(this)
                manager.stopSyncing()
                onBackListenerPatient?.doBack()
            }
            else { super.onBackPressed() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val manager: DotSyncManager = DotSyncManager.getInstance(this)
        manager.stopSyncing()
        mSensorViewModel = null
        mDeviceInformationViewModel = null
    }

    /**
     * Passing null clears the listener, so the next IDLE back press falls through to default
     * navigation.
     */
    fun setOnBackPressedListener(onBackListener: PatientMainActivityFragment.onBackListenerPatient?) {
        onBackListenerPatient = onBackListener
    }

    /**
     * All five sync callbacks are empty, so the activity receives sync events but does not react
     * to them.
     */
    override fun onSyncingStarted(p0: String?, p1: Boolean, p2: Int) {}
    override fun onSyncingProgress(p0: Int, p1: Int) {}
    override fun onSyncingResult(p0: String?, p1: Boolean, p2: Int) {}
    override fun onSyncingDone(p0: HashMap<String, Boolean>?, p1: Boolean, p2: Int) {}
    override fun onSyncingStopped(p0: String?, p1: Boolean, p2: Int) {}

    fun logout() {
        val i = Intent(this, LoginActivity::class.java)
        i.putExtra("appUpdated", networkViewModel.isUpdated)
        startActivity(i)
        finish()
    }
}
