package it.dorriza.euleriaapp.fragment

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.LoginActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.GymProductMapDao
import it.dorriza.euleriaapp.data.GymProductMapViewModel
import it.dorriza.euleriaapp.data.GymProductMapViewModelFactory
import it.dorriza.euleriaapp.data.LoginSessionDao
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModelFactory
import it.dorriza.euleriaapp.data.Profesional
import it.dorriza.euleriaapp.data.ProfesionalDao
import it.dorriza.euleriaapp.data.ProfessionalViewModel
import it.dorriza.euleriaapp.data.ProfessionalViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentProfessionalLoginBinding
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.Constants
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider

/*
fragment used to login a professional user, with or without internet connection
* the fragment has a keyboard configuration
* */

class ProfessionalLogin : Fragment() {

    // Tells if the login request was already sent, so it is not sent again
    private var loginButtonWasChecked = false

    //This is an important var that tells about the status, if their is an error the variable must be true
    private var thereIsAnError = false

    //TAG value for the right logging
    private val TAG: String = ProfessionalLogin::class.java.simpleName

    // if an associated tool with the product exists, the view will appear at the login, we have to check if that exist or not
    private var myAssociatedTool : String? =null

    //Here we have the view binding variable declaration
    private var _fagmentBinding : FragmentProfessionalLoginBinding? = null

    //This is the actual binding variabe
    private val binding get() = _fagmentBinding!!

    //Here we have the declaration of all the view models shared with the activity
    private val ntVW: NetworkViewModel by activityViewModels {
        NetworkViewModelProvider((activity?.application as GymApplication), NetworkRepository())
    }
    private val lsVM: LoginSessionViewModel by activityViewModels {
        val loginSessionDao : LoginSessionDao =
            (activity?.application as GymApplication).database.loginSessionDao()
        LoginSessionViewModelFactory(loginSessionDao)
    }
    private val professionalVVM: ProfessionalViewModel by activityViewModels{
        val productDao : ProfesionalDao =
            (activity?.application as GymApplication).database.professionaDao()
        ProfessionalViewModelFactory(productDao)
    }
    private val gymProductMapVM: GymProductMapViewModel by activityViewModels {
        val gymProductMapDao : GymProductMapDao =
            (activity?.application as GymApplication).database.gymProductMapDao()
        GymProductMapViewModelFactory(gymProductMapDao)
    }

    /**
     * Stays empty until the coroutine in onViewCreated returns, so an offline login tried before
     * then reports no professionals.
     */
    private var professionals : List<Profesional> = listOf()

    private var password = " "

