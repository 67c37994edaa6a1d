/*
 * Drives the client login screen. The typed code becomes an email and password, which go through
 * the activity-scoped NetworkViewModel. A successful reply is stored as a login session through
 * LoginSessionViewModel, and then the host activity opens the client main screen. Connectivity
 * events and the view model's connectionP LiveData feed two UI helpers, which swap the enabled and
 * disabled login buttons and show or hide the error text. Two flags are shared by the listeners
 * and the login observer, and they stop a rejected code from being resent until the user edits it.
 */
package it.dorriza.euleriaapp.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.LoginActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentClientLoginBinding
import it.dorriza.euleriaapp.interfaces.ConnectivityObserver
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.NetworkConnectivityObserver
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ClientLogin : Fragment() {

    /**
     * Set in onCreateView and read through binding, which throws if it is used before then.
     */
    private var _fagmentBinding: FragmentClientLoginBinding?=null
    /**
     * Shared with the host activity, so isUpdated, wifiLoginStatus and the login LiveData live
     * beyond this fragment. The factory casts the application to GymApplication.
     */
    private val ntVW: NetworkViewModel by activityViewModels {
        NetworkViewModelProvider(
            activity?.application as GymApplication,
            NetworkRepository()
        )
    }
    /**
     * Created only when ntVW.isUpdated is true. Its flow is collected in lifecycleScope.
     */
    private var connectivityObserver: NetworkConnectivityObserver? = null
    /**
     * Set by uiForLoginCodeError and cleared by the text watcher on the next edit, which also
     * restores the normal input look.
     */
    private var thereWasAnError : Boolean = false
    /**
     * True once a login request has been sent. doLogin skips sending while it is true. It is reset
     * by the first edit after an error or by a network failure reply.
     */
    private var loginButtonWasChecked : Boolean = false

    /**
     * Activity-scoped view model over the login session DAO from the application's database. It
     * clears old sessions and stores the new one.
     */
    private val lsVM: LoginSessionViewModel by activityViewModels {
        LoginSessionViewModelFactory(
            (activity?.application as GymApplication).database.loginSessionDao()
        )
    }
    private val binding get() = _fagmentBinding!!

    private val TAG = ClientLogin::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _fagmentBinding = FragmentClientLoginBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Data-bound LiveData needs a lifecycle owner to update the layout. The client variable
        // exposes this fragment to the layout.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.client = this


        // Switches to the professional login screen through the navigation graph action.
        binding.textEntrAsProfessional.setOnClickListener {
            KotlinLogger.logInfo("$TAG Function setOnClickListener inside,textEntrAsProfessional was pressed")
            Navigation.findNavController(it).navigate(R.id.action_clientLogin_to_professionalLogin)
        }

        // before doing anything change the ui so the correct button shows
        binding.clientLoginButton.visibility = View.VISIBLE
        binding.disabeledLoginButtonClient.visibility = View.GONE


        //remove error from screen when the text change
        binding.userEntryCode.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Acts only after an error. The first edit clears both flags, so the next press sends
            // a fresh request, and it restores the default error, button, background and text
            // color state.
            override fun afterTextChanged(s: Editable?) {
                // this function is called when the user enters any text or changes the existing
                //(click on the 2 of 333 to write a 2)
                if(thereWasAnError){
                    KotlinLogger.logInfo("$TAG Function addTextChangedListener inside afterTextChanged,the text was changed after an error")
                    thereWasAnError = false
                    loginButtonWasChecked = false
                    binding.codeErrorClient.visibility = View.GONE
                    binding.clientLoginButton.visibility = View.VISIBLE
                    binding.disabeledLoginButtonClient.visibility = View.GONE
                    binding.userEntryCode.setItemBackground(resources.getDrawable(R.drawable.backgournd_for_login_input,context?.theme))
                    binding.userEntryCode.setTextColor(resources.getColor(R.color.circular_progress_default_subtitle,context?.theme))

                }

            }

        })

        // The keyboard's Done action takes the same path as the login button. Returning true
        // consumes it, and any other action falls through to default handling.
        binding.userEntryCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KotlinLogger.logInfo("$TAG Function setOnEditorActionListener pressed done button on keyboard")
                checkCodeAndDoLogin()
                true
            } else false
        }

        // play a click sound and try to log in
        binding.clientLoginButton.setOnClickListener {
            KotlinLogger.logInfo("$TAG Function setOnClickListener pressed lo in button")
            Utils.playSfxSound(context = this.requireContext(), sfxId = R.raw.button_tuch, 0.3f, 0.3f)
            checkCodeAndDoLogin()
        }

        // A tap on the background hides the keyboard.
        binding.clientLoginConstraintLayout.setOnClickListener {
            KotlinLogger.logInfo("$TAG Function setOnClickListener, the constraint layout ws pressed the keyboard hidden")
            hideSoftKeyboard(requireActivity())
        }


        // Connectivity is watched only when the app is up to date. Otherwise the check at the end
        // of this method disables login.
        if (ntVW.isUpdated) {

            //state to control the UI state
            connectivityObserver = NetworkConnectivityObserver(requireContext())

            (connectivityObserver as NetworkConnectivityObserver).observe().onEach {
                // Each Available status asks the server for its status, and the reply arrives in
                // connectionP. Any other status switches to the offline UI at once.
                if (it == ConnectivityObserver.Status.Available) {
                    ntVW.testConnectionStatus("it-IT")
                } else {
                    offlineUIManagement()
                }
            }.launchIn(lifecycleScope)

            // now start observ the ntwork
            ntVW.connectionP.observe(viewLifecycleOwner, Observer { response ->

                if (response.isSuccessful) {
                    onlineUIManagement()
                } else {
                    // Only a 502 counts as offline. A 401 or 500, for example, still shows the
                    // server answered, so the button stays enabled.
                    if (response.code() != 502) {
                        onlineUIManagement()
                    } else {
                        offlineUIManagement()
                    }
                }
            })

        }

        // Any wifiLoginStatus other than -1 shows the offline UI when the view is created.
        if(ntVW.wifiLoginStatus != -1) offlineUIManagement()

        //display the version number
        _fagmentBinding?.fwVersione?.text = "V 1.1.1.1"

        // Runs last, so it overrides the button state set above. With an outdated app no
        // connectivity observer exists to re-enable the button.
        if (!ntVW.isUpdated){
            binding.codeErrorClient.visibility = View.VISIBLE
            binding.codeErrorClient.text = requireContext().getString(R.string.clientLoginAppNotUpdatedMessage)
            binding.clientLoginButton.visibility = View.GONE
            binding.disabeledLoginButtonClient.visibility = View.VISIBLE
        }

    }

    /**
     * Hides the keyboard for whichever view has focus. With no focused view, the token passed is
     * null.
     */
    fun hideSoftKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0);
    }



    private fun checkCodeAndDoLogin(){

        val code = binding.userEntryCode.text.toString()
        // Holds the last three characters. For example, 12000 is rejected and 12345 proceeds. A
        // code shorter than three characters is compared whole, so it always proceeds.
        val leadingzeros = code.takeLast(3)

        // a code ending in 000 is rejected as a wrong code
        if (leadingzeros != "000"){
            doLogin()

        }else{
            // show an error
            uiForLoginCodeError()
        }

    }


    private fun doLogin(){
        //allow to do the login
        val temp = resources.getString(R.string.clientEmailProvider)
        // The code is the local part of the email, joined to a provider suffix from resources. The
        // password is the code with a fixed suffix appended.
        val email = binding.userEntryCode.text.toString() + temp
        val password = binding.userEntryCode.text.toString()+ "no"

        // Without a connection, no request is sent and no observer is attached. Only the offline
        // UI shows.
        if (ntVW.hasNetworkConnection()) {

            // send the login request only once until the code is changed after an error
            if (!loginButtonWasChecked) {
                (ntVW::loginPatient)(email, password)

                // Marked right after sending, so repeated presses don't send again until an edit
                // after an error or a network failure clears the flag.
                loginButtonWasChecked = true
            }


            // one observer at a time: the ones left by earlier presses would repeat the writes
            ntVW.loginPatientResourceResponse.removeObservers(viewLifecycleOwner)
            // LiveData replays its latest value to a new observer. A press while
            // loginButtonWasChecked is true therefore handles the last response again instead of
            // sending a new request.
            ntVW.loginPatientResourceResponse.observe(viewLifecycleOwner, Observer { response ->

                if (response != null) {

                    // Null values and Loading are ignored. Only Success and Error change the
                    // screen.
                    when (response) {

                        is Resource.Success -> {
                            //first detele all entries currently in database

                            lsVM.clearLoginSessionTable()

                            binding.codeErrorClient.visibility = View.GONE

                            val patientId = response.data?.data?.id!! //the id of the patient
                            val sessionId = response.data?.data?.patient_id!! // in realtà è il session id
                            // Each double-bang here and below throws if the reply lacks that
                            // field, rather than storing a partial session.
                            val responseHeaders = response.headers!!
                            Utils.addLoginSession(sessionId,responseHeaders,lsVM,false)


                            // The display name is the first name and last name joined by a space,
                            // for example Anna Rossi.
                            val t = "${response.data?.patient!!.name} ${ response.data!!.patient.lastname}"

                            // open the client main activity after a short delay
                            val handler = Handler()
                            // After 150 ms the host, cast to LoginActivity, opens the client main
                            // screen. It passes the session id, the display name and the code in
                            // upper case, so ab123 becomes AB123.
                            handler.postDelayed(object : Runnable {
                                override fun run() {
                                    (activity as LoginActivity).
                                    goToClientMainActivity(
                                        response.data?.data?.patient_id!!,//session Id
                                        t,
                                        binding.userEntryCode.text.toString().uppercase()
                                    )

                                }
                            }, 150L)

                        }
                        is Resource.Error -> {
                            //detect if this is a net work error
                            if (response.message == requireContext().getString(R.string.errorNoInternetCOnnection) || response.message == "502") {
                                // A network failure is detected by the no-connection message or
                                // the text 502. It clears the sent flag so the user can retry
                                // without editing. Any other error counts as a wrong code.
                                loginButtonWasChecked = false
                                offlineUIManagement()
                            }else{
                                uiForLoginCodeError()
                            }

                        }
                        is Resource.Loading -> {

                        }
                        else -> {}
                    }
                }
            })
        } else {
            offlineUIManagement()
        }
    }

    /**
     * Used by the connectivity, status and login paths. It disables login and shows the
     * no-connection message, but leaves the input styling and thereWasAnError unchanged.
     */
    private fun offlineUIManagement() {
        binding.codeErrorClient.visibility = View.VISIBLE
        binding.codeErrorClient.text = requireContext().getString(R.string.clientLoginNoConnection)
        binding.clientLoginButton.visibility = View.GONE
        binding.disabeledLoginButtonClient.visibility = View.VISIBLE
    }

    /**
     * Hides any error text and enables the login button. The input's background and color are not
     * touched.
     */
    private fun onlineUIManagement() {
        binding.codeErrorClient.visibility = View.GONE
        binding.clientLoginButton.visibility = View.VISIBLE
        binding.disabeledLoginButtonClient.visibility = View.GONE
    }

    /**
     * Sets thereWasAnError first, so the text watcher undoes this styling on the next edit. The
     * button stays disabled until that edit or an online status.
     */
    private fun uiForLoginCodeError() {
        thereWasAnError = true
        binding.codeErrorClient.visibility = View.VISIBLE
        binding.codeErrorClient.text = requireContext().getString(R.string.clientLoginError)
        binding.clientLoginButton.visibility = View.GONE
        binding.disabeledLoginButtonClient.visibility = View.VISIBLE
        binding.userEntryCode.setItemBackground(resources.getDrawable(R.drawable.background_for_login_input_error,context?.theme))
        binding.userEntryCode.setTextColor(resources.getColor(R.color.white,context?.theme))
    }

}
