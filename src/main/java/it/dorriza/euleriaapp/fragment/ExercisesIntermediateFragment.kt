/*
 * Shows a three-second countdown before the next exercise and then sends the user to calibration
 * or to one of three acquisition screens. The exercise list and its cursor mCounter live in an
 * activity-scoped ExerciseDetailViewModel shared with other screens. When the view is created, the
 * entry at mCounter fills the picture and name. The same entry then sets mIsBalance, mFirstTime
 * and the maximum angle, which comes from the exercise default or from a saved result. When the
 * timer ends, that entry is compared with the one before it to pick the destination, with a
 * separate route for professional users.
 */
package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import it.dorriza.euleriaapp.GymApplication
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.data.ResultsViewModel
import it.dorriza.euleriaapp.data.ResultsViewModelFactory
import it.dorriza.euleriaapp.databinding.FragmentExercisesIntermediateBinding
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

/**
 * A simple [Fragment] subclass.
 */


class ExercisesIntermediateFragment : Fragment() {

    private val TAG = ExercisesIntermediateFragment::class.java.simpleName

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter below throws outside
     * that window.
     */
    private var fragmentBinding: FragmentExercisesIntermediateBinding? = null
    /**
     * Both view models are fetched from the activity in bindViewModel, so their state is shared
     * with the other screens of the flow; they are nulled in onDestroyView.
     */
    private var mExerciseDetailViewModel : ExerciseDetailViewModel? = null
    private var mUserInformation: UserDetailListViewModel? = null
    /**
     * Kept so onDestroyView can cancel it; otherwise onFinish could navigate through requireView
     * after the view is gone, which throws IllegalStateException.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * The factory lambda runs on first access and casts the application to GymApplication to reach
     * the results DAO; the instance is scoped to the activity.
     */
    private val resultsViewModel: ResultsViewModel by activityViewModels {
        val dao =  (activity?.application as GymApplication).database.resultsDao()
        ResultsViewModelFactory(dao = dao,
        )
    }

    private val binding get() = fragmentBinding!!

    /**
     * Exercise codes in lowercase, matched against the lowercased exCode: this list is mirrored on
     * the right position and the next list on the left.
     */
    private var listOfSwitchedDescriptionEsCode : ArrayList<String> = arrayListOf("x13", "x22")
    private var listOfNoneSwitchedDescriptionEsCode : ArrayList<String> = arrayListOf("x14", "x23" )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        fragmentBinding = FragmentExercisesIntermediateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets LiveData bound in the layout follow the view lifecycle, and exposes this fragment
        // to the layout as the exercisesIntermediate variable.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.exercisesIntermediate = this

        // bindViewModel must run first because checkNextEsForExecution reads the view model fields
        // it assigns.
        bindViewModel()
        checkNextEsForExecution()