    /*
    * Here we have the onCreate function, it has the optional bundle argument saveInstanceState
    * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns autofill off for the whole window, including every descendant view.
        activity?.window?.decorView?.importantForAutofill =
            View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        lifecycleScope.launch{
            // Read later by timeoutTool. The result may arrive after that runnable has already
            // run.
            myAssociatedTool = gymProductMapVM.getTool(Constants.PRODUCT_CODE)
        }
    }

    /*
    * Here we have the onCreateView function that has as return value the create view
    * */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _fagmentBinding = FragmentProfessionalLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    /*
    * onViewCreated function that expose the view excecution function
    * the function receive as argument the view type
    * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Lets the layout's data bindings observe LiveData for the view's lifetime.
            lifecycleOwner = viewLifecycleOwner
            profesional = this@ProfessionalLogin
        }
        // INVISIBLE rather than GONE, so the hidden layout still takes its space.
        if(!Utils.hasExercisesModule)binding.linearLayout2.visibility = View.INVISIBLE
        toolHandler.postDelayed(timeoutTool,300)

        //Here was implemented an setOnClickListener for back to train button
        // the operation of this bttton is to back to the client login from the professional user login
        binding.backTextView.setOnClickListener{
            KotlinLogger.logInfo("$TAG Function setOnClickListener textview to fobac to the client login was pressed")
            Navigation.findNavController(it).navigate(R.id.action_professionalLogin_to_clientLogin2)
        }

        //Here we recuperate from the local database a list with one professionals
        // that value is taken because was expected that at the local DB will be only one profesional
        lifecycleScope.launch{
            professionals = professionalVVM.getProfessionals()

            //Here we check if the receive list is not empty
            if(professionals.isNotEmpty())
            {
                // Safe-call on the nullable binding because lifecycleScope follows the fragment,
                // not its view, so this can resume after onDestroyView has cleared the binding.
                _fagmentBinding?.userProfessional?.setText(professionals[0].email)
            }
        }

        val text = resources.getString(R.string.professionalLoginPageMessage)
        // The message resource contains HTML markup. This overload of fromHtml needs API 24.
        val styledText = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        _fagmentBinding?.professionalLoginMessage?.text = styledText
        _fagmentBinding?.fwVersione?.text = "V 1.1.1.1"

        //Here was implemented an setOnClickListener for hidden de keyboard if it is visible and the main constraint layout was tuched
        binding.profesionalLoginConstrinint.setOnClickListener {
            KotlinLogger.logInfo("$TAG Function setOnClickListener constraint, was tuched so keyboard hidden")
            requireActivity().hideSoftKeyboard()
        }

        //Here was implemented the observer for if the value of user edit text changed and an error was was occured ,so should be
        // changed the UI to it previous state
        binding.userProfessional.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int){}
            override fun afterTextChanged(p0: Editable?) {
                // Fields are restyled only after an error, so ordinary typing leaves the UI
                // untouched.
                if(thereIsAnError)
                {
                    KotlinLogger.logInfo("$TAG Function addTextChangedListener on the user edit text, an error occurred and the ui changed back to normal")
                    changeBackInputFields()
                }
            }
        })


        //Here was implemented the observer for if the value of password edit text changed and an error was was occured ,so should be
        // changed the UI to it previous state
        binding.passwordProfessional.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                if(thereIsAnError)
                {
                    KotlinLogger.logInfo("$TAG Function addTextChangedListener on the password edit text, an error occurred and the ui changed back to normal")
                    changeBackInputFields()
                }
            }
        })

        //Here we have the part responsible for the autofill state
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val autofillManager =
                ContextCompat.getSystemService(requireContext(), AutofillManager::class.java)!!
            autofillManager.disableAutofillServices()
            binding.passwordProfessional.importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO

        }
        //Here we listen the when  Done button on keyboard was pressed to start to login
        // this is an alternative to the usage of the button from the app
        binding.passwordProfessional.setOnEditorActionListener {_, keyCode, _ ->
            if (keyCode == EditorInfo.IME_ACTION_DONE) {
                KotlinLogger.logInfo("$TAG Function setOnEditorActionListener the done button on keyboard was pressed login will start")
                doLogin()
                // Returning true consumes the Done action, so the keyboard's default handling does
                // not run as well.
                return@setOnEditorActionListener true
            }else{
                return@setOnEditorActionListener false
            }
        }

        //Here was implemented an setOnClickListener for start the login operation
        binding.professionalLoginButton.setOnClickListener{
            KotlinLogger.logInfo("$TAG Function setOnClickListener the login was pressed login will start")
            Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3f, 0.3f)
            doLogin()
        }
    }

    /*
     * A small function that hidden the keyboard
     */
    fun Activity.hideSoftKeyboard() {
        (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            currentFocus?.windowToken, 0
        )
    }

