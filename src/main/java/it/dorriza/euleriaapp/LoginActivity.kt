/*
 * Hosts the login navigation graph and hands the user on to the professional or client main
 * screen. onCreate builds a NetworkViewModel through NetworkViewModelProvider and copies the
 * update flag and wifi status from the launching intent into it. Each goTo method forwards that
 * update flag in the intent it starts, then finishes this activity so that back does not return to
 * login. An intent with newAuth set to 1 opens the professional login directly.
 */
package it.dorriza.euleriaapp

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.ProfessionalViewModel
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider

class LoginActivity : BaseActivity() {

    private var user: TextView? = null
    private var pass: TextView? = null
    private var button: Button? = null
    private var constLayout: ConstraintLayout? = null
    /**
     * Assigned in onCreate; onSupportNavigateUp relies on it being set.
     */
    private lateinit var navControllerLoginActivity: NavController
    private var lsVM: LoginSessionViewModel? = null
    private lateinit var ntVW: NetworkViewModel
    private var professionalViewModel: ProfessionalViewModel? = null
    private var codes: List<String>? = null

    private lateinit var navHostFragmentLoginActivity: NavHostFragment


    /**
     * Sets up the login navigation and the network view model
     * from the intent extras.
     *
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SOFT_INPUT_STATE_HIDDEN is set later in onCreate and replaces this mode, so the hidden
        // state is the one in effect once onCreate returns.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_login_professionista)

        navHostFragmentLoginActivity =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_login) as NavHostFragment
        navControllerLoginActivity = navHostFragmentLoginActivity.navController

        /**
         * The network view model keeps the app update flag and the wifi status
         *
         * */
        val repository = NetworkRepository()

        val ntVMFactory = NetworkViewModelProvider(
            application as GymApplication,
            repository
        )

        // An activity-scoped ViewModelProvider returns the same instance after a configuration
        // change, so the fields below are reassigned from the intent every time onCreate runs.
        ntVW = ViewModelProvider(this, ntVMFactory).get(NetworkViewModel::class.java)

        // When the extras are missing, isUpdated defaults to true and wifiLoginStatus to -1.
        ntVW.isUpdated = intent.getBooleanExtra("appUpdated", true)
        ntVW.wifiLoginStatus = intent.getIntExtra("wifiStatus", -1)


        // hides the keyboard
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // switches to the professional login when a new auth session is requested
        val shouldGotoProfessionalLogin = intent.getIntExtra("newAuth", 0)

        // The savedInstanceState check stops a recreated activity from navigating a second time,
        // because the NavController restores its own back stack. Without the exercises module the
        // action from clientLogin2 is taken; with the module the professionalLogin destination is
        // opened directly.
        if (shouldGotoProfessionalLogin == 1 && savedInstanceState == null) {
            if (!Utils.hasExercisesModule) {
                navControllerLoginActivity.navigate(R.id.action_clientLogin2_to_professionalLogin)
            } else {
                navControllerLoginActivity.navigate(R.id.professionalLogin)
            }
        }

    }


    /**
     * Unlike goToMainActivity, this also passes the caller's wifi status, which MainActivity reads
     * as wifiStatus.
     */
    fun goToMainActivityOffline(professionalID: Int, wifiWasOn: Int) {
        val i = Intent(this, MainActivity::class.java)
        i.putExtra("wifiStatus", wifiWasOn)
        i.putExtra("idProfessional", professionalID)
        i.putExtra("appUpdated", ntVW.isUpdated)
        startActivity(i)
        finish()
    }

    fun goToMainActivity(professionalID: Int) {
        val i = Intent(this, MainActivity::class.java)
        i.putExtra("idProfessional", professionalID)
        i.putExtra("appUpdated", ntVW.isUpdated)
        startActivity(i)
        finish()
    }

    /**
     * Client sessions go to PatientMainActivity with the client's id, name and login code.
     */
    fun goToClientMainActivity(clientID: Int, nameSurname: String, loginCode: String) {
        val i = Intent(this, PatientMainActivity::class.java)
        i.putExtra("clientID", clientID)
        i.putExtra("nameSurname", nameSurname)
        i.putExtra("loginCode", loginCode)
        i.putExtra("appUpdated", ntVW.isUpdated)
        startActivity(i)
        finish()
    }


    /**
     * The navigation graph handles up first, and the activity default runs only when it cannot.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navControllerLoginActivity.navigateUp() || super.onSupportNavigateUp()
    }
}
