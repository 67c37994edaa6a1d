package it.dorriza.euleriaapp.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.Toast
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
import it.dorriza.euleriaapp.databinding.FragmentEditUserBinding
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
 * Fragment that allows to modify the information about an Athlete
 */
class EditUserFragment: Fragment(), InternetConnectionDialog.InternetConnectionDialogInterface {
    /**
     * Holds the binding only between onCreateView and onDestroyView. Outside that window it is
     * null, so callbacks that may run late use _fragmentBinding?. instead of binding.
     */
    private var _fragmentBinding: FragmentEditUserBinding? = null
    private var mUserInformation: UserDetailListViewModel? = null
    private lateinit var internetConnectionDialog : InternetConnectionDialog
    private var day = 0
    private var month: Int = 0
    private var year: Int = 0
    private val TAG = EditUserFragment::class.java.simpleName

    /**
     * Scoped to the activity, so every fragment in the same activity gets the same UserViewModel
     * instance.
     */
    private val viewModel: UserViewModel by activityViewModels {
        UserViewModelFactory (
            (activity?.application as GymApplication).database.userDao()
        )
    }

    /**
     * Scoped to this fragment, unlike the two activity-scoped view models, so its edit response
     * LiveData belongs to this fragment only.
     */
    private val ntVW: NetworkViewModel by viewModels {
        NetworkViewModelProvider(
            activity?.application as GymApplication, NetworkRepository()
        )
    }

    private val lsVM: LoginSessionViewModel by activityViewModels {
        LoginSessionViewModelFactory(
            (activity?.application as GymApplication).database.loginSessionDao()
        )
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _fragmentBinding!!

    /**
     * Called to do initial creation of a fragment. This is called after onAttach and before onCreateView.
     * Note that this can be called while the fragment's activity is still in the process of being created. ]
     * As such, you can not rely on things like the activity's content view hierarchy being initialized at this point.
     * If you want to do work once the activity itself is created, see onActivityCreated.
     * @param savedInstanceState(Bundle?) : If the fragment is being re-created from a previous saved state, this is the state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which is the default implementation).
     * This will be called between onCreate and onActivityCreated.
     * If you return a View from here, you will later be called in onDestroyView when the view is being released.
     * @param inflater (LayoutInflater) : the LayoutInflater object that can be used to inflate views in the fragment,
     * @param container (View?) : if non-null, this is the parent view that the fragment's UI should be attached to.
     * The fragment should not add the view itself, but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState(Bundle?) : If non-null, this fragment is being re-constructed from a previous saved state as given here
     * @return Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _fragmentBinding = FragmentEditUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called immediately after onCreateView has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once they know their view hierarchy has been completely created.
     * The fragment's view hierarchy is not however attached to its parent at this point.
     * @param view(View) : The View returned by onCreateView.
     * @param savedInstanceState(Bundle?) : If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes this fragment to the layout's data binding expressions.
        binding.editUtente = this
        // Must run before the adapter setup below, because it assigns mUserInformation. Without
        // it, mUserTyplogies!! throws and the catch only logs.
        bindViewModel()

        /**
         * fill the pathology drop-down with the list of typologies
         */
        try {
            // Creating the instance of ArrayAdapter containing list of pathologies
            val adapter = ArrayAdapter<String>(
                requireContext(),R.layout.dropdown_item, mUserInformation?.mUserTyplogies!!.toList()
            )
            binding.inputPathologyEdit.setAdapter(adapter)
            // TYPE_NULL keeps the soft keyboard from opening, so the date field is filled through
            // pickDate rather than typed.
            binding.inputDateOfBirthEdit.inputType = InputType.TYPE_NULL

        }catch (e: Exception){
            Log.d("leTipologie", e.stackTraceToString())
            Log.d("leTipologie", mUserInformation?.mUserTyplogies.toString())
        }

        internetConnectionDialog = InternetConnectionDialog(requireContext(), this)

        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            //remove the error state if the radio button is checked
            binding.radioButton.error = null
            binding.radioButton2.error = null
        }

