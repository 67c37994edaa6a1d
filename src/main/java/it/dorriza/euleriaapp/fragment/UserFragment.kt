package it.dorriza.euleriaapp.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.UserListAdapter
import it.dorriza.euleriaapp.data.LoginSessionViewModel
import it.dorriza.euleriaapp.data.LoginSessionViewModelFactory
import it.dorriza.euleriaapp.data.UserViewModel
import it.dorriza.euleriaapp.data.UserViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentUserBinding
import it.dorriza.euleriaapp.repository.NetworkRepository
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.SaveUserDialog
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModel
import it.dorriza.euleriaapp.viewmodels.NetworkViewModelProvider
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

import java.util.Locale

/**
 * A [Fragment] that shows the list of the users.
 */
class UserFragment : Fragment(), SaveUserDialog.SaveUserInterface, View.OnClickListener {

    // define a tag
    private val TAG : String = UserFragment::class.java.simpleName
    // define a variable for the View Binding
    private var _fragmentBinding: FragmentUserBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window _fragmentBinding is
     * null and this getter throws, so delayed callbacks must either be removed in onDestroyView or
     * go through _fragmentBinding?.
     */
    private  val binding get() = _fragmentBinding!!

    // this is an animation
    private lateinit var moveAnimation : Animation
    // this view model is for obtaining the database's data about patients
    private val viewModel: UserViewModel by activityViewModels {
        UserViewModelFactory(
            (activity?.application as GymApplication).database.userDao()
        )
    }
    // this view model handles the requests to the network
    private val ntVW : NetworkViewModel by activityViewModels {
        NetworkViewModelProvider(activity?.application as GymApplication,
            NetworkRepository()
        )
    }
    // this view model is for obtaining the login session
    private val lsVM : LoginSessionViewModel by activityViewModels {
        LoginSessionViewModelFactory(
            (activity?.application as GymApplication).database.loginSessionDao()
        )
    }