        startTheTimer()
    }

    fun bindViewModel(){
        mExerciseDetailViewModel = ViewModelProvider(requireActivity()).get(ExerciseDetailViewModel::class.java)
        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)
        // The !! throws if exerciseList is null, and indexing throws if mCounter is outside the
        // list.
        val esCode = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exCode
        val esSide = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs

        // The background and mirroring change only when the entry names a calibration image.
        if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].image_position_calibration != null) {
            try {
                fragmentBinding?.let {
                    // The drawable is looked up by the image name at runtime, and getIdentifier
                    // returns 0 when no drawable has that name.
                    it.backgroundNextEs?.setBackgroundResource(resources.getIdentifier(
                        mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].image_position_calibration,
                        "drawable",
                        context?.packageName
                    ))
                }

            } catch (e: Exception){
                // Falls back to the generic card drawable if resolving or setting the drawable
                // throws.
                fragmentBinding?.backgroundNextEs?.setBackgroundResource(R.drawable.card_esercizio)
            }
            // mirror the picture for these exercise codes on the given side
            if (listOfSwitchedDescriptionEsCode.contains(esCode?.lowercase()) && esSide == resources.getString(R.string.rightPosition) ){
                fragmentBinding?.backgroundNextEs?.let {
                    it.scaleX = -1.0f
                }
            } else {
                if (listOfNoneSwitchedDescriptionEsCode.contains(esCode?.lowercase()) && esSide == resources.getString(R.string.leftPosition)){
                    fragmentBinding?.backgroundNextEs?.let {
                        it.scaleX = -1.0f
                    }
                }
            }
        }
        try {

            val exerciseNameCode = mExerciseDetailViewModel?.exerciseList!![
                    mExerciseDetailViewModel!!.mCounter].exCode
            // The exercise name is the string resource whose name equals exCode; an id of 0 makes
            // getString throw Resources.NotFoundException, which shows "No-Info".
            val id = resources.getIdentifier(exerciseNameCode, "string", context?.packageName)
            val exerciseName = resources.getString(id)
            fragmentBinding?.nextExercise?.text = exerciseName


        } catch (e: Exception){
            fragmentBinding?.nextExercise?.text ="No-Info"
        }



    }

    private fun startTheTimer(){
        fragmentBinding?.textCountDown?.visibility = View.VISIBLE
        // Runs 3000 ms with a tick every 1000 ms, and onFinish navigates on its own.
        countDownTimer = object : CountDownTimer(3000,1000){
            override fun onTick(millisUntilFinished: Long) {
                // Adding 1000 before the integer division shows 3, 2, 1: a tick at 2990 ms gives
                // 3, at 1990 ms gives 2 and at 990 ms gives 1.
                fragmentBinding?.textCountDown?.text = ((millisUntilFinished + 1000) / 1000).toString()
            }

            override fun onFinish() {
                fragmentBinding?.textCountDown?.visibility = View.GONE
                navigateTwordsNextFragment()
            }

        }
        countDownTimer?.start()

    }

    private fun checkNextEsForExecution(){

        // Reset first so a balance flag from an earlier exercise is not carried over.
        mExerciseDetailViewModel?.mIsBalance = false
        // A prefix test: any movement whose first seven characters are "balance" counts, for
        // example "balance_dx". The !! throws on a null movement.
        if(
            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].movement?.length
                    !!.toInt() > 6 &&
            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].movement?.substring(
                0,
                7
            ) == "balance"
        ){
            mExerciseDetailViewModel?.mIsBalance = true
            // Returning early leaves mFirstTime and the angle maximum unchanged for balance
            // exercises.
            return
        }


        // With an empty user name, the exercise's own angle_max is used and the run is treated as
        // a first attempt.
        if (mUserInformation?.mUserName?.value == ""){
            mExerciseDetailViewModel?.mFirstTime = true
            mExerciseDetailViewModel?.let {
                it.setAngleMax(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].angle_max!!)
            }
        }else{

            // Only login codes other than "000" look up stored results; "000" takes the same
            // default path as an empty user name.
            if (mUserInformation?.patientLoginCode != "000"){
                // The answer arrives through LiveData observed on the view lifecycle, so the angle
                // may be set after the countdown has started, and it is set again whenever the
                // data changes.
                resultsViewModel.wasExAlreadyDOne(
                    mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!.toInt(),
                    mUserInformation?.mUserId?.value!!
                ).observe(viewLifecycleOwner) { exerciseWasAlreadyDone ->
                    if (exerciseWasAlreadyDone == 1){
                        mExerciseDetailViewModel?.mFirstTime = false
                        resultsViewModel.getResultsByUserAndExerciseID(mUserInformation?.mUserId?.value!!,
                            mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId!!.toInt()).observe(viewLifecycleOwner){ results ->

                            mExerciseDetailViewModel?.let {
                                // Uses the first saved result's max_registered_angle; an empty
                                // list or a null angle throws here.
                                it.setAngleMax(results[0].max_registered_angle!!.toFloat())
                            }
                        }

                    } else {
                        mExerciseDetailViewModel?.mFirstTime = true
                        mExerciseDetailViewModel?.let {
                            it.setAngleMax(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].angle_max!!)
                        }

                    }


                }
            } else {
                mExerciseDetailViewModel?.mFirstTime = true
                mExerciseDetailViewModel?.let {
                    it.setAngleMax(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].angle_max!!)
                }
            }

        }

    }

    private fun navigateTwordsNextFragment(){

        val lastExObject = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter]
        // Reads the entry before the current one, so mCounter must be at least 1 or the index -1
        // throws.
        val lastExObject2 = mExerciseDetailViewModel!!.exerciseList!![mExerciseDetailViewModel!!.mCounter-1]

        val nextImagePosition = lastExObject.image_position_calibration
        val previousImagePosition = lastExObject2.image_position_calibration

        val nextExSide = lastExObject.posSensosrs
        val previousExSide = lastExObject2.posSensosrs

        val nextESSensor1 = lastExObject.section_body_sensor1
        val nextESSensor2 = lastExObject.section_body_sensor2

        val currentESSensor1 = lastExObject2.section_body_sensor1
        val currentESSensor2 = lastExObject2.section_body_sensor2

        val nextESMovement = lastExObject.movement
        val curretnMovement = lastExObject2.movement
        Log.d("checkOnInter", currentESSensor2.toString())
        // True when the sides are equal or form the pair " " and "_dx" in either order. For
        // example, next " " and previous "_dx" make the middle term false, so the negation is
        // true.
        val isSideSame = !(
            (!(nextExSide == previousExSide))
                    &&
                (!(nextExSide == " " && previousExSide == "_dx"))
                    &&
                (!(nextExSide == "_dx" && previousExSide == " "))
            )
        // The branches reduce to one rule: true when the next movement is "balance" or neither is,
        // false when a balance exercise is followed by another movement. The !! throws on a null movement.
        val isBalanceAceptated = if (
            nextESMovement?.equals("balance")!! && curretnMovement?.equals("balance")!!)
                {
                    true
                }
            else if (
                nextESMovement?.equals("balance")!!) {
                    !curretnMovement?.equals("balance")!!
            }
            else {
                    !curretnMovement?.equals("balance")!!
            }

        // Calibration is skipped only when all five checks hold: same calibration image, the
        // balance rule, compatible side, and the same body sections for both sensors.
        if(nextImagePosition == previousImagePosition
            &&
            isBalanceAceptated
            &&
            isSideSame
            &&
            (nextESSensor1 == currentESSensor1)
            &&
            (nextESSensor2 == currentESSensor2)
            ){
            // The balance check takes priority over first time. mIsBalance is cleared before
            // navigating so the next exercise starts without it.
            if (mExerciseDetailViewModel?.mIsBalance!!){
                mExerciseDetailViewModel?.mIsBalance = false
                Log.d("checkOnInter", "Next is balance")
                acquisitionBalanceNavigationBasedOnUser()
            }else if(mExerciseDetailViewModel?.mFirstTime!!){
                Log.d("checkOnInter", "it is first time")
                acquisitionFirstAccesNavicationBasedOnUser()
            } else{
                Log.d("checkOnInter", "no ricalibration nor registration needed")
                acquisitionNavigationBasedOnUser()
            }
        } else{
            Log.d("checkOnInter", "ricalibration needed")
            caliNavigationBasedOnUser()
        }
    }
    /**
     * Each of the four helpers picks between two destinations by isLoggedAsProfessional. The id
     * without the 2 suffix is used for professionals, and the !! throws if mUserInformation has
     * been cleared.
     */
    private fun acquisitionBalanceNavigationBasedOnUser() {
        if (mUserInformation?.isLoggedAsProfessional()!!){
            this.requireView().findNavController().navigate(R.id.acquisitionBalance)
        } else{
            this.requireView().findNavController().navigate(R.id.acquisitionBalance2)
        }
    }
    private fun acquisitionFirstAccesNavicationBasedOnUser() {
        if (mUserInformation?.isLoggedAsProfessional()!!){
            this.requireView().findNavController().navigate(R.id.acquisitionFirstAccesFragment)
        } else{
            this.requireView().findNavController().navigate(R.id.acquisitionFirstAccesFragment2)
        }
    }
    private fun acquisitionNavigationBasedOnUser() {
        if (mUserInformation?.isLoggedAsProfessional()!!){
            this.requireView().findNavController().navigate(R.id.acquisitionFragment)
        } else{
            this.requireView().findNavController().navigate(R.id.acquisitionFragment2)
        }
    }
    private fun caliNavigationBasedOnUser() {
        if (mUserInformation?.isLoggedAsProfessional()!!){
            this.requireView().findNavController().navigate(R.id.calibrationFragment)
        } else{
            this.requireView().findNavController().navigate(R.id.calibrationFragment2)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is cancelled before the references are released so onFinish cannot navigate
        // with nulled view models or a destroyed view.
        countDownTimer?.cancel()
        mExerciseDetailViewModel = null
        mUserInformation = null
        // Dropping the binding avoids holding the destroyed view hierarchy, because the fragment
        // can outlive its view.
        fragmentBinding = null

    }
}
