package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBalanceBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.DisconnectingDialog
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

/**
 * Screen for one balance exercise in a sequence. It is the callback target for its dialogs, its
 * view clicks and the Dot sync.
 */
class AcquisitionBalance : Fragment(), DataChangeInterface, View.OnClickListener,
        ErrorMessageDialog.OnDialogClickListener, DotSyncCallback,
        ExFeedback.ExFeedbackInterface, ExitTheSequenceDialog.ExitTheSequenceInterface,
        NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {

    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    private var errorDialogMessage: ErrorMessageDialog? = null
    private lateinit var songList: Array<Int>
    private var songId: Int = 0
    var fragmentBinding: FragmentAcquisitionBalanceBinding? = null
    private var exDialog: ExFeedback? = null
    private var isMusicPlaying: Boolean = false
    private var nextToolDialog: NextToolDialog? = null
    private var nextToolNoAssociationDialog: NextToolNoAssociation? = null
    private var exitTheSequenceDialog: ExitTheSequenceDialog? = null
    private var disconnectingDialog: DisconnectingDialog? = null
    private var lato: String? = null
    private var personalEsAdapter: PersonalQueueListAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorDialogMessage = ErrorMessageDialog(requireContext())
        exDialog = ExFeedback(requireContext(), this)
        nextToolDialog = NextToolDialog(requireContext(), this)
        exitTheSequenceDialog = ExitTheSequenceDialog(requireContext(), this)
        disconnectingDialog = DisconnectingDialog(requireContext())
        //  CALL VIEWMODEL
        bindViewModel()
        nextToolNoAssociationDialog = NextToolNoAssociation(requireContext(), this)
        mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
        mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }
        // Scoping to requireActivity() shares these view models with other fragments of the same
        // activity, so exercise progress and music settings persist across fragment changes.
        mDeviceInformationViewModel =
                ViewModelProvider(requireActivity())[DeviceInformationViewModel::class.java]
        mExerciseDetailViewModel =
                ViewModelProvider(requireActivity())[ExerciseDetailViewModel::class.java]
        mUserInformation = ViewModelProvider(requireActivity())[UserDetailListViewModel::class.java]

        // These !! throw if musicStatus or musicVolume is null, so the device view model must hold
        // both before this view is created. The button icon always mirrors the stored status.
        isMusicPlaying = mDeviceInformationViewModel?.musicStatus!!
        if (!isMusicPlaying) {
            Utils.backgroundMusicAction(
                    1, mDeviceInformationViewModel?.musicVolume!!,
                    mDeviceInformationViewModel?.musicVolume!!
            )
            getBinding().musicButton.setImageDrawable(
                    resources.getDrawable(
                            R.drawable.ic_music_note_off,
                            context?.theme
                    )
            )
        } else {
            Utils.backgroundMusicAction(
                    0, mDeviceInformationViewModel?.musicVolume!!,
                    mDeviceInformationViewModel?.musicVolume!!
            )
            getBinding().musicButton.setImageDrawable(
                    resources.getDrawable(
                            R.drawable.ic_music_note_on,
                            context?.theme
                    )
            )
        }
        // songList must be assigned before this line, or reading the lateinit property throws, and
        // songId must be a valid index into it.
        Utils.inizializePlayer(
                requireContext(), songList[songId], mDeviceInformationViewModel?.musicVolume!!,
                mDeviceInformationViewModel?.musicVolume!!
        )

        // Observing with viewLifecycleOwner removes the observer when this view is destroyed. The
        // dialog stays up for as long as kitConnectionProblem holds true.
        mUserInformation?.kitConnectionProblem?.observe(viewLifecycleOwner) {
            if (it) {
                disconnectingDialog?.showDialogExitTheSequence()
            } else disconnectingDialog?.dismissDialogExitTheSequence()
        }

        // Only true opens the feedback dialog; false leaves any open dialog as it is.
        mUserInformation?.saveTheExerciseAndExercise?.observe(viewLifecycleOwner) {
            if (it) exDialog?.showExerciseDialog(
                    resources.getString(R.string.muscle_function),
                    resources.getString(R.string.insert_evaluation_for_the_exercise),
                    this.resources.getString(R.string.next_exercise)
            )
        }


        val sideArray = resources.getStringArray(R.array.sideArray)
        // mCounter must be a valid index into exerciseList. A single space in posSensosrs means no
        // side: lato becomes "none" and the side label is hidden. Any other value that is not the
        // rightPosition string is treated as "left".
        if (!mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs.equals(
                        " "
                )
        ) {
            if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs.equals(
                            resources.getString(R.string.rightPosition)
                    )
            ) {
                lato = "right"
                fragmentBinding?.exerciseSide?.visibility = View.VISIBLE
                fragmentBinding?.exerciseSide?.text =
                        resources.getString(R.string.side) + " " + sideArray[1]
            } else {
                lato = "left"
                fragmentBinding?.exerciseSide?.visibility = View.VISIBLE
                fragmentBinding?.exerciseSide?.text =
                        resources.getString(R.string.side) + " " + sideArray[1]
            }
        } else {
            lato = "none"
            fragmentBinding?.exerciseSide?.visibility = View.GONE
        }

        // getIdentifier returns 0 when no drawable is named after the exercise code plus "_1"
        // (code "balance" looks up "balance_1"), and getDrawable(0) then throws, so the catch
        // shows card_esercizio instead.
        try {
            val exCode: String = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exCode + "_" + "1"
            var imgId: Int = resources.getIdentifier(exCode, "drawable", context?.packageName);
            fragmentBinding?.exerciseImage?.setImageDrawable(resources.getDrawable(imgId, context?.theme));
        } catch (e: Exception) {
            fragmentBinding?.exerciseImage?.setImageDrawable(resources.getDrawable(R.drawable.card_esercizio, context?.theme));
        }

        // Every button shares this fragment as its listener, so onClick has to tell them apart by
        // view.
        getBinding().closeMenuBalance.setOnClickListener(this)
        getBinding().signalPainButtonMenuBalance.setOnClickListener(this)
        getBinding().cancelBalancePainSignalingButton.setOnClickListener(this)
        getBinding().confirmBalancePainSignalingButton.setOnClickListener(this)
        getBinding().repeatButtonMenuBalance.setOnClickListener(this)
        getBinding().recalibrateButtonMenuBalance.setOnClickListener(this)
        getBinding().terminateExerciseBalance.setOnClickListener(this)
        getBinding().buttonFinishExBalance.setOnClickListener(this)
        getBinding().nextButtonMenuBalance.setOnClickListener(this)
        getBinding().painSignalingBalance.setOnClickListener(this)
        getBinding().repeatButtonSequenceBalance.setOnClickListener(this)
        getBinding().exitTheSequenceBalance.setOnClickListener(this)
        getBinding().contineTheSequenceBalance.setOnClickListener(this)
        getBinding().finishTheSequenceBalance.setOnClickListener(this)


        // The finish button starts out invisible but still takes up layout space.
        getBinding().buttonFinishExBalance.visibility = View.INVISIBLE

        // The detail button is shown and given a listener only for exId 46; for any other exercise
        // it keeps its layout default.
        if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId != null && mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exId == 46) {
            fragmentBinding?.showDetailButton?.visibility = View.VISIBLE
            fragmentBinding?.showDetailButton?.setOnClickListener(this)
        }

        fragmentBinding?.blurCircle?.startAnimation(155)

        // Writing musicStatus back to the shared view model makes the next screen start with the
        // same on/off state and icon.
        getBinding().musicButton.setOnClickListener {

            if (isMusicPlaying) {
                isMusicPlaying = false
                mDeviceInformationViewModel?.musicStatus = isMusicPlaying

                Utils.backgroundMusicAction(
                        1, mDeviceInformationViewModel?.musicVolume!!,
                        mDeviceInformationViewModel?.musicVolume!!
                )

                getBinding().musicButton.setImageDrawable(
                        resources.getDrawable(
                                R.drawable.ic_music_note_off,
                                context?.theme
                        )
                )
            } else {
                isMusicPlaying = true
                mDeviceInformationViewModel?.musicStatus = isMusicPlaying

                Utils.backgroundMusicAction(
                        0, mDeviceInformationViewModel?.musicVolume!!,
                        mDeviceInformationViewModel?.musicVolume!!
                )
                getBinding().musicButton.setImageDrawable(
                        resources.getDrawable(
                                R.drawable.ic_music_note_on,
                                context?.theme
                        )
                )
            }
        }

        inizializeTime()
        startTheTimerTutorial()

        personalEsAdapter = PersonalQueueListAdapter()

        // check if exercise is personal
        if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id != null) {
            // A non-null gym_saved_sequence_id marks a personal sequence. Each emission replaces
            // the adapter's whole list.
            personalExercisesVm.getAllTheEsFromTheSequenceFlowVM(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!).observe(viewLifecycleOwner) { listOfPersonalEs ->
                // add the exercise into the list
                personalEsAdapter!!.submitList(listOfPersonalEs)
            }
            // call the adapter and connect to the recycler
            val manager = LinearLayoutManager(context)
            // The queue recycler gets a layout manager and adapter only for personal sequences;
            // otherwise it stays without them.
            fragmentBinding?.personalSequenceQueueRecycler?.layoutManager = manager
            fragmentBinding?.personalSequenceQueueRecycler?.adapter = personalEsAdapter
        }



    }
}