        binding.inputPathologyEdit.setOnItemClickListener { parent, view, position, id ->
            binding.textLayoutPathologyEdit.error = null
        }

        /**
         * Whenever the network state changes, take an action.
         */
        ntVW.isConnectionOn().observe(viewLifecycleOwner){
            // Compares with false so that a null value is not treated as offline.
            if (it == false){
                Toast.makeText(
                    requireContext(), resources.getString(R.string.noConnectionEditingString), 2
                ).show()
                // Every step is null-safe, so if the grandparent or detailNavFragment is missing,
                // nothing navigates and nothing throws.
                parentFragment?.parentFragment?.childFragmentManager
                    ?.findFragmentById(R.id.detailNavFragment)
                    ?.findNavController()?.navigate(R.id.userDetailsListBlankFragment)
            }
        }
        // Checked once when the view is created; saveData checks the session again before sending.
        if (lsVM.logSession == null){
            Toast.makeText(
                context, resources.getString(R.string.authTokenExpiredString), 3
            ).show()
        }
    }

    /**
     * Save the new user information to the API and update the local database.
     */
    fun saveData(){
        KotlinLogger.logInfo("$TAG save button was pressed")
        //first check all the fields that can be empty and if they are correct
        if (!checkIsNameEmpty() && isNameCorrect() && !checkIsSurNameEmpty() && isSurNameCorrect()
            && !checkIsDateEmpty() && checkIsDateCorrect() && !checkIsHeightEmpty() && isHeightCorrect()
            && !checkIsWeightEmpty() && isWeightCorrect() && !checkIsStateEmpty()
        ) {
            //get the gender from the radio button
            val gender: String = when (binding.radioGroup.checkedRadioButtonId) {
                R.id.radioButton-> {"male"}
                R.id.radioButton2 -> {"female"}
                else -> {" "} // Nothing selected
            }
            // With no network, or with no session (the else below), nothing is sent and the form
            // stays as it is.
            if (ntVW.hasNetworkConnection()) {
                if (lsVM.logSession != null) {
                    // if all tests are passed  create the request and make the call
                    _fragmentBinding?.saveButton?.isClickable = false
                    // The first typology equal to the field text is used; with no match nothing is
                    // sent. Its position then indexes mUserTyologiesResponse, which relies on
                    // both lists having the same order.
                    val pathology = mUserInformation?.mUserTyplogies?.filter { it.equals(binding.inputPathologyEdit.text.toString()) }?.firstOrNull()
                    if (pathology == null) {
                        binding.textLayoutPathologyEdit.error = resources.getString(R.string.empty_field)
                        _fragmentBinding?.saveButton?.isClickable = true
                        return
                    }
                    val index =  mUserInformation?.mUserTyplogies?.indexOf(pathology)
                    ntVW.editRequest2(
                        lsVM.logSession!!, mUserInformation?.mUserId?.value!!, RegistrationRequest(
                            Patient(
                                binding.inputNameEdit.text.toString(),
                                binding.inputDateOfBirthEdit.text.toString(),
                                24,
                                gender, binding.inputHeightEdit.text.toString().toInt(),
                                binding.inputSurnameEdit.text.toString(),
                                binding.inputNotesEdit.text.toString(),
                                "left", " 2019-01-01", "false",
                                mUserInformation?.mUserTyologiesResponse!![index!!].code,
                                binding.inputWeightEdit.text.toString().toInt(),
                            ), mUserInformation?.mUserTyologiesResponse!![index].code
                        )
                    )

                    // Observed with viewLifecycleOwner, so delivery stops once this view is
                    // destroyed.
                    ntVW.getEditResponse2().removeObservers(viewLifecycleOwner)
                    ntVW.getEditResponse2().observe(viewLifecycleOwner) {
                        if (it is Resource.Success){
                            ntVW.setIsConnectionOnFlag(true)
                            // A Success result must carry headers; !! throws if they are null.
                            val headers = it.headers!!
                            // The session is refreshed from the response headers before the local
                            // row is updated.
                            loginSessionManagement(headers)
                            // The local database changes only after the API reports success.
                            // archiveUser passes false for the last two arguments where this
                            // passes true.
                            viewModel.updateTheUser(
                                mUserInformation?.mUserId?.value!!,
                                binding.inputNameEdit.text.toString(),
                                binding.inputSurnameEdit.text.toString(),
                                binding.inputDateOfBirthEdit.text.toString(),
                                gender,
                                binding.inputWeightEdit.text.toString().toInt(),
                                binding.inputHeightEdit.text.toString().toInt(),
                                binding.inputPathologyEdit.text.toString(),
                                binding.inputNotesEdit.text.toString(),
                                true, true
                            )

                            // Pushes the saved values into the shared UserDetailListViewModel so
                            // they are available after navigating back.
                            refreshTheMutableData(gender)
                            parentFragment?.parentFragment?.childFragmentManager
                                ?.findFragmentById(R.id.detailNavFragment)
                                ?.findNavController()
                                ?.navigate(R.id.action_editUserFragment_to_userDetailsListFragment)

                        }else if (it is Resource.Error){
                            _fragmentBinding?.saveButton?.isClickable = true
                            // The error message carries the HTTP status as a string. 502 clears
                            // the connection flag; any other error sets it.
                            if (it.message.equals("502")){ // bad gateway
                                ntVW.setIsConnectionOnFlag(false)
                            }else {
                                ntVW.setIsConnectionOnFlag(true)
                                if (it.message.equals("401")){// unauthorized
                                    // Only 401 opens the dialog, whose logout path is
                                    // onLogoutPressed.
                                    internetConnectionDialog.show()
                                }
                            }
                        }
                    }
                }else{
                    Toast.makeText(context,
                        resources.getString(R.string.authTokenExpiredString), 3).show()
                }
            }
        }
    }

    /**
     * Check if the login session result received from the API has changed.
     * If yes update the Login Session in the database. Not to cause exception by "wrong" time
     * when updating the entry a delay is used.
     * @run : (Runnable) code that have to run after a delay
     * @time 60 (long) delay before run the code
     */
    private fun loginSessionManagement(headers: Headers){
        // Built from the token headers of the response, then compared with the stored session.
        // The professional's id comes from the stored session: this fragment's own NetworkViewModel
        // never receives the id MainActivity gives the activity's instance.
        val newLoginSession = LoginSession(
            lsVM.logSession!!.idProfesional, headers.get("access-token"), headers.get("client"),
            headers.get("expiry"), headers.get("uid"), headers.get("token-type"), true
        )
        if (lsVM.logSession != newLoginSession) {
            // The stored session is replaced only when it differs and all five header values are
            // non-blank; otherwise it is kept unchanged.
            if (
                !newLoginSession.expiry.isNullOrBlank() && !newLoginSession.client.isNullOrBlank()
                && !newLoginSession.access_token.isNullOrBlank() &&
                !newLoginSession.uid.isNullOrBlank() && !newLoginSession.token_type.isNullOrBlank()
            ) {
                // Clearing happens first, and the new row is added only after the 60 ms delay.
                lsVM.clearLoginSessionTable()
                Handler().postDelayed({
                    Utils.addLoginSession(newLoginSession.idProfesional, headers, lsVM, true)
                }, (60.toLong()))
            }
        }
    }

    /**
     * Check if the user fields are empty
     */
    private fun checkIsNameEmpty(): Boolean {
        // Null text counts as not empty. Only an empty string flags the field, so whitespace-only
        // input passes this check.
        return if (binding.inputNameEdit.text != null && binding.inputNameEdit.text!!.isEmpty()) {
            binding.inputNameEdit.setError(resources.getString(R.string.empty_field))
             true
            } else false
    }
    private fun checkIsSurNameEmpty(): Boolean {
        return if (binding.inputSurnameEdit.text != null && binding.inputSurnameEdit.text!!.isEmpty()) {
            binding.inputSurnameEdit.setError(resources.getString(R.string.empty_field))
            true
            }else false
    }
    private fun isNameCorrect():Boolean {
        val name = binding.inputNameEdit.text.toString()
        // Matches any character outside ASCII letters, digits and space. For example, "Anna Maria"
        // passes, "O'Neil" and "Niccolò" fail here, and "123" already failed the digits-only
        // check.
        val regex = "[^A-Za-z0-9 ]"
        val obj = Pattern.compile(regex)
        val objName = obj.matcher(name)
        if (TextUtils.isDigitsOnly(name)) {
            binding.inputNameEdit.setError(resources.getString(R.string.user_name_has_only_digits))
            return false
        } else if (objName.find()){
            binding.inputNameEdit.setError(
                resources.getString(R.string.user_name_has_special_characters)
            )
            return false
        }
        return true
    }
    private fun isSurNameCorrect():Boolean {
        val surname = binding.inputSurnameEdit.text.toString()
        val regex = "[^A-Za-z0-9 ]"
        val obj = Pattern.compile(regex)
        val objSurame = obj.matcher(surname)
        if (TextUtils.isDigitsOnly(surname)) {
            binding.inputSurnameEdit.setError(getString(R.string.user_surname_has_only_digits))
            return false
        }else if (objSurame.find()) {
            binding.inputSurnameEdit.setError(
                getString(R.string.user_surname_has_special_characters)
            )
            return false
        }
        return true
    }
    private fun checkIsWeightEmpty(): Boolean {
        return if (binding.inputWeightEdit.text != null && binding.inputWeightEdit.text!!.isEmpty()) {
            binding.inputWeightEdit.setError(resources.getString(R.string.empty_field))
            true
        }else false
    }
    private fun checkIsHeightEmpty(): Boolean {
        return if (binding.inputHeightEdit.text != null && binding.inputHeightEdit.text!!.isEmpty()){
            binding.inputHeightEdit.setError(resources.getString(R.string.empty_field))
            true
        }else false
    }
    private fun checkIsStateEmpty(): Boolean{
        // Unlike the other empty checks, this one also clears its error when the field is filled.
        if (binding.inputPathologyEdit.text != null && binding.inputPathologyEdit.text!!.isEmpty()){
            binding.textLayoutPathologyEdit.error = resources.getString(R.string.empty_field)
            return true
        }
        binding.textLayoutPathologyEdit.error = null
        return false
    }
    private fun checkIsDateCorrect() :Boolean {
        //check the correctness of the date format
        val inputDateFormat= SimpleDateFormat("dd/MM/yyyy")
        // Non-lenient parsing rejects "31/02/2000" instead of rolling it over to 2 March.
        inputDateFormat.isLenient = false
        return try {
            inputDateFormat.parse(binding.inputDateOfBirthEdit.text.toString())
            true
        } catch (e: ParseException) {
            binding.inputDateOfBirthEdit.error = "La data deve essere GG/MM/YYYY"
            false
        }
    }
    private fun checkIsDateEmpty(): Boolean {
        return if (binding.inputDateOfBirthEdit.text != null && binding.inputDateOfBirthEdit.text!!.isEmpty()) {
            binding.inputDateOfBirthEdit.setError(resources.getString(R.string.empty_field))
            true
        }else false
    }

    /**
     * Store the current date
     * @cal (Calendar) : calendar instance
     * @day(Int) : current day of the month
     * @month(Int) : current month
     * @year(Int) : current year
     */
    private fun getDateCalendar(){
        val cal = Calendar.getInstance()
        day = cal.get(Calendar.DAY_OF_MONTH)
        month = cal.get(Calendar.MONTH)
        year = cal.get(Calendar.YEAR)
    }

    /**
     * Create the spinner date picker dialog
     * @spinnerDatePicker create the spinner layout
     * @dateP (DatePicker) create the date picker using customized layout
     */
    fun pickDate(){
        val spinnerDatePicker = layoutInflater.inflate(R.layout.spinner_date_picker_layout,null)
        val dateP = spinnerDatePicker.findViewById<DatePicker>(R.id.datePicker)
        // The month is zero-based, so the picker opens on 1 January 1990. maxDate blocks birth
        // dates in the future.
        dateP.updateDate(1990, 0, 1)
        dateP.maxDate = System.currentTimeMillis()
        val dialogClickListener =
            DialogInterface.OnClickListener { _, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE ->{
                        //if user selected a date set text on the inputText
                        KotlinLogger.logInfo("$TAG a date was picked")
                        val dateP = spinnerDatePicker.findViewById<DatePicker>(R.id.datePicker)
                        // DatePicker months are zero-based. month > 8 means October or later,
                        // which is already two digits after +1. Example: 5 March 1990 becomes
                        // "05/03/1990", matching the dd/MM/yyyy format in checkIsDateCorrect.
                        if (dateP.month > 8){
                            if (dateP.dayOfMonth > 9){
                                _fragmentBinding?.inputDateOfBirthEdit?.setText(
                                    "${dateP.dayOfMonth}/${dateP.month + 1}/${dateP.year}"
                                )
                            }else{
                                _fragmentBinding?.inputDateOfBirthEdit?.setText(
                                    "0${dateP.dayOfMonth}/${dateP.month + 1}/${dateP.year}"
                                )
                            }
                        }else{
                            if (dateP.dayOfMonth > 9){
                                _fragmentBinding?.inputDateOfBirthEdit?.setText(
                                    "${dateP.dayOfMonth}/0${dateP.month + 1}/${dateP.year}"
                                )
                            }else{
                                _fragmentBinding?.inputDateOfBirthEdit?.setText(
                                    "0${dateP.dayOfMonth}/0${dateP.month + 1}/${dateP.year}"
                                )
                            }
                        }
                        // Clears any error left by an earlier invalid date.
                        binding.inputDateOfBirthEdit.error = null
                    }
                }
            }
        AlertDialog.Builder(requireContext())
            .setTitle(resources.getString(R.string.datePickerTitle))
            .setView(spinnerDatePicker)
            .setPositiveButton("Ok", dialogClickListener)
            .setNegativeButton("Cancel", dialogClickListener)
            .create().show()
    }

    /**
     * Check the height has correct values
     */
    private fun isHeightCorrect():Boolean {
        // Relies on checkIsHeightEmpty having returned false first. Text that is not an integer
        // throws NumberFormatException. The range is inclusive: 230 passes, 231 fails.
        return if (binding.inputHeightEdit.text.toString().toInt() in 100..230
        ) true else {
            binding.inputHeightEdit.error = resources.getString(R.string.height_out_of_range)
            false
        }
    }

    /**
     * Check the weight has correct values
     * @return (Boolean) : true if is correct
     */
    private fun isWeightCorrect():Boolean {
        // Same preconditions as isHeightCorrect; the inclusive range is 20 to 150.
        return if (binding.inputWeightEdit.text.toString().toInt() in 20..150
        ) true else {
            binding.inputWeightEdit.error = resources.getString(R.string.weight_out_of_range)
            false
        }
    }

    /**
     * updating the athlete information in the internal database flagging its active parameter to false
     * so it is not shown to the user
     */
    fun archiveUser(){

        viewModel.updateTheUser(
            mUserInformation?.mUserId?.value!!, "Anonymous", "Anonymous",
            "00/00/0000", " ", 0, 0,
            "In salute", "", false, false
        )
        parentFragment?.parentFragment?.childFragmentManager
            ?.findFragmentById(R.id.detailNavFragment)
            ?.findNavController()?.navigate(R.id.userDetails)
    }

    /**
     * Edit fragment observe the information of an athlete and update the editing fragment.
     * For the state information is also collect the list of all possible values (strings)
     * and assign to the combo box list of selection
     */
    fun bindViewModel() {
        // Activity-scoped, so this is the same instance the other fragments in the activity fill.
        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)
        // Each emission rebuilds the adapter, so mUserTyplogies must be non-null by the time state
        // arrives.
        mUserInformation?.mUserState?.observe(viewLifecycleOwner) { state ->
            _fragmentBinding?.editState?.text = state
            _fragmentBinding?.inputPathologyEdit?.setText(state)
            // Creating the instance of ArrayAdapter containing list of pathologies
            val list =mUserInformation?.mUserTyplogies
            val adapter = ArrayAdapter<String>(
                requireContext(), R.layout.dropdown_item, list!!.toList()
            )
            binding.inputPathologyEdit.setAdapter(adapter)
        }
        mUserInformation?.mUserNameAndSurname?.observe(viewLifecycleOwner) {
            _fragmentBinding?.editName?.text = it
        }
