/*
 * Presents a form for registering a new patient, checks each field, sends a registration request
 * and, on success, saves the patient locally and updates the stored login session from the
 * response headers. Control starts when the activity-scoped UserDetailListViewModel's mSaveTheUser
 * emits true, which calls saveData. saveData runs the validators, checks the network and the
 * session, maps the pathology text to a typology code and calls ntVW.sendRegistrationRequest2. The
 * registrationResponse2 observer then handles the outcome. Text listeners raise the view model's
 * new-user-on-screen flag, onDestroyView lowers it, and the binding may only be used between
 * onCreateView and onDestroyView.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.Toast
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.MainActivity
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.LoginSession
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModelFactory
import it.dorriza.euleriaapp.data.Patient
import it.dorriza.euleriaapp.data.RegistrationRequest
import it.dorriza.euleriaapp.data.UserViewModel
import it.dorriza.euleriaapp.data.UserViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentNewUserBinding
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Resource
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.InternetConnectionDialog
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.regex.Pattern
import okhttp3.Headers

/**
 * Implements InternetConnectionDialog.InternetConnectionDialogInterface so that the dialog shown
 * on a 401 response can call onLogoutPressed back on this fragment.
 */
class NewUserFragment : Fragment(),InternetConnectionDialog.InternetConnectionDialogInterface {
    private var _fragmentBinding: FragmentNewUserBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _fragmentBinding!!

    /**
     * Today's day, month and year, filled only by getDateCalendar; month follows Calendar and is
     * zero-based, so January is 0.
     */
    private var day = 0
    private var month: Int = 0
    private var year: Int = 0

    /**
     * Activity-scoped, so every fragment of the activity shares this UserViewModel; it is built on
     * the user DAO and is used here only to insert the registered patient.
     */
    private val viewModel: UserViewModel by activityViewModels {
        UserViewModelFactory(
            (activity?.application as GymApplication).database.userDao()
        )
    }

    /**
     * Fragment-scoped through viewModels, so registrationResponse2 and the connection flag
     * observed below belong to this fragment instance only.
     */
    private val ntVW: NetworkViewModel by viewModels {
        NetworkViewModelProvider((activity?.application as GymApplication), NetworkRepository())
    }