    // this is a pointer to the ViewModel that holds the details of the selected user
    private var mUserInformation: UserDetailListViewModel? = null
    // reference to the adapter for the recycler view
    private var adapterUser: UserListAdapter? = null
    // the LiveData of the latest search, so that only one search result is observed at a time
    private var searchLiveData: LiveData<*>? = null
    // define a variable for the dialog to save the user
    private lateinit var saveUserDialog : SaveUserDialog
    private var hasSelectedUser : Boolean = false
    private var itemSelectedPosition = 0
    // a reference to the mDataViewModel
    private var mDataViewModel: DataViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _fragmentBinding = FragmentUserBinding.inflate(inflater, container, false)
        return binding.root
    }


    // get references to UI components
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding expressions observe LiveData with the view lifecycle, so they stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = this.viewLifecycleOwner
        // Exposes this fragment to the layout so its onClick attribute can call
        // goToNuovoUtenteFragment.
        binding.user = this

        // initialize the dialog
        saveUserDialog = SaveUserDialog(requireContext(), this)

        // with this mUserinformation we will be able to fill the entire User Details (DetailsList Fragment)
        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)

        //  this will allow to have all the info in the dataviewmodel
        mDataViewModel = ViewModelProvider(requireActivity()).get(DataViewModel::class.java)

        // show the button to add a new user only when the connection is on
        ntVW.isConnectionOn().observe(viewLifecycleOwner) {
            if (it) {
                binding.addNewExerciseButton.visibility = View.VISIBLE
                binding.offlineCostraint.visibility = View.GONE
            } else {
                binding.addNewExerciseButton.visibility = View.GONE
                binding.offlineCostraint.visibility = View.VISIBLE
            }
        }


        // initialize the adapter
        val userListAdapter =
            UserListAdapter { users, utenteViewHolder, adapter ->
                // it is invoked for every item of the adapter when you click an item
                itemSelectedPosition = utenteViewHolder.adapterPosition
                // Makes a later cancel in the save dialog return to this user instead of opening
                // the new-user screen.
                hasSelectedUser = true
                KotlinLogger.logInfo(TAG + " a user was selected to see it's details")

                // control that the fragment NewUserFragment is not on the screen
                if (!mUserInformation?.isNewUserFragmentOnScreen()!!) {
                    // stop the timer to change the fragment
                    timeoutResultsRequest.removeCallbacks(resultsRequestRunnable)

                    // Read by resultsRequestRunnable only when it fires. Because the pending
                    // runnable is removed and posted again, several clicks within 150 ms give one
                    // navigation and one request, using the id of the last click.
                    userIdSelected = users.userId

                    // start the timer to change the fragment and then request for the exercises
                    // this way if the user presses its' name or surname or any button in the cardview
                    // too many requests will not be fired at the same time and will be like one single request
                    timeoutResultsRequest.postDelayed(resultsRequestRunnable, 150)

                    // hide the soft keyboard when clicking on the user
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // this will remove the keyboard when the recycler view is clicked
                    imm.hideSoftInputFromWindow(utenteViewHolder.bindingUListItem.utenteCardView.windowToken, 0)

                    // Keeps only the last three characters of the login code, for example "AB1234"
                    // becomes "234". This throws if login_code is null or shorter than three
                    // characters.
                    mUserInformation?.setPatientLoginCode(users.login_code!!.substring(users.login_code!!.length-3, users.login_code!!.length))
                    mUserInformation?.setName(users.name!!)
                    mUserInformation?.setNameAndSurname(users.name!!+" "+users.surname!!)
                    mUserInformation?.setSurame(users.surname!!)
                    mUserInformation?.setState(users.condition!!)
                    mUserInformation?.setUserID(users.userId)
                    mUserInformation?.setBirthday(users.birth_date!!)
                    mUserInformation?.setGender(users.gender!!)
                    mUserInformation?.setWeight(users.weight!!)
                    mUserInformation?.setHeight(users.height!!)
                    mUserInformation?.setAnnotation(users.notes!!)
                    mUserInformation?.setPref(users.showPreference!!)

                    // update the lists
                    utenteViewHolder.adpaterReference.updateSelectionList(utenteViewHolder.adapterPosition, true)
                    // change the Card color for the clicked user
                    utenteViewHolder.changeColors()

                    // do the contrary of "changeColors()" for the other userListView items by now applied colors
                    val numberOfElement = adapter.itemCount
                    // Each row is recoloured to the unselected scheme except the clicked one.
                    val utentiAttuali = adapter.currentList
                    if (numberOfElement > 0) {
                        for (i in 0 until numberOfElement) {
                            // Only attached rows return a holder. Rows off screen are skipped here
                            // and get their colours when they are bound again.
                            val holder = binding.recyclerView.findViewHolderForAdapterPosition(i)
                            if (holder != null && i != utenteViewHolder.adapterPosition) {
                                // Throws if isVisible is null for a row that is on screen.
                                if (utentiAttuali[i].isVisible!!) {
                                    val nome = holder.itemView.findViewById<TextView>(R.id.nameULA)
                                    nome.setTextColor(
                                        resources.getColor(
                                            R.color.basic_text_color,
                                            context?.getTheme()
                                        )
                                    )
                                    val cognome = holder.itemView.findViewById<TextView>(R.id.surnameULA)
                                    cognome.setTextColor(
                                        resources.getColor(
                                            R.color.basic_text_color,
                                            context?.getTheme()
                                        )
                                    )
                                    val loginCode = holder.itemView.findViewById<TextView>(R.id.loginCode)
                                    loginCode.setTextColor(
                                        resources.getColor(
                                            R.color.circular_progress_default_progress,
                                            context?.getTheme()
                                        )
                                    )

                                    // the details label has to be always visible
                                    val detagliLabel = holder.itemView.findViewById<TextView>(R.id.detailsULA)
                                    detagliLabel.visibility = View.VISIBLE

                                    val card = holder.itemView.findViewById<CardView>(R.id.utenteCardView)
                                    card.setCardBackgroundColor(
                                        resources.getColor(
                                            R.color.white,
                                            context?.getTheme()
                                        )
                                    )
                                }
                            }
                        }
                    }

                } else {
                    // otherwise save it
                    saveUserDialog.show()
                }
            }
        // Kept in a nullable field so onDestroyView can release it. The observers use the local
        // reference directly.
        adapterUser = userListAdapter
        // specify an adapter for the recyclerView.
        val layoutManager = LinearLayoutManager(context)
        // With reverseLayout, position 0 is laid out at the bottom, so the last position, where
        // the demo user goes, is drawn at the top.
        layoutManager.reverseLayout = true
        layoutManager.stackFromEnd = true
        binding.recyclerView.layoutManager = layoutManager

        //associate recycler view to the adapter
        binding.recyclerView.adapter = adapterUser

        // The click is handled in onClick, which switches on the view id.
        _fragmentBinding?.refreshButtonInUser?.setOnClickListener(this)

        // ----------------------------------------------------------------------------------------------------------//
        // Check in the database if there's some users stored. If it is the case then make all the different user
        // views visible to the maximum and start filling the view with all the Users that are in the database.
        viewModel.readAllData.observe(viewLifecycleOwner) { utenti ->
            // show the Users, the searchview for the Users and disable the showing "no Users" it will become an else
                if (utenti.size > 0) {
                // this is very important !!!
                // submitting a new element to an adapter doesn't mean the selection list it's compatible in size too
                // so during a transaction this leads to a clash.
                 val mutableListUser = utenti.toMutableList()
                 // move the demo user (login code ending with "000") to the last position
                 val userDemo = utenti.firstOrNull {
                     // Compares the last three characters of the login code. A null login_code
                     // throws on the length!!, and a code shorter than three characters throws on
                     // substring.
                     it.login_code?.substring(it.login_code?.length!! - 3, it.login_code?.length!!) == "000"
                 }
                 if (userDemo != null) {
                     mutableListUser.remove(userDemo)
                     // After the remove the list holds utenti.size - 1 items, so this index is the
                     // end and the demo user is appended as the last position.
                     mutableListUser.add(utenti.size - 1, userDemo)
                 }
                 // The selection list is replaced right after each submitted list with one entry
                 // per row, so the two sizes match.
                 userListAdapter.submitList(mutableListUser)
                 // the selection list must have the same size of the submitted list
                 val tempList = arrayListOf<Boolean>()
                 // Remove plus add leaves the size unchanged, so utenti.size equals the size of
                 // the submitted list and one false flag is created per row.
                 for (i in 0 until utenti.size) {
                     tempList.add(false)
                 }
                 userListAdapter.setSelectionList(tempList)
                 // define the visibility of the texts boxes whether there or not users
                 _fragmentBinding?.noUser?.visibility = View.GONE
                 _fragmentBinding?.withUser?.visibility = View.VISIBLE
                // force to redraw the view
                view.invalidate()
                view.refreshDrawableState()

                // initialize the boolean that help to discover if the userlist is empty
                 mDataViewModel?.isUserListEmpty2?.value = false
            } else {
                binding.noUser.visibility = View.VISIBLE
                binding.withUser.visibility = View.GONE
                // force to redraw the no user's list
                view.invalidate()
                view.refreshDrawableState()
                // this boolean will allow to understand from the activity if it should show
                // the screen for adding users or not
                mDataViewModel?.isUserListEmpty2?.value = true
            }
            }

        mDataViewModel?.showProgressBar?.observe(viewLifecycleOwner) {
            if (it) {
                // While loading, both the list and the empty message are hidden so only the loader
                // shows.
                _fragmentBinding?.loaderLayoutUsers?.visibility = View.VISIBLE
                _fragmentBinding?.noUser?.visibility = View.GONE
                _fragmentBinding?.withUser?.visibility = View.GONE
            } else {
                val handler = Handler()
                // The loader stays visible 2500 ms after showProgressBar turns false before the
                // list or the empty message replaces it. The null-safe binding accesses tolerate
                // the view having been destroyed in the meantime.
                handler.postDelayed({
                    _fragmentBinding?.loaderLayoutUsers?.visibility = View.GONE
                    // The !! throws if readAllData has not delivered a value yet when the 2500 ms
                    // delay ends.
                    if(viewModel.readAllData.value?.isNotEmpty()!!) {
                        _fragmentBinding?.noUser?.visibility = View.GONE
                        _fragmentBinding?.withUser?.visibility = View.VISIBLE
                    }
                    else {
                        _fragmentBinding?.noUser?.visibility = View.VISIBLE
                        _fragmentBinding?.withUser?.visibility = View.GONE
                    }
                    // force to redraw the view
                    view.invalidate()
                    view.refreshDrawableState()
                }, 2500)
            }
        }

        // let the user research for specific names
        researchUsers()
    }

    private fun researchUsers() {
    // configure the search view so that the user list is filtered while typing

        // Set a listener on the Search view
        _fragmentBinding?.searchViewUser?.let {
            it.background = resources.getDrawable(R.drawable.backgournd_for_login_input, requireContext().theme)
        it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false lets the SearchView perform its default submit action.
                    return false
                }
                override fun onQueryTextChange(query: String?): Boolean {
                    // Filtering task
                    if (query != null) {
                        KotlinLogger.logInfo(TAG + " the search view for the user a name was being used")
                        // Runs on every keystroke, so the list is filtered while typing rather
                        // than on submit.
                        seachUsersTableDb(query)
                    }
                    return true}
            })

            it.setOnSearchClickListener(View.OnClickListener { view->
                KotlinLogger.logInfo(TAG + " the search view for the user a name was opened")
                it.background = resources.getDrawable(R.drawable.backgournd_for_login_input, requireContext().theme)
                // The expanded width is given as 630 dp and converted to pixels.
                // layoutParams.width is in pixels, so the 80 set on close is a pixel value.
                it.layoutParams.width = Utils.changeDPinPX(630, requireContext())
                // The hint colour is applied through an HTML font tag. Flag 0 is the legacy
                // parsing mode.
                it.queryHint =  Html.fromHtml("<font color = #A2ABE0>${resources.getString(R.string.searchViewUsersHint)}", 0)
            })

            it.setOnCloseListener {
                KotlinLogger.logInfo(TAG + " the search view for the user a name was closed")
                it.background = resources.getDrawable(R.drawable.backgournd_for_login_input, requireContext().theme)
                it.layoutParams.width = 80
                // Returning false keeps the SearchView default close behaviour of clearing the
                // text and collapsing.
                return@setOnCloseListener false
            }
        }

    }
    // this allows interaction with the room database
    private fun seachUsersTableDb(query: String) {
        // Wraps the text for a SQL LIKE substring match, for example "ann" becomes "%ann%" and
        // matches "Joanna". An empty query becomes "%%" and matches every row.
        val searchQuery = "%$query%"
        searchLiveData?.removeObservers(viewLifecycleOwner)
        viewModel.searchDB(searchQuery).also { searchLiveData = it }.observe(viewLifecycleOwner) { list ->
            list.let {
                adapterUser?.submitList(it)
                // it is necessary to update the selection list too
                val tempList = arrayListOf<Boolean>()

                // An empty result leaves the selection list empty, matching the empty submitted
                // list.
                if (it.size > 0) {
                    for (i in 0 until it.size) {
                        tempList.add(false)
                    }
                }

                adapterUser?.setSelectionList(tempList)
            }
        }
    }

    override fun onDestroyView() {
        // Removed before _fragmentBinding is cleared, because stopRefreshAnimation goes through
        // binding and would throw if it ran after onDestroyView.
        timeoutScan.removeCallbacks(timeoutScanRunnable2)
        super.onDestroyView()
        _fragmentBinding = null
        // this avoids memory leaks
        mUserInformation  = null
        adapterUser = null
        mDataViewModel = null
    }

    // -------------------------------------------------------------------------------------------------------------- //
    // ----------------------------------------------- FRAGMENT CONTROL ---------------------------------------------- //

    /**
     *  This controls an OnClick event in the xml layout.
     *  It changes the view from this to the NewUserFragment
     */
    fun goToNuovoUtenteFragment() {
        KotlinLogger.logInfo(TAG + " the button to add a new user was pressed")
        // play a sound in the button when it is clicked
        Utils.playSfxSound(requireContext(), R.raw.button_tuch, 0.3F, 0.3F)
        // Resets the selection so that cancelling the save dialog leads to the new-user screen.
        hasSelectedUser = false

        // The same rule as a row click: with the form on screen the user is asked to save first.
        if (!mUserInformation?.isNewUserFragmentOnScreen()!!) {
            (parentFragment?.parentFragment as MainActivityStartFragment).goToNewUser()
        } else {
            saveUserDialog.show()
        }
    }

    override fun onSaveUser() {
        KotlinLogger.logInfo(TAG + " the button to save the a new user was pressed")
        saveUserDialog.dismiss()
        // Sets the shared save flag to true, and observers of that value act on it.
        mUserInformation?.mSaveTheUser?.value = true
    }

    override fun onCancelUserSaving() {
        saveUserDialog.dismiss()
        KotlinLogger.logInfo(TAG + " the button to  cancel the saving of the a new user was pressed")

        // When this occurs we should firstly empty the viewModel
        mUserInformation?.mSaveTheUser?.value = false

        // With no user selected, the cancel came from the add-new-user button, so it continues to
        // the new-user screen. Otherwise it returns to the selected user's details.
        if (!hasSelectedUser) {
            (parentFragment?.parentFragment as MainActivityStartFragment).goToNewUser()
        } else {
            // Must be cleared before the replayed click. Otherwise a click that reaches the item
            // handler still sees the form on screen and opens the save dialog again.
            mUserInformation?.setNewUserFragmentOnScreen(false)
            // Returns null when the previously selected row is not attached, and then the click is
            // not replayed.
            val utenteViewHolder = binding.recyclerView.findViewHolderForAdapterPosition(itemSelectedPosition)
            utenteViewHolder?.itemView?.performClick()
        }
    }

    // to stop the refresh animation after a delay
    private val timeoutScan = Handler()
    // Define the task to be run here
    private val timeoutScanRunnable2 = Runnable {
        // STOP ANIMATION
        stopRefreshAnimation()
    }

    // to handle the returned data and view on screen the fragment that shows the patient's data
    private var userIdSelected : Int = -1
    private val timeoutResultsRequest = Handler()
    private val resultsRequestRunnable = Runnable {
        // The details screen lives in the grandparent's detailNavFragment, not in this fragment's
        // own navigation host.
        val tabLayoutFragmento = (parentFragment?.parentFragment?.childFragmentManager?.findFragmentById(R.id.detailNavFragment))
        tabLayoutFragmento?.findNavController()?.navigate(R.id.userDetailsListFragment)

        // Request for exercises history
        Log.d("tutteLeEval", userIdSelected.toString())

        // The exercise history is requested only when online. The !! throws if the connection
        // LiveData holds no value yet.
        if (ntVW.isConnectionOn().value!!) {
            ntVW.getSpecificUserExercisesHistory(
                loginSession = lsVM.logSession!!,
                patientID = userIdSelected
            )
        }
    }
    // ------------------------------------------------------------------------------------------------------------------------------------------------$$

    // this stops the rotation of the refresh button
    private fun stopRefreshAnimation() {
        // stop the animation of the refresh button
        binding.refreshButtonInUser.clearAnimation()
        // add an image in the button
        binding.refreshButtonInUser.background = resources.getDrawable(R.drawable.refresh, context?.theme)
    }

    // to send the request for login session to the server and update the recyclerview
    override fun onClick(p0: View?) {
        // A null view or an unknown id falls through and does nothing.
        when (p0?.id) {
            R.id.refreshButtonInUser -> {
                // execute loading animation
                moveAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate)
                binding.refreshButtonInUser.background = resources.getDrawable(R.drawable.loading1, context?.theme)
                // The rotation runs until timeoutScanRunnable2 stops it 5000 ms later, regardless
                // of when the three requests answer.
                binding.refreshButtonInUser.startAnimation(moveAnimation)

                // The device language code, for example "it" or "en", is sent with the patients
                // request.
                val languageApp: String = Locale.getDefault().language
                // REQUEST FOR PATIENTS -------------------------------------------------------------------------------------------------
                ntVW.getPatients2(loginSession = lsVM.logSession!!, locale = languageApp)
                // REQUEST FOR SAVED SEQUENCES ------------------------------------------------------------------------------------------
                ntVW.getSavedSequenceNT(loginSession = lsVM.logSession!!)

                // REQUEST FOR EXERCISES ------------------------------------------------------------------------------------------------
                ntVW.getExercises2(loginSession = lsVM.logSession!!)
                // start the timer that stops the animation
                timeoutScan.postDelayed(timeoutScanRunnable2, 5000)
            }
        }
    }
}