    /*
    * Here begins the login operation
     * User email and password are taken and checked; if they are valid the MainActivity is opened,
     * otherwise a graphical alert with the login error is shown
     * Part 1: with a network connection and an updated state the login API is used with email and password
     * Part 2: otherwise the credentials stored in the local DB are checked (offline login)
    * */
    private fun doLogin() {

        //Here begins the part 1 of the login operation
        if(ntVW.hasNetworkConnection() && ntVW.isUpdated())
        {
            //If the login request was not sent yet, it is sent now
            if(!loginButtonWasChecked)
            {
                // Only one request is sent per attempt. The flag is reset by a network error and by
                // changeBackInputFields, after the user edits a field following an error.
                ntVW.login(binding.userProfessional.text.toString(),binding.passwordProfessional.text.toString())
                loginButtonWasChecked = true
            }
            //Here is the observer for login answer response (one at a time: the ones left by
            // earlier presses would repeat the writes)
            ntVW.loginResourceResponse.removeObservers(viewLifecycleOwner)
            ntVW.loginResourceResponse.observe(viewLifecycleOwner) {
                //If no error has happened on the login operation so we have a success object that get delivered from the API response
                if (it is Resource.Success) {

                    // The table is emptied before the new professional is inserted, so it holds
                    // just this one row, which offlineLogin reads as professionals[0].
                    professionalVVM.clearProfessionalTable()

                    binding.codeErrorProfessional.visibility = View.GONE

                    // The response must contain the professional id
                    it.data?.data?.id!!

                    //Here we continue the login operation with addition of the login session information got it from de API to DB
                    lsVM.clearLoginSessionTable()

                    //Here begins a "little task" delay
                    @Suppress("DEPRECATION")
                    Handler().postDelayed({
                        // Runs 100 ms after the tables were cleared. MainActivity is opened at 500
                        // ms, after this save.
                        Utils.addLoginSession(it.data?.data?.id!!, it.headers!!, lsVM, true)

                        val name = it.data?.data?.name
                        val surname = it.data?.data?.surname
                        val avatar = it.data?.data?.avatar?.thumb?.url
                        // The password is stored only after Utils.encryptPassword, the same
                        // transform offlineLogin applies to the typed password before comparing.
                        professionalVVM.insertProfessional(
                            Profesional(
                                it.data?.data?.id!!,
                                name!!,
                                surname!!,
                                avatar,
                                binding.userProfessional.text.toString(),
                                Utils.encryptPassword(binding.passwordProfessional.text.toString())
                            )
                        )

                    }, 100L)

                    //Here begins a "little task" delay for calling the MainActivity
                    @Suppress("DEPRECATION")
                    Handler().postDelayed({
                        //The LoginActivity opens the MainActivity for this professional
                        (activity as LoginActivity).goToMainActivity(it.data?.data?.id!!)
                    },500L)

                    //Here begins the part 2 of the login operation
                } else if (it is Resource.Error) {

                    //No internet connection or a 502 answer: the offline login is used
                    if (it.message.equals(getString(R.string.errorNoInternetCOnnection)) || it.message.equals("502") ) {
                        loginButtonWasChecked = false

                        //Here begins let us say a "little task" delay
                        @Suppress("DEPRECATION")
                        Handler().postDelayed({

                            //Here finally begins the offline login operation
                            if (_fagmentBinding != null) offlineLogin(1)

                        }, 2500L)

                        //Any other error is a login error
                    } else {
                        // loginButtonWasChecked stays true here, so pressing login again
                        // re-observes the response without sending a new request until a field is
                        // edited.
                        loginErrorUiManagment()
                    }
                }
            }
            //Here begins the part 2 of the login operation
        }else{
            // No connection, or not updated: check the stored credentials at once, with wasWifiOn
            // = 0.
            offlineLogin(0)
        }

    }

    /**
     * wasWifiOn is 1 when the online login failed for lack of connection or a 502, and 0 when it
     * was never tried. It is passed on to goToMainActivityOffline.
     */
    private fun offlineLogin(wasWifiOn: Int){
        if(professionals.isNotEmpty())
        {
            val email: String = binding.userProfessional.text.toString()
            if(email == professionals[0].email)
            {
                // Both sides pass through Utils.encryptPassword, so the stored value is never
                // compared with plain text.
                if(Utils.encryptPassword(binding.passwordProfessional.text.toString()) == professionals[0].password)
                {
                    // Short delay before opening the MainActivity
                    @Suppress("DEPRECATION")
                    Handler().postDelayed({

                        //The LoginActivity opens the MainActivity in offline mode
                        (activity as LoginActivity).goToMainActivityOffline(professionals[0].idProfesional,wasWifiOn)

                    }, 150L)
                } else {
                    loginErrorUiManagment()
                }
            }else{
                loginErrorUiManagment()
            }
        }else{
            // With an empty local table a distinct message is shown. thereIsAnError is not set, so
            // editing the fields does not hide it.
            binding.codeErrorProfessional.visibility = View.VISIBLE
            binding.codeErrorProfessional.text = getString(R.string.noProfessionalsInDB)
        }
    }

    /*
    * Here we have a function that manages the UI so it reset the input login fields to the same value as before login error
    * */
    private fun changeBackInputFields() {

        thereIsAnError = false
        // Allows a fresh login request after the user has corrected the input.
        loginButtonWasChecked = false
        // Clears end-icon listeners before the end-icon mode is reset below.
        binding.textLayputPasswordProfessional.clearOnEndIconChangedListeners()
        binding.codeErrorProfessional.visibility = View.GONE
        binding.layoutEmailProfessional.background = resources.getDrawable(R.drawable.backgournd_for_login_input2,context?.theme)
        binding.layoutPaswordProfessional.background = resources.getDrawable(R.drawable.backgournd_for_login_input2,context?.theme)
        binding.passwordLabel.setTextColor(resources.getColor(R.color.main_color,context?.theme))
        binding.passwordProfessional.setTextColor(resources.getColor(R.color.circular_progress_default_subtitle,context?.theme))
        binding.emailLabel.setTextColor(resources.getColor(R.color.main_color,context?.theme))
        binding.userProfessional.setTextColor(resources.getColor(R.color.circular_progress_default_subtitle,context?.theme))
        binding.textLayoutEmailProfessional.setBoxBackgroundColor(resources.getColor(R.color.transparentColor,context?.theme))
        binding.textLayputPasswordProfessional.setBoxBackgroundColor(resources.getColor(R.color.transparentColor,context?.theme))
        binding.textLayoutEmailProfessional.setBoxStrokeColorStateList(resources.getColorStateList(R.color.input_login_professional,context?.theme))
        binding.textLayputPasswordProfessional.setBoxStrokeColorStateList(resources.getColorStateList(R.color.input_login_professional,context?.theme))
        // Restores the password toggle that loginErrorUiManagment replaced with a fixed eye
        // drawable.
        binding.textLayputPasswordProfessional.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        binding.disabeledLoginButtonProfessional.visibility = View.GONE
        binding.professionalLoginButton.visibility = View.VISIBLE
    }