    /**
     * Activity-scoped holder of the stored login session; saveData refuses to send while its
     * logSession is null.
     */
    private val lsVM: LoginSessionViewModel by activityViewModels {
        LoginSessionViewModelFactory(
            (activity?.application as GymApplication).database.loginSessionDao()
        )
    }
    private val TAG : String = NewUserFragment::class.java.simpleName
    /**
     * Taken from the activity's ViewModelProvider in onViewCreated and set back to null in
     * onDestroyView, so every use goes through a safe call.
     */
    private var mUserInformation : UserDetailListViewModel? = null
    private var loginSession : LoginSession? = null
    /**
     * Created in onViewCreated with this fragment as its callback; it is shown when registration
     * fails with message "401".
     */
    private lateinit var internetConnectionDialog : InternetConnectionDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        // Use data binding to get reference to the views
        _fragmentBinding = FragmentNewUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Allows data binding to observe LiveData with the lifecycle of this Fragment
        binding.lifecycleOwner = viewLifecycleOwner
        /**the binding has a reference to this fragment, so in the newUserFragment layout we can
        * directly reference its properties and methods */
        binding.nuovoUtente = this
        internetConnectionDialog = InternetConnectionDialog(requireContext(), this)
        // The same activity-scoped instance other fragments use, so the typology lists and the
        // save trigger observed below are shared with them.
        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)
        Handler().postDelayed({
        }
            , 50)

        // The dropdown lists mUserTyplogies in its own order; saveData later relies on that order
        // to find the matching entry in mUserTyologiesResponse. The !! throws if the list is null
        // at this point.
        val arrayAdpter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_item,
            mUserInformation?.mUserTyplogies?.toList()!!
        )
        binding.inputPathology.setAdapter(arrayAdpter)
        binding.inputDateOfBirth.inputType = 0x00000000


        // When the connection flag turns false, a toast is shown and the detail nav host is moved
        // to the blank fragment. That host is reached through the grandparent fragment's child
        // manager, and if any link in that chain is null, no navigation happens.
        ntVW.isConnectionOn().observe(viewLifecycleOwner) {
            if (it == false) {
                Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.noConnectionReistrationString),
                    2
                ).show()
                Log.d("yohoho", "a bello")
                parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(R.id.detailNavFragment)
                    ?.let {
                        it.findNavController().navigate(R.id.userDetailsListBlankFragment)
                    }
            }
        }

        // Handles the server's reply to sendRegistrationRequest2: Success stores the patient and
        // leaves the form, while Error re-enables saving and sorts the error by its message text.
        ntVW.registrationResponse2.observe(viewLifecycleOwner) { response ->
            if (response is Resource.Success) {
                // Maps the checked radio button to the gender text sent to the local database; the
                // single space is used when neither button is checked.
                val userSessoType =
                    when (binding.radioGroup.checkedRadioButtonId){
                        R.id.radioButton -> "male"
                        R.id.radioButton2 -> "female"
                        else -> " "
                    }
                ntVW.setIsConnectionOnFlag(true)
                // Requires the success response to carry headers; they become the new stored
                // session through loginSessionManagement.
                loginSessionManagement(response.headers!!)
                // The local record uses the server-assigned id and link_code from the response, so
                // it matches the patient just created remotely. Weight and height are re-parsed
                // from the fields with toInt.
                viewModel.addNewUser(
                    response.data?.id!!,
                    binding.inputName.text.toString(),
                    binding.inputSurname.text.toString(),
                    binding.inputDateOfBirth.text.toString(),
                    userSessoType,
                    binding.inputWeight.text.toString().toInt(),
                    binding.inputHeight.text.toString().toInt(),
                    binding.inputPathology.text.toString(),
                    binding.inputNotes.text.toString(),
                    response.data?.link_code,
                    null,
                    true,
                    true
                )
                Log.d("yohoho", "a bello 2")
                (parentFragment?.parentFragment as MainActivityStartFragment).goBackToDetailsFragment()

            } else if (response is Resource.Error) {

                // Saving was disabled in saveData while the request was pending; any error makes
                // the button usable again.
                _fragmentBinding?.saveButton?.isClickable = true

                // "502" lowers the connection flag, which fires the observer above and leaves the
                // form. "401" shows the logout dialog. Any other message only keeps the flag
                // raised.
                if (response.message != "502") {
                    ntVW.setIsConnectionOnFlag(true)
                    if (response.message== "401") {
                        internetConnectionDialog.show()
                    }
                } else {
                    ntVW.setIsConnectionOnFlag(false)
                }
            }

        }
        // Checked once per view creation; the warning is shown but the form stays open, and
        // saveData repeats the same check before sending.
        if (lsVM.logSession == null) {
            Toast.makeText(
                context,
                resources.getString(R.string.authTokenExpiredString),
                3
            ).show()
        }

        // saves the new user when the view model signals it
        mUserInformation?.mSaveTheUser?.observe(viewLifecycleOwner
        ) {
            // Only a true emission saves; a false one is ignored.
            if (it) saveData()
        }

        fieldListeners()
    }


    /**
     * Adds a TextWatcher to each required text field and listeners to the radio group and the
     * dropdown.
     */
    private fun fieldListeners() {
        /**
         * this methods add different listener to the fragment fields: upon filling one of the
         * editText it sets a flag in viewModel to "onscreen".
         * */
        binding.inputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // A non-blank value raises the on-screen flag; clearing the field later does not lower
            // it, so only onDestroyView sets it back to false.
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) mUserInformation?.setNewUserFragmentOnScreen(true)
            }
        })

        binding.inputSurname?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) mUserInformation?.setNewUserFragmentOnScreen(true)
            }
        })

        binding.inputWeight?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) mUserInformation?.setNewUserFragmentOnScreen(true)
            }
        })

        binding.inputHeight?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) mUserInformation?.setNewUserFragmentOnScreen(true)
            }
        })

        binding.inputDateOfBirth?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) mUserInformation?.setNewUserFragmentOnScreen(true)
            }
        })


        binding.inputPathology?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) mUserInformation?.setNewUserFragmentOnScreen(true)
            }
        })

        // Any change of selection clears the error on both buttons, because
        // checkIsGenderIsSelected sets its error only on the first one.
        binding.radioGroup?.setOnCheckedChangeListener { _, _ ->
            binding.radioButton?.error = null
            binding.radioButton2?.error = null
            if (binding.radioButton?.isChecked == true || binding.radioButton2?.isChecked == true) {
                mUserInformation?.setNewUserFragmentOnScreen(true)
            }
        }

        // Choosing a dropdown entry clears the pathology error that saveData or checkIsStateEmpty
        // may have set.
        binding.inputPathology?.setOnItemClickListener { _, _, _, _ ->
            binding.textLayoutPathology?.error = null
        }
    }


    /**
     * Runs the field checks in a short-circuit && chain, so it stops at the first failing check
     * and only that field shows an error. For example, with name "Anna" and an empty surname,
     * checkIsSurNameEmpty returns true, and the date and later fields are not checked. The order
     * matters: each empty check comes before the matching parse, because toInt on empty text would
     * throw.
     */
    fun saveData() {
        KotlinLogger.logInfo("$TAG the button to save the new user was selected")
        if (!(checkIsNameEmpty())
            && isNameCorrect()
            && !checkIsSurNameEmpty()
            && isSurNameCorrect()
            && !checkIsDateEmpty()
            && checkIsDateCorrect()
            && checkIsGenderIsSelected()
            && !checkIsHeightEmpty()
            && isHeightCorrect()
            && !checkIsWeightEmpty()
            && isWeightCorrect()
            && !checkIsStateEmpty()
        ) {
            // The same gender mapping as in the Success branch, worked out before the network and
            // session checks.
            val userSessoType = when (binding.radioGroup.checkedRadioButtonId) {
                R.id.radioButton -> "male"
                R.id.radioButton2 -> "female"
                else -> " "
            }
            // Asks the NetworkViewModel whether a connection exists before anything is sent;
            // without one, only the toast below is shown.
            if (ntVW.hasNetworkConnection()) {
                if (lsVM.logSession != null) {
                    // Stops repeated taps from sending a second request while this one is pending;
                    // the missing-pathology return below and the Error branch re-enable it.
                    _fragmentBinding?.saveButton?.isClickable = false

                    // The first dropdown item equal to the text is used. With no match the field
                    // shows an error and nothing is sent.
                    val pathology =
                        mUserInformation?.mUserTyplogies?.filter { it == binding.inputPathology.text.toString() }
                            ?.firstOrNull()
                    if (pathology == null) {
                        binding.textLayoutPathology.error = resources.getString(R.string.empty_field)
                        _fragmentBinding?.saveButton?.isClickable = true
                        return
                    }

                    // indexOf gives the first position of the chosen text, which is used to look
                    // up mUserTyologiesResponse. The two lists must therefore have the same length
                    // and order, and duplicate texts always resolve to the first entry.
                    val index = mUserInformation?.mUserTyplogies?.indexOf(pathology)
                    val logSession = lsVM.logSession!!

                    // Patient takes its arguments by position, so the order of the form values
                    // here must follow its constructor; the typology code is also passed again to
                    // RegistrationRequest.
                    val userPatient = Patient(
                        binding.inputName.text.toString(),
                        binding.inputDateOfBirth.text.toString(),
                        24,
                        userSessoType,
                        binding.inputHeight.text.toString().toInt(),
                        binding.inputSurname.text.toString(),
                        binding.inputNotes.text.toString(),
                        "left",
                        " 2019-01-01",
                        "false",
                        mUserInformation?.mUserTyologiesResponse!!.get(index!!).code,
                        binding.inputWeight.text.toString().toInt()
                    )
                    // Starts the request; its result comes back asynchronously through the
                    // registrationResponse2 observer in onViewCreated.
                    ntVW.sendRegistrationRequest2(
                        logSession,
                        RegistrationRequest(
                            userPatient, mUserInformation?.mUserTyologiesResponse!!.get(index!!).code
                        )
                    )
                }
                else {
                    Toast.makeText(
                        context,
                        resources.getString(R.string.authTokenExpiredString),
                        3
                    ).show()
                }

            } else {
                Toast.makeText(
                    context,
                    resources.getString(R.string.noConnectionString),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }


    /**
     * Builds a LoginSession from the response headers, looked up by name with OkHttp's
     * case-insensitive Headers.get, and stores it only when it differs from the current session.
     */
    private fun loginSessionManagement(headers: Headers) {
        // The professional's id comes from the stored session: this fragment's own NetworkViewModel
        // never receives the id MainActivity gives the activity's instance.
        val newLoginToken = LoginSession(
            lsVM.logSession!!.idProfesional,
            headers["access-token"],
            headers["client"],
            headers["expiry"],
            headers["uid"],
            headers["token-type"],
            true
        )
        // The rewrite is skipped when the headers produce a session equal to the stored one.
        if (lsVM.logSession != newLoginToken) {
            // All five header values must be non-blank. If, say, "expiry" is missing, nothing is
            // cleared or written and the old session stays.
            if (!(newLoginToken.expiry.isNullOrBlank()
                        ||
                        newLoginToken.client.isNullOrBlank()
                        ||
                        newLoginToken.access_token.isNullOrBlank()
                        ||
                        newLoginToken.uid.isNullOrBlank()
                        ||
                        newLoginToken.token_type.isNullOrBlank())
            ) {
                // The table is emptied first, and the new session is written 60 ms later on the
                // main looper through Utils.addLoginSession, using the raw headers and the
                // professional id captured above.
                lsVM.clearLoginSessionTable()
                Handler().postDelayed(
                    {
                        Utils.addLoginSession(
                            newLoginToken.idProfesional, headers, lsVM, true
                        )
                    }
                    , 60
                )
            }
        }
    }





    /**
     * Returns true when the name is empty and sets the field error; a non-empty name leaves any
     * earlier error in place.
     */
    private fun checkIsNameEmpty(): Boolean {
        var result = false
        if (binding.inputName.text?.isEmpty() == true) {
            result = true
            binding.inputName.error = resources.getString(R.string.empty_field)
        }
        return result
    }

    /**
     * Unlike the empty checks, true here means valid. The error is set or cleared only on the
     * first radio button.
     */
    private fun checkIsGenderIsSelected(): Boolean {
        var result = true
        if (!binding.radioButton.isChecked && !binding.radioButton2.isChecked) {
            result = false
            binding.radioButton.error = resources.getString(R.string.empty_field)
        } else binding.radioButton.error = null
        return result
    }

    private fun checkIsSurNameEmpty(): Boolean {
        var result = false
        if (binding.inputSurname.text?.isEmpty() == true) {
            result = true
            binding.inputSurname.error = resources.getString(R.string.empty_field)
        }
        return result
    }

    /**
     * Rejects a name made only of digits, such as "123", and any character outside ASCII letters,
     * digits and space. "Zoë" and "O'Neil" fail, while "Anna 2" passes. Empty text is caught
     * earlier by checkIsNameEmpty.
     */
    private fun isNameCorrect(): Boolean {
        val name = binding.inputName.text.toString()
        val special = Pattern.compile("[^A-Za-z0-9 ]")
        val hasSpecial = special.matcher(name)
        if (TextUtils.isDigitsOnly(name)) {
            binding.inputName.error = resources.getString(R.string.user_name_has_only_digits)
            return false
        } else if (hasSpecial.find()) {
            binding.inputName.error =
                resources.getString(R.string.user_name_has_special_characters)
            return false
        }
        return true
    }

    /**
     * Same rules as isNameCorrect, applied to the surname with the surname error strings.
     */
    private fun isSurNameCorrect(): Boolean {
        val sName = binding.inputSurname.text.toString()
        val special = Pattern.compile("[^A-Za-z0-9 ]")
        val hasSpecial = special.matcher(sName)
        if (TextUtils.isDigitsOnly(sName)) {
            binding.inputSurname.error =
                resources.getString(R.string.user_surname_has_only_digits)
            return false
        } else if (hasSpecial.find()) {
            binding.inputSurname.error =
                resources.getString(R.string.user_surname_has_special_characters)
            return false
        }
        return true
    }


    /**
     * Returns true when the weight is empty; isWeightCorrect runs only after this returns false.
     */
    private fun checkIsWeightEmpty(): Boolean {
        var result = false
        if (binding.inputWeight.text?.isEmpty() == true) {
            result = true
            binding.inputWeight.error = resources.getString(R.string.empty_field)
        }
        return result
    }

    /**
     * Returns true when the height is empty; isHeightCorrect runs only after this returns false.
     */
    private fun checkIsHeightEmpty(): Boolean {
        var result = false
        if (binding.inputHeight.text?.isEmpty() == true) {
            result = true
            binding.inputHeight.error = resources.getString(R.string.empty_field)
        }

        return result
    }

    private fun checkIsStateEmpty(): Boolean { //here we use this method also to remove the error
        // and the focus from the pathology field once it is filled.
        var result = false
        if (binding.inputPathology.text?.isEmpty() == true) {
            result = true
            binding.textLayoutPathology.error = resources.getString(R.string.empty_field)
        } else {
            binding.textLayoutPathology.error = null
            binding.textLayoutPathology.clearFocus()
        }

        return result
    }

    /**
     * Non-lenient parsing rejects impossible dates such as "31/02/2000". Text produced by
     * pickDate, such as "05/03/1990", always fits the dd/MM/yyyy pattern.
     */
    private fun checkIsDateCorrect(): Boolean {
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        sdf.isLenient = false

        var result = true

        try {
            sdf.parse(binding.inputDateOfBirth.text.toString())
        } catch (e: ParseException) {
            binding.inputDateOfBirth.error = resources.getString(R.string.dateFormatError)
            result = false
        }
        return result
    }

    /**
     * Unlike the name checks, this also clears the date error once the field has text.
     */
    private fun checkIsDateEmpty(): Boolean {
        return if (binding.inputDateOfBirth.text?.isEmpty() == true) {
            binding.inputDateOfBirth.error = resources.getString(R.string.empty_field)
            true
        } else {
            binding.inputDateOfBirth.error = null
            false
        }
    }

    /**
     * Accepts 100 to 230 inclusive: "99" fails and "230" passes.
     */
    private fun isHeightCorrect(): Boolean {
        val height = binding.inputHeight.text.toString().toInt()
        if (height !in 100..230) {
            binding.inputHeight.error = resources.getString(R.string.height_out_of_range)
            return false
        }
        return true
    }

    /**
     * Accepts 20 to 150 inclusive: "19" fails and "150" passes.
     */
    private fun isWeightCorrect(): Boolean {
        val wieght = binding.inputWeight.text.toString().toInt()
        if (wieght !in 20..150) {
            binding.inputWeight.error = resources.getString(R.string.weight_out_of_range)
            return false
        }
        return true
    }

    /**
     * The flag is lowered and the response observer removed before the binding and
     * mUserInformation are set to null, so later callbacks find nothing to update.
     */
    override fun onDestroyView() {
        //setting newUserFragment screen boolean to false
        mUserInformation?.setNewUserFragmentOnScreen(false)
        ntVW.registrationResponse2.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
        _fragmentBinding = null
        mUserInformation = null
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Fills the day, month and year fields with the current date from the default Calendar.
     */
    private fun getDateCalendar() {
        val cal = Calendar.getInstance()
        day = cal.get(Calendar.DAY_OF_MONTH)
        month = cal.get(Calendar.MONTH)
        year = cal.get(Calendar.YEAR)
    }

    /**
     * Shows a spinner DatePicker in an AlertDialog and writes the chosen date into the birth-date
     * field.
     */
    fun pickDate() {
        val spinnerDatePicker =
            layoutInflater.inflate(R.layout.spinner_date_picker_layout, null).also {
                val datePicker =
                    it.findViewById<DatePicker>(R.id.datePicker).also { datePick ->
                        datePick.updateDate(1990, 0, 1)
                        // Limits the picker to the current moment, so a future birth date cannot
                        // be chosen.
                        datePick.maxDate = System.currentTimeMillis()
                    }
            }

        val dialogClickListener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                // Builds the dd/MM/yyyy text that checkIsDateCorrect expects.
                DialogInterface.BUTTON_POSITIVE -> {
                    KotlinLogger.logInfo("$TAG a date was picked")
                    val dateP = spinnerDatePicker.findViewById<DatePicker>(R.id.datePicker)
                    // Pads single digits: day 5 becomes "05", while day 12 stays "12".
                    val dayText =
                        if (dateP.dayOfMonth > 9) "${dateP.dayOfMonth}" else "0${dateP.dayOfMonth}"
                    // DatePicker months are zero-based, so 1 is added: index 2 becomes "03", and
                    // index 9 passes the > 8 test and becomes "10".
                    val monthText =
                        if (dateP.month > 8) "${dateP.month + 1}" else "0${dateP.month + 1}"
                    _fragmentBinding?.inputDateOfBirth?.setText("$dayText/$monthText/${dateP.year}")
                    binding.inputDateOfBirth.error = null
                }
                // Cancel leaves the field text and its error unchanged.
                DialogInterface.BUTTON_NEGATIVE -> {}
            }
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(
            resources.getString(R.string.datePickerTitle)
        )
            .setView(spinnerDatePicker)
            .setPositiveButton("Ok", dialogClickListener)
            .setNegativeButton("Cancel", dialogClickListener)
            .create()
            .show()
    }

    /**
     * Overridden method for the internet connection dialog window. This is relative when the error
     * is - 401 and so - you can only logout.
     */
    override fun onLogoutPressed() {
        //logging out the user
        internetConnectionDialog.dismiss()
        (activity as MainActivity).loginForNewAuthSession()
    }
}
