/*
 * Patient login screen: the user types an entry code, which is turned into credentials prefixed
 * with the center link code and sent through NetworkViewModel. On success it stores a login
 * session through LoginSessionViewModel and hands off to LoginActivity. Connectivity events and a
 * server check switch between the enabled and disabled login buttons and set the message in
 * codeErrorClient. The tool tied to the product code is looked up in onCreate and shown 300 ms
 * after the view is built. The flags loginButtonWasChecked and thereWasAnError are shared by the
 * login observer and the text watcher, so only one request is sent until an error appears and the
 * code is edited.
 */
package it.dorriza.euleriaapp.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.LoginActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.Configuration
import it.dorriza.euleriaapp.data.GymProductMapViewModel
import it.dorriza.euleriaapp.data.GymProductMapViewModelFactory
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentClientLogin2Binding
import it.dorriza.euleriaapp.interfaces.ConnectivityObserver
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.NetworkConnectivityObserver
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider

import java.io.File

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ClientLogin2 : Fragment() {

    /**
     * Set when a login request is sent. It is cleared by a no-connection error or by editing the
     * code after an error. While it is true, doLogin sends no new request and only re-attaches to
     * the pending result.
     */
    private var loginButtonWasChecked = false
    private val TAG = ClientLogin2::class.java.simpleName
    /**
     * Scoped to the activity, so the login result, wifiLoginStatus and connection state outlive
     * this fragment's view.
     */
    private val ntVW: NetworkViewModel by activityViewModels{
        NetworkViewModelProvider(
            (activity?.application as GymApplication),
            NetworkRepository()
        )
    }

    private var _fragmentBinding: FragmentClientLogin2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Callbacks that may run after the view is
     * gone use the nullable _fragmentBinding instead.
     */
    val binding get() = _fragmentBinding!!

    /**
     * Set only by a wrong-code error in doLogin. The next edit of the code reads it to restore the
     * normal input look.
     */
    private var thereWasAnError:Boolean = false

    private val lsVM: LoginSessionViewModel by activityViewModels {
        LoginSessionViewModelFactory(
            (activity?.application as GymApplication).database
                .loginSessionDao()
        )
    }

    private val gymProductMapVM: GymProductMapViewModel by activityViewModels {
        GymProductMapViewModelFactory(
            (activity?.application as GymApplication).database
                .gymProductMapDao()
        )
    }

    /**
     * Filled asynchronously in onCreate. It stays null if the product code has no tool or the
     * lookup has not finished when timeoutTool runs.
     */
    private var myAssociatedTool: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            myAssociatedTool = gymProductMapVM.getTool(Constants.PRODUCT_CODE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _fragmentBinding = FragmentClientLogin2Binding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data binding observe LiveData with the view's lifecycle and exposes this fragment
        // to the layout as client.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.client = this

        // Without the exercises module the patient screen is skipped for professional login. The
        // empty catch lets setup continue if navigation throws.
        try {
            if (!Utils.hasExercisesModule) {
                view.findNavController()
                    .navigate(
                        R.id.action_clientLogin2_to_professionalLogin
                    )
            }
        } catch (exception: Exception) {
        }

        // The delay gives the onCreate coroutine time to fill myAssociatedTool. The callback is
        // removed in onDestroyView so it cannot touch a cleared binding.
        toolHandler.postDelayed(timeoutTool, 300L)


        _fragmentBinding?.textEntrAsProfessional?.setOnClickListener {
            KotlinLogger.logInfo("$TAG Function setOnClickListener inside,textEntrAsProfessional was pressed")
            it.findNavController()
                .navigate(
                    R.id.action_clientLogin2_to_professionalLogin
                )
        }


        val patientLoginMessage = resources.getString(R.string.patientLoginPageMessage)
        // The string resource holds HTML markup, which legacy mode renders as styled text.
        val styledTextHeader = Html.fromHtml(patientLoginMessage, Html.FROM_HTML_MODE_LEGACY)
        _fragmentBinding?.clientLoginMessage?.setText(styledTextHeader)

        // Starts with the enabled button; later connectivity and update checks may swap it for the
        // disabled one.
        _fragmentBinding?.clientLoginButton?.visibility = View.VISIBLE
        _fragmentBinding?.disabeledLoginButtonClient?.visibility = View.GONE

        //Ripristina lo sfondo e il colore del codice di entrata, riattiva il pulsante di login e
        //nasconde l'errore se l'utente modifica il codice dopo un errore
        _fragmentBinding?.userEntryCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Acts only right after a failed login. Clearing both flags lets the next press send a
            // fresh request, and the error text, background and color return to normal.
            override fun afterTextChanged(p0: Editable?) {
                if(thereWasAnError) {
                    KotlinLogger.logInfo("$TAG Function addTextChangedListener inside afterTextChanged,the text was changed after an error")

                    thereWasAnError = false
                    loginButtonWasChecked = false
                    _fragmentBinding?.codeErrorClient?.visibility = View.GONE

                    _fragmentBinding?.clientLoginButton?.visibility = View.VISIBLE
                    _fragmentBinding?.disabeledLoginButtonClient?.visibility = View.GONE
                    _fragmentBinding?.userEntryCode?.setItemBackground(resources.getDrawable(R.drawable.backgournd_for_login_input2, context?.theme))
                    _fragmentBinding?.userEntryCode?.setTextColor(resources.getColor(R.color.black, context?.theme))
                }
            }
        })


        // The keyboard's Done key acts like the login button. Returning true marks the action
        // handled, so the default IME behaviour does not run.
        _fragmentBinding?.userEntryCode?.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if ( actionId == EditorInfo.IME_ACTION_DONE) {
                KotlinLogger.logInfo("$TAG Function setOnEditorActionListener pressed done button on keyboard")

                doLogin()

                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })






        _fragmentBinding?.clientLoginButton?.setOnClickListener {
            KotlinLogger.logInfo("$TAG Function setOnClickListener pressed lo in button")
            //suoni bottoni
            Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f,0.3f)
            doLogin()
        }

        try {
            // Reads configurationGym.json from app-specific external storage. product_code and
            // center_link_code overwrite the Constants values, with the link code upper-cased. A
            // missing file, bad JSON or a null field falls into the empty catch and leaves the
            // earlier Constants values in place.
            val file = File(requireContext().getExternalFilesDir(null), "configurationGym.json")
            val jsonString = file.bufferedReader().use {it.readText()}
            config = Gson().fromJson(jsonString, object : TypeToken<Configuration>() {}.type)
            Constants.PRODUCT_CODE = config.product_code!!
            Constants.CENTER_LINK_CODE = config.center_link_code!!.uppercase()
        } catch (e:Exception){

        }

        // Tapping the background hides the soft keyboard.
        _fragmentBinding?.clientLoginConstraintLayout?.setOnClickListener{
            KotlinLogger.logInfo("$TAG Function setOnClickListener, the constraint layout ws pressed the keyboard hidden")
            requireActivity().hideSoftKeyboard()
        }

        // Connectivity is watched only when the app is up to date; otherwise the not-updated
        // message below takes over. Each Available status starts a server check whose answer
        // arrives in connectionP, and any other status shows the offline state at once.
        if(ntVW.isUpdated()) {
            connectivityObserver = NetworkConnectivityObserver(requireContext())
            connectivityObserver.observe()
                .onEach {
                    when (it) {
                        ConnectivityObserver.Status.Available -> ntVW.testConnectionStatus("it-IT")

                        else -> {
                            offlineUIManagement()
                        }
                    }
                }.launchIn(this.lifecycleScope)

            // A successful check, or any HTTP failure except 502, counts as online. Only 502 is
            // treated as the server being unreachable.
            ntVW.connectionP.observe(viewLifecycleOwner){ it ->
                val success = it.isSuccessful
                if(success){
                    onlineUIManagement()
                } else {
                    when(it.code()){
                        502 ->offlineUIManagement()
                        else ->onlineUIManagement()
                    }
                }
            }
        }

        // Any wifiLoginStatus other than -1 starts the screen in the offline state.
        if(ntVW.wifiLoginStatus != -1) {
            offlineUIManagement()
        }

        _fragmentBinding?.fwVersione?.setText("V 1.1.1.1")

        // Runs last, so it overrides the online or offline layout set above: the login button is
        // disabled and this message replaces any connection text.
        if(!ntVW.isUpdated()) {
            _fragmentBinding?.codeErrorClient?.visibility = View.VISIBLE
            _fragmentBinding?.codeErrorClient?.text = requireContext().getString(R.string.clientLoginAppNotUpdatedMessage)
            _fragmentBinding?.clientLoginButton?.visibility = View.GONE
            _fragmentBinding?.disabeledLoginButtonClient?.visibility = View.VISIBLE
        }
    }

    /**
     * Declared as a member extension, so it can only be called inside this fragment. With no
     * focused view, a null window token is passed.
     */
    fun Activity.hideSoftKeyboard() {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)

    }
    /**
     * Assigned only when the configuration file parses. It is read only inside that same try
     * block.
     */
    private lateinit var config: Configuration

    /**
     * Username is CENTER_LINK_CODE plus the typed code upper-cased. For example, link code "AB"
     * and input "x7" give "ABX7", and the email is that username followed by the
     * clientEmailProvider suffix. Without a network connection only the offline state is shown.
     */
    private fun doLogin(){
        val temp = resources.getString(R.string.clientEmailProvider)
        val username = Constants.CENTER_LINK_CODE +_fragmentBinding?.userEntryCode?.text.toString().uppercase()
        val email = username + temp
        val password = username.uppercase() + "no"
        if(ntVW.hasNetworkConnection()) {

            //Se il pulsante di login è già stato premuto evita di fare una request identica ad
            //un'altra che forse sta già andando avanti
            if(!loginButtonWasChecked) {
                ntVW.loginPatientWith3(email, password)
                loginButtonWasChecked = true

            }
            // one observer at a time: the ones left by earlier presses would repeat the writes
            ntVW.loginPatientWith3ResourceResponse.removeObservers(viewLifecycleOwner)
            // LiveData replays its latest value to a new observer. A press after an earlier result
            // therefore sees that result at once, without a new request.
            ntVW.loginPatientWith3ResourceResponse.observe(viewLifecycleOwner){response->
                val validPatientLogin = response is Resource.Success
                if (validPatientLogin) {

                    // Old sessions are cleared before addLoginSession stores the new patient's
                    // session built from the response headers.
                    lsVM.clearLoginSessionTable()
                    _fragmentBinding?.codeErrorClient?.visibility = View.GONE

                    //ho accesso all'oggetto response e persino agli header

                    val gottenPatientLoginReponse = response.data!!

                    // Dereferenced only so that a response without an id throws here; the value is
                    // not kept.
                    response.data?.data?.id!!
                    val patientId = response.data?.data?.patient_id!!

                    val headers = response.headers!!
                    Utils.addLoginSession(patientId, headers,lsVM,false)

                    val name = gottenPatientLoginReponse.patient.name
                    val surname = gottenPatientLoginReponse.patient.lastname
                    val nameSurname = "$name $surname"
                    // Navigation runs 150 ms later on the main looper. It reads the entry code
                    // from the binding again at that moment and casts the host activity to
                    // LoginActivity.
                    Handler().postDelayed({
                        (activity as LoginActivity).goToClientMainActivity(response.data?.data?.patient_id!!, nameSurname, _fragmentBinding?.userEntryCode?.text.toString().uppercase())
                    }, 150)

                } else {

                    val isError = response is Resource.Error
                    if (isError) {

                        val errore = response.message
                        // The no-internet message or "502" counts as a connectivity failure: the
                        // flag is cleared so a later press retries, and the offline state is
                        // shown. Any other error is treated as a wrong code.
                        if (errore == requireContext().getString(R.string.errorNoInternetCOnnection) || errore == "502" ) {
                            loginButtonWasChecked = false
                            offlineUIManagement()
                        } else {
                            // loginButtonWasChecked stays true, so repeated presses do not resend
                            // the same code until the user edits it and the text watcher resets
                            // both flags.
                            thereWasAnError = true

                            _fragmentBinding?.codeErrorClient?.visibility = View.VISIBLE
                            _fragmentBinding?.codeErrorClient?.text = requireContext().getString(R.string.clientLoginError)

                            _fragmentBinding?.clientLoginButton?.visibility = View.GONE
                            _fragmentBinding?.disabeledLoginButtonClient?.visibility = View.VISIBLE

                            _fragmentBinding?.userEntryCode?.setItemBackground(resources.getDrawable(R.drawable.background_for_login_input_error, context?.theme))
                            _fragmentBinding?.userEntryCode?.setTextColor(resources.getColor(R.color.black, context?.theme))
                        }
                    }

                    val isLoading = response is Resource.Loading
                    if (isLoading) {

                    }
                }
            }
        }else offlineUIManagement()
    }

    /**
     * Shared by the connectivity callbacks and doLogin. It overwrites whatever codeErrorClient
     * showed, including a wrong-code error.
     */
    private fun offlineUIManagement(){
        _fragmentBinding?.codeErrorClient?.visibility = View.VISIBLE
        _fragmentBinding?.codeErrorClient?.text = requireContext().getString(R.string.clientLoginNoConnection)

        _fragmentBinding?.clientLoginButton?.visibility = View.GONE
        _fragmentBinding?.disabeledLoginButtonClient?.visibility = View.VISIBLE
    }

    /**
     * Hides any error text, so a successful connection check also clears a wrong-code or
     * not-updated message.
     */
    private fun onlineUIManagement(){
        _fragmentBinding?.codeErrorClient?.visibility = View.GONE
        _fragmentBinding?.clientLoginButton?.visibility = View.VISIBLE
        _fragmentBinding?.disabeledLoginButtonClient?.visibility = View.GONE
    }


    /**
     * Initialized only on the up-to-date path in onViewCreated.
     */
    private lateinit var connectivityObserver: NetworkConnectivityObserver

    private var toolHandler = Handler()
    /**
     * The tool key is used as a string resource name for the label and picks the frame color. For
     * example, "stairs" shows that string inside a cyan outline. Keys not listed keep the default
     * background.
     */
    private val timeoutTool = Runnable {
        if(myAssociatedTool != null){
            binding.toolContainerPatient.visibility = View.VISIBLE
            val restoreScript = myAssociatedTool

            val toolID =  resources.getIdentifier(restoreScript, "string", context?.packageName)
            val toolName = resources.getString(toolID)

            binding.toolNamePatientLogin.setText(toolName)
            when(restoreScript){
                "mirror" -> binding.toolContainerPatient.background =  resources.getDrawable(R.drawable.rounded_pink_outline_white_background, context?.getTheme())
                "stairs" -> binding.toolContainerPatient.background = resources.getDrawable(R.drawable.rounded_cyan_outline_white_background, context?.getTheme())
                "bed" -> binding.toolContainerPatient.background = resources.getDrawable(R.drawable.rounded_violet_outline_white_background, context?.getTheme())
                "parallel_bars" -> binding.toolContainerPatient.background = resources.getDrawable(R.drawable.rounded_yellow_outline_white_backgorund, context?.getTheme())
                "wall_bars" ->binding.toolContainerPatient.background = resources.getDrawable(R.drawable.rounded_blue_outline_white_background, context?.getTheme())
                else ->{

                }
            }

        } else {
            binding.toolContainerPatient.visibility = View.GONE
        }
    }

    /**
     * Callbacks are removed before the binding is cleared, because timeoutTool uses the non-null
     * binding getter.
     */
    override fun onDestroyView() {
        toolHandler.removeCallbacks(timeoutTool)
        super.onDestroyView()
        _fragmentBinding = null
    }
}