    /*
    * Here was implemented the function that manages the ui so it will change the layout appearance for the manner of when a login error occurred
    * */
    private fun loginErrorUiManagment(){
        // Setting the flag makes the next edit of either field call changeBackInputFields.
        thereIsAnError=true
        binding.codeErrorProfessional.visibility = View.VISIBLE
        binding.codeErrorProfessional.text = getString(R.string.loginError)
        binding.layoutEmailProfessional.background = resources.getDrawable(R.drawable.background_for_login_input_error, context?.theme)
        binding.layoutPaswordProfessional.background = resources.getDrawable(R.drawable.background_for_login_input_error, context?.theme)
        binding.emailLabel.setTextColor(resources.getColor(R.color.redError,context?.theme))
        binding.passwordLabel.setTextColor(resources.getColor(R.color.redError,context?.theme))
        binding.textLayoutEmailProfessional.setBoxStrokeColorStateList(resources.getColorStateList(R.color.input_login_professional_error,context?.theme))
        binding.textLayputPasswordProfessional.setBoxStrokeColorStateList(resources.getColorStateList(R.color.input_login_professional_error,context?.theme))
        binding.textLayputPasswordProfessional.endIconDrawable = resources.getDrawable(R.drawable.password_eye,context?.theme)
        // The disabled button takes the place of the login button until a field is edited.
        binding.disabeledLoginButtonProfessional.visibility = View.VISIBLE
        binding.professionalLoginButton.visibility = View.GONE
    }

    /*
     * The binding is released when the view is destroyed
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toolHandler.removeCallbacks(timeoutTool)
        // After this, the binding getter throws. Code that may run later must use _fagmentBinding.
        _fagmentBinding = null
    }
    override fun onDestroy() {
        // Drops the runnable posted in onViewCreated if it has not run yet.
        toolHandler.removeCallbacks(timeoutTool)
        super.onDestroy()
    }
    private val toolHandler = Handler()
    /**
     * Runs 300 ms after the view is created and reads the tool loaded in onCreate. If that lookup
     * has not finished yet, myAssociatedTool is still null and the container stays hidden.
     */
    private val timeoutTool = Runnable {
        if(myAssociatedTool != null) {
            binding.toolContainerProfessional.visibility = View.VISIBLE
            // The tool value must equal the name of a string resource. getIdentifier returns 0
            // when no such name exists.
            val resourceID = resources.getIdentifier(myAssociatedTool, "string", context?.packageName)
            val toolName = resources.getString(resourceID)
            binding.toolNameProfessionalLogin.setText(toolName)
            // Values not listed keep the layout's default background.
            when (myAssociatedTool) {
                "stairs" -> {
                    binding.toolContainerProfessional.background = resources.getDrawable(R.drawable.rounded_cyan_outline_white_background,context?.theme)
                }
                "parallel_bars" -> {
                    binding.toolContainerProfessional.background = resources.getDrawable(R.drawable.rounded_yellow_outline_white_backgorund,context?.theme)
                }
                "mirror" -> {
                    binding.toolContainerProfessional.background = resources.getDrawable(R.drawable.rounded_pink_outline_white_background,context?.theme)
                }
                "bed" -> {
                    binding.toolContainerProfessional.background = resources.getDrawable(R.drawable.rounded_violet_outline_white_background,context?.theme)
                }
                "wall_bars" -> {
                    binding.toolContainerProfessional.background = resources.getDrawable(R.drawable.rounded_blue_outline_white_background,context?.theme)
                }
            }
        }else{
            binding.toolContainerProfessional.visibility = View.GONE
        }
    }
}
