package it.dorriza.euleriaapp.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.adapter.PersonalQueueListAdapter
import it.dorriza.euleriaapp.data.ExercisesList
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.view.CustomCircumference
import it.dorriza.euleriaapp.view.DisconnectingDialog
import it.dorriza.euleriaapp.view.ErrorMessageDialog
import it.dorriza.euleriaapp.view.ExFeedback
import it.dorriza.euleriaapp.view.ExitTheSequenceDialog
import it.dorriza.euleriaapp.view.LoadingDialog
import it.dorriza.euleriaapp.view.NextToolDialog
import it.dorriza.euleriaapp.view.NextToolNoAssociation
import it.dorriza.euleriaapp.view.SensorProblemCustomDialog
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.ExerciseDetailViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

class AcquisitionFragment : Fragment(), DataChangeInterface,
    View.OnClickListener, CustomCircumference.MyInterface,
    DotSyncCallback, SensorProblemCustomDialog.CustomDialogInterface, ExFeedback.ExFeedbackInterface,
    ErrorMessageDialog.OnDialogClickListener, ExitTheSequenceDialog.ExitTheSequenceInterface,  NextToolDialog.NextToolInterface, NextToolNoAssociation.NextToolNoAssociationInterface {
    private var isMusicPlaying = false
    var fragmentBinding: FragmentAcquisitionBinding? = null
    var mDeviceInformationViewModel: DeviceInformationViewModel? = null
    var mExerciseDetailViewModel: ExerciseDetailViewModel? = null
    var mUserInformation: UserDetailListViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var lato: String = ""
    private var disconnectingDialog: DisconnectingDialog? = null



    private var exDialog: ExFeedback? = null
    private var dialog_message: ErrorMessageDialog? = null


    private var exitTheSequenceDialog: ExitTheSequenceDialog? = null
    private var nextToolNoAssociationDialog: NextToolNoAssociation? = null
    private var nextToolDialog: NextToolDialog? = null

    private var myDialog:  SensorProblemCustomDialog? = null
    private var personalEsAdapter: PersonalQueueListAdapter? = null
    private var repetition = 0

    private var maxExAngle: Double = 0.0

    private var angleMax = 0.00000


    var angleMinCompensation: Int?=0
    var angleMaxCompensation: Int?=0


    private var songList: Array<Int> = arrayOf(
        R.raw.acquisition_song_1,
    )

    private var songId = 0

        /**
         * Sets up one exercise, the entry at mCounter in exerciseList: its images, side,
         * repetitions, angles and the sequence queue. Several !! reads throw if the shared view
         * models are not filled in before this fragment is shown.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            exDialog = ExFeedback(requireContext(), this)

            mSensorViewModel = activity?.let { SensorViewModel.getInstance(it) }
            mBluetoothViewModel = activity?.let { BluetoothViewModel.getInstance(it) }

            mDeviceInformationViewModel = ViewModelProvider(requireActivity()).get(DeviceInformationViewModel::class.java)
            // songId is 0 and songList holds one entry, so any other index would throw. The same
            // volume is passed for both volume arguments.
            Utils.inizializePlayer(requireContext(), songList[songId], mDeviceInformationViewModel?.musicVolume!!, mDeviceInformationViewModel?.musicVolume!!)



            mExerciseDetailViewModel = ViewModelProvider(requireActivity()).get(ExerciseDetailViewModel::class.java)
            mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)

            mUserInformation?.kitConnectionProblem?.observe(viewLifecycleOwner) {
                android.util.Log.e("AcquisitionFragment", "kitConnectionProblem changed: $it")
                if(it==true&&isVisible){
                    // The observer runs only once the view is started, after myDialog is assigned
                    // below. A true value that arrives while the fragment is hidden is dropped,
                    // not queued.
                    myDialog!!.show()

                }
            }

           // Only true starts the loading dialog. A false value does not dismiss it here.
           mUserInformation?.saveTheExerciseAndExercise?.observe(viewLifecycleOwner){
            android.util.Log.e("AcquisitionFragment", "saveTheExerciseAndExercise changed: $it")

                if(it == true){
                    android.util.Log.e("AcquisitionFragment", "invio partito")
                    status = "show_progress"
                    loadingDialog = LoadingDialog.getInstance(this)
                    loadingDialog!!.startLoadingDialog()
                }
            }



            //music button
            isMusicPlaying = mDeviceInformationViewModel?.musicStatus!!
            // isMusicPlaying starts from the stored status, and the button handler below toggles
            // from that value.
            if(!mDeviceInformationViewModel?.musicStatus!!){
                //inizializzo la musica
                Utils.backgroundMusicAction(1, mDeviceInformationViewModel?.musicVolume!!, mDeviceInformationViewModel?.musicVolume!!)
                binding.musicButton.setImageDrawable(resources.getDrawable(R.drawable.ic_music_note_off,context?.theme))
            }else{
                //metto in pausa
                Utils.backgroundMusicAction(0, mDeviceInformationViewModel?.musicVolume!!, mDeviceInformationViewModel?.musicVolume!!)
                binding.musicButton.setImageDrawable(resources.getDrawable(R.drawable.ic_music_note_on,context?.theme))
            }

            //get the first exercise check the max repetition

            repetition = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].number_of_repetitions!!

            // The counter starts at zero against the target, e.g. 10 repetitions shows "0/10".
            binding?.textRepetition?.text = "0/" + repetition

            inizializeTime()

            // A single space means the exercise has no side. Any other value that does not match
            // the right-position string, compared case-sensitively, counts as left.
            lato =   if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs != " ") {
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs.equals(resources.getString(R.string.rightPosition), false)) "right"
                else "left"
            }else "none"

            // The catch covers a null rest_image. A name with no matching drawable gives id 0,
            // which clears the background instead of using the fallback.
            try {
                fragmentBinding?.backgroundView?.setBackgroundResource(
                    resources.getIdentifier(
                        mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].rest_image!!, "drawable",
                        context?.packageName
                    )
                )

            }catch (e: Exception){
                fragmentBinding?.backgroundView?.setBackgroundResource(R.drawable.posizione_riposo)

            }

            // Same rule as the rest image: only a null work_image falls back, and an unknown name
            // leaves the view with no background.
            try {
                fragmentBinding?.backgroundViewWork?.setBackgroundResource(
                    resources.getIdentifier(
                        mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].work_image!!, "drawable",
                        context?.packageName
                    )
                )

            }catch (e: Exception){
                fragmentBinding?.backgroundViewWork?.setBackgroundResource(R.drawable.posizione_riposo)

            }








            //img mirror exercise
            if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs.equals(resources.getString(R.string.leftPosition), false)){
                // Exercise x22 is the reverse case. For the left side it is never mirrored, while
                // every other exercise is flipped.
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exCode == "x22")
                else {
                    fragmentBinding?.backgroundView?.scaleX = -1f
                    fragmentBinding?.backgroundViewWork?.scaleX = -1f
                }

            }
            // For the right side only x22 is flipped, so x22 ends up mirrored opposite to all
            // other exercises.
            if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].posSensosrs.equals(resources.getString(R.string.rightPosition), false)){
                if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].exCode =="x22"){
                    fragmentBinding?.backgroundView?.scaleX = -1f
                    fragmentBinding?.backgroundViewWork?.scaleX = -1f
                }

            }



            // Throws if the exercise max angle has not been set yet. angleMax starts equal to it.
            maxExAngle = mExerciseDetailViewModel?.mExerciseAngleMax?.value?.toDouble()!!
            angleMax = maxExAngle



            //dialog
            dialog_message = ErrorMessageDialog(requireContext())
            disconnectingDialog = DisconnectingDialog(requireContext())

            // Each tap flips isMusicPlaying and swaps the icon. Action 0 pauses and 1 starts, both
            // at the stored volume.
            binding.musicButton.setOnClickListener {
                if(isMusicPlaying){
                    //metto in pausa
                    Utils.backgroundMusicAction(0, mDeviceInformationViewModel?.musicVolume!!, mDeviceInformationViewModel?.musicVolume!!)
                    isMusicPlaying = false

                    it.setBackgroundResource(R.drawable.ic_music_note_off)

                }else{
                    //inizializzo la musica
                    Utils.backgroundMusicAction(1, mDeviceInformationViewModel?.musicVolume!!, mDeviceInformationViewModel?.musicVolume!!)
                    isMusicPlaying = true

                    it.setBackgroundResource(R.drawable.ic_music_note_on);
                }
                 }

            bindViewModel()



            binding.closeMenuRepetition.setOnClickListener(this)
            binding.signalPainButtonMenuRepetition.setOnClickListener(this)
            binding.cancelRepetitionPainSignalingButton.setOnClickListener(this)
            binding.confirmRepetitionPainSignalingButton.setOnClickListener(this)

            binding.repeatButtonMenuRepetition.setOnClickListener(this)
            binding.recalibrateButtonMenuRepetition.setOnClickListener(this)
            binding.terminateExercise.setOnClickListener(this)
            binding.buttonFinishEx.setOnClickListener(this)
            binding.nextButtonMenuRepetition.setOnClickListener(this)
            binding.painSignalingSeq.setOnClickListener(this)
            // The finish button stays hidden until code elsewhere makes it visible.
            binding.buttonFinishEx.visibility = View.INVISIBLE
            binding.repeatButtonSequence.setOnClickListener(this)

            binding.exitTheSequence.setOnClickListener(this)
            binding.contineTheSequence.setOnClickListener(this)
            binding.finishTheSequence.setOnClickListener(this)



            // These dialogs get this fragment as their listener, which is why the class implements
            // their interfaces.
            myDialog = SensorProblemCustomDialog(requireContext(), this, false)
            nextToolDialog = NextToolDialog(requireContext(), this)
            nextToolNoAssociationDialog = NextToolNoAssociation(requireContext(), this)
            exitTheSequenceDialog = ExitTheSequenceDialog(requireContext(), this)




            // The compensation range comes from the current exercise and may be null.
            angleMinCompensation = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_min
            angleMaxCompensation = mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].compensation_1_max


            startTheTimerTutorial()

            personalEsAdapter = PersonalQueueListAdapter()
            // The queue is filled only for exercises that belong to a saved sequence. It arrives
            // asynchronously, and each emission rebuilds the whole list.
            if (mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id != null) {
                personalExercisesVm.getAllTheEsFromTheSequenceFlowVM(mExerciseDetailViewModel?.exerciseList!![mExerciseDetailViewModel!!.mCounter].gym_saved_sequence_id!!)
                    .observe(viewLifecycleOwner) { listOfPersonalEs ->
                        val list = ArrayList<ExercisesList>()
                        listOfPersonalEs.map {
                            list.add(
                                ExercisesList(
                                    it.exercise

                                )
                            )

                        }

                        personalEsAdapter!!.inziliazePersonalSequenceExercisesViewModel(list)

                    }
            }
            // The adapter is attached even without a sequence, so the recycler then stays empty.
            val layoutManager = LinearLayoutManager(context)

            fragmentBinding?.personalSequenceQueueRecycler?.layoutManager = layoutManager
            fragmentBinding?.personalSequenceQueueRecycler?.adapter = personalEsAdapter


        }





}