//...................Input section...................................//
        mUserInformation?.mUserName?.observe(viewLifecycleOwner) {
            _fragmentBinding?.inputNameEdit?.setText(it)
        }
        mUserInformation?.mUserSurame?.observe(viewLifecycleOwner) {
            _fragmentBinding?.inputSurnameEdit?.setText(it)
        }
        mUserInformation?.mUserBirthday?.observe(viewLifecycleOwner) { date ->
            //check if the date has the correct date format
            val inputDateFormat= SimpleDateFormat("dd/MM/yyyy")
            inputDateFormat.isLenient = false
            // Accepts either dd/MM/yyyy or yyyy-MM-dd; the second is rearranged, e.g. "1990-03-05"
            // becomes "05/03/1990". A value with fewer than three '-' parts throws
            // IndexOutOfBoundsException.
            var data = date
            try {
                inputDateFormat.parse(date)
            }catch (e: ParseException){
                val arrayS = date.split("-")
                data = "${arrayS[2]}/${arrayS[1]}/${arrayS[0]}"
            }
            _fragmentBinding?.inputDateOfBirthEdit?.setText(data)
        }
        mUserInformation?.mUserWeight?.observe(viewLifecycleOwner) {
            _fragmentBinding?.inputWeightEdit?.setText(it.toString())
        }
        mUserInformation?.mUserHeight?.observe(viewLifecycleOwner) {
            _fragmentBinding?.inputHeightEdit?.setText(it.toString())
        }
        mUserInformation?.mUserGender?.observe(viewLifecycleOwner) {
            // Any other value leaves both buttons unchecked, and saveData then sends a single
            // space as the gender.
            if (it.equals("male")){_fragmentBinding?.radioButton?.isChecked = true}
            else if (it.equals("female")){_fragmentBinding?.radioButton2?.isChecked = true}
        }
        mUserInformation?.mUserAnnotation?.observe(viewLifecycleOwner) {
            _fragmentBinding?.inputNotesEdit?.setText(it)
        }
    }

    /**
     * This function refresh the values of the mUserInformation got from the Athlete Detailed fragment.
     * The values of mUserInformation are later used to populate the editing fragment edit text views.
     * @param gender (String) : the selection of the gender in a String format.
     */
    private fun refreshTheMutableData(gender: String){
        mUserInformation?.name = binding.inputNameEdit.text.toString()
        // Built from the raw field text joined by one space, e.g. "Anna" and "Rossi" give "Anna
        // Rossi".
        mUserInformation?.nameAndSurname = "${binding.inputNameEdit.text} ${binding.inputSurnameEdit.text}"
        mUserInformation?.surame = binding.inputSurnameEdit.text.toString()
        mUserInformation?.birthday = binding.inputDateOfBirthEdit.text.toString()
        mUserInformation?.height = (binding.inputHeightEdit.text.toString().toInt())
        mUserInformation?.weight = binding.inputWeightEdit.text.toString().toInt()
        mUserInformation?.state = binding.inputPathologyEdit.text.toString()
        mUserInformation?.gender = gender
        mUserInformation?.annotation = binding.inputNotesEdit.text.toString()
    }
    /**
     * Called back from InternetConnectionDialog. The host activity must be MainActivity, or the
     * cast throws.
     */
    override fun onLogoutPressed() {
        internetConnectionDialog.dismiss()
        (activity as MainActivity).loginForNewAuthSession()
    }

    /**
     * Called when the view previously created by onCreateView has been detached from the fragment.
     * The next time the fragment needs to be displayed, a new view will be created.
     * This is called after onStop and before onDestroy. It is called even if onCreateView
     * returned null, although in this case you probably won't need to implement this method.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Both are cleared so late callbacks see null through ?. instead of holding the destroyed
        // view.
        _fragmentBinding = null
        mUserInformation = null
    }
}
