/*
 * Displays one step of a strength evaluation: the queue entry at index forceQueueCont of
 * queueStrengthTest, read from an activity-scoped view model, drives every text, image and video
 * shown. onViewCreated resolves muscle, movement, side and accessory codes into string and
 * drawable resources by name with getIdentifier. When the TextureView surface is ready, a looping
 * asset video named after the muscle code is played on it. A tap either ends the evaluation
 * (disconnecting the dynamometer and resetting the queue counter) or navigates to the acquisition
 * screen. The player and binding are released in onDestroyView and the view model references are
 * dropped in onDestroy.
 */
package it.dorriza.euleriaapp.fragment

import android.content.res.AssetFileDescriptor
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.FragmentEvaluationStrenghtInfoBinding
import it.dorriza.euleriaapp.viewmodels.DynamometerViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel

/**
 * Shows the Force Evaluation info for each step
 */

class EvaluationStrenghtInfoFragment : Fragment(), View.OnClickListener,
        TextureView.SurfaceTextureListener {

    /**
     * Created when the texture surface becomes available; stopped, released and nulled in
     * onDestroyView, so each new view builds its own player.
     */
    private var mediaPlayer: MediaPlayer? = null


    /**
     * Activity-scoped and shared with other fragments; here it is used only to disconnect the
     * device when going back.
     */
    private val dynamometerVm: DynamometerViewModel by activityViewModels()
    /**
     * Fetched in onViewCreated and nulled in onDestroy; the many !! reads on it throw if they run
     * outside that window.
     */
    private var evaluationsDetailsVM: EvaluationsDetailsViewModel? = null
    private var fragmentBinding: FragmentEvaluationStrenghtInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where fragmentBinding is non-null; the
     * rest of the class uses fragmentBinding?. instead.
     */
    private val binding get() = fragmentBinding!!
    private var mUserInformation: UserDetailListViewModel? = null

    /**
     * Set only if openFd succeeds; otherwise reading it in the player setup throws, that exception
     * is caught, and no video plays.
     */
    private lateinit var assetFileDescriptor: AssetFileDescriptor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        fragmentBinding = FragmentEvaluationStrenghtInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models come from the activity's store, so the queue and its counter are the
        // same objects other fragments of the flow update.
        mUserInformation = ViewModelProvider(requireActivity()).get(UserDetailListViewModel::class.java)
        evaluationsDetailsVM = ViewModelProvider(requireActivity()).get(EvaluationsDetailsViewModel::class.java)
        try {
            // The resource name is the muscle code plus "_movement", e.g. code "biceps" gives
            // "biceps_movement". getIdentifier returns 0 when no resource matches, getString(0)
            // then throws, and the catch shows "No info"; a null queue or out-of-range counter
            // ends up there too.
            val movementCodeName = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_muscle_code + "_movement"
            val movementID = resources.getIdentifier(movementCodeName, "string", context?.packageName)
            fragmentBinding?.muscleMovement?.text = resources.getString(movementID)
        } catch (e: Exception) {
            fragmentBinding?.muscleMovement?.text = "No info"
        }

        try {
            // Same lookup as the movement text, but the muscle code itself is used as the string
            // resource name.
            val muscleCodeName = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_muscle_code
            val muscleID = resources.getIdentifier(muscleCodeName, "string", context?.packageName)
            fragmentBinding?.muscleName?.text = resources.getString(muscleID)
        } catch (e: Exception) {
            fragmentBinding?.muscleName?.text = "No info"
        }


        fragmentBinding?.goBackToMainPage?.setOnClickListener(this)
        fragmentBinding?.continueWithForceEvaluation?.setOnClickListener(this)

        // has_side picks whether the side label is shown; eval_side names a string resource
        // appended after the localized "side" text, e.g. side + " " + left.
        if (evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].has_side) {
            fragmentBinding?.muscleSide?.visibility = View.VISIBLE
            val nameCodeOfSide = evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].eval_side
            val nameID = resources.getIdentifier(nameCodeOfSide, "string", context?.packageName)
            fragmentBinding?.muscleSide?.text = resources.getString(R.string.side) + " " + resources.getString(nameID)
        } else {
            fragmentBinding?.muscleSide?.visibility = View.GONE
        }

        // When accessories is null, the list is null and its size matches no branch, so the four
        // cards keep their layout visibility.
        var accessories =
                evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].accessories


        // split does no trimming, so "band, mat" yields "band" and " mat", and " mat" matches no
        // resource. An empty string yields one empty element and takes the 1 branch; more than
        // four elements match no branch.
        var listOfAccessories = accessories?.split(",")

        // One info card per accessory, up to four
        when (listOfAccessories?.size) {
            0 -> {
                fragmentBinding?.firstStrengthInfo?.visibility = View.GONE
                fragmentBinding?.secondStrengthInfo?.visibility = View.GONE
                fragmentBinding?.thirdStrengthInfo?.visibility = View.GONE
                fragmentBinding?.fourthStrengthInfo?.visibility = View.GONE
            }
            1 -> {
                tryToGetAccessoryOne(listOfAccessories!![0])
                fragmentBinding?.firstStrengthInfo?.visibility = View.VISIBLE
                fragmentBinding?.secondStrengthInfo?.visibility = View.GONE
                fragmentBinding?.thirdStrengthInfo?.visibility = View.GONE
                fragmentBinding?.fourthStrengthInfo?.visibility = View.GONE
            }
            2 -> {
                tryToGetAccessoryOne(listOfAccessories!![0])
                tryToGetAccessoryTwo(listOfAccessories[1])
                fragmentBinding?.firstStrengthInfo?.visibility = View.VISIBLE
                fragmentBinding?.secondStrengthInfo?.visibility = View.VISIBLE
                fragmentBinding?.thirdStrengthInfo?.visibility = View.GONE
                fragmentBinding?.fourthStrengthInfo?.visibility = View.GONE
            }
            3 -> {
                tryToGetAccessoryOne(listOfAccessories!![0])
                tryToGetAccessoryTwo(listOfAccessories[1])
                tryToGetAccessoryThree(listOfAccessories[2])
                fragmentBinding?.firstStrengthInfo?.visibility = View.VISIBLE
                fragmentBinding?.secondStrengthInfo?.visibility = View.VISIBLE
                fragmentBinding?.thirdStrengthInfo?.visibility = View.VISIBLE
                fragmentBinding?.fourthStrengthInfo?.visibility = View.GONE
            }
            4 -> {
                tryToGetAccessoryOne(listOfAccessories!![0])
                tryToGetAccessoryTwo(listOfAccessories[1])
                tryToGetAccessoryThree(listOfAccessories[2])
                tryToGetAccessoryFour(listOfAccessories[3])
                fragmentBinding?.firstStrengthInfo?.visibility = View.VISIBLE
                fragmentBinding?.secondStrengthInfo?.visibility = View.VISIBLE
                fragmentBinding?.thirdStrengthInfo?.visibility = View.VISIBLE
                fragmentBinding?.fourthStrengthInfo?.visibility = View.VISIBLE
            }
        }


        // Registered last, after both view models are fetched, because onSurfaceTextureAvailable
        // reads the queue through evaluationsDetailsVM.
        fragmentBinding?.muscleVideo?.surfaceTextureListener = this
    }


    /**
     * Fills the first card: the accessory code names both a string resource for the text and a
     * drawable for the background. The two lookups are tried independently, so the text can fall
     * back to "no info" while the image still loads, and the reverse.
     */
    private fun tryToGetAccessoryOne(accessory: String) {
        try {
            val accID =
                    resources.getIdentifier(
                            accessory,
                            "string",
                            context?.packageName
                    )
            fragmentBinding?.firstInfoStrengthText?.text = resources.getString(accID)

        } catch (e: Exception) {
            fragmentBinding?.firstInfoStrengthText?.text = "no info"
        }

        try {
            val accImg =
                    resources.getIdentifier(
                            accessory,
                            "drawable",
                            context?.packageName
                    )
            fragmentBinding?.firstInfoStrengthImg?.background = resources.getDrawable(accImg, context?.theme)
        } catch (e: Exception) {

            fragmentBinding?.firstInfoStrengthImg?.background = resources.getDrawable(R.drawable.backgroud_pause_menu, context?.theme)
        }
    }

    /**
     * Same two independent lookups as the first card, applied to the second card's text and image.
     */
    private fun tryToGetAccessoryTwo(accessory: String) {
        try {
            val accID =
                    resources.getIdentifier(
                            accessory,
                            "string",
                            context?.packageName
                    )
            fragmentBinding?.secondInfoStrengthText?.text = resources.getString(accID)

        } catch (e: Exception) {
            fragmentBinding?.secondInfoStrengthText?.text = "no info"
        }

        try {
            val accImg =
                    resources.getIdentifier(
                            accessory,
                            "drawable",
                            context?.packageName
                    )
            fragmentBinding?.secondInfoStrengthImg?.background = resources.getDrawable(accImg, context?.theme)
        } catch (e: Exception) {

            fragmentBinding?.secondInfoStrengthImg?.background = resources.getDrawable(R.drawable.backgroud_pause_menu, context?.theme)
        }
    }

    /**
     * Same two independent lookups as the first card, applied to the third card's text and image.
     */
    private fun tryToGetAccessoryThree(accessory: String) {
        try {
            val accID =
                    resources.getIdentifier(
                            accessory,
                            "string",
                            context?.packageName
                    )
            fragmentBinding?.thirdInfoStrengthText?.text = resources.getString(accID)
        } catch (e: Exception) {
            fragmentBinding?.thirdInfoStrengthText?.text = "no info"
        }

        try {
            val accImg =
                    resources.getIdentifier(
                            accessory,
                            "drawable",
                            context?.packageName
                    )
            fragmentBinding?.thirdInfoStrengthImg?.background = resources.getDrawable(accImg, context?.theme)
        } catch (e: Exception) {

            fragmentBinding?.thirdInfoStrengthImg?.background = resources.getDrawable(R.drawable.backgroud_pause_menu, context?.theme)
        }
    }

    /**
     * Same two independent lookups as the first card, applied to the fourth card's text and image.
     */
    private fun tryToGetAccessoryFour(accessory: String) {
        try {
            val accID =
                    resources.getIdentifier(
                            accessory,
                            "string",
                            context?.packageName
                    )
            fragmentBinding?.fourthInfoStrengthText?.text = resources.getString(accID)
        } catch (e: Exception) {
            fragmentBinding?.fourthInfoStrengthText?.text = "no info"
        }

        try {
            val accImg =
                    resources.getIdentifier(
                            accessory,
                            "drawable",
                            context?.packageName
                    )
            fragmentBinding?.fourthInfoStrengthImg?.background = resources.getDrawable(accImg, context?.theme)
        } catch (e: Exception) {

            fragmentBinding?.fourthInfoStrengthImg?.background = resources.getDrawable(R.drawable.backgroud_pause_menu, context?.theme)
        }
    }

    /**
     * Dispatches on the tapped view's id; both buttons are wired to this listener in
     * onViewCreated.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.goBackToMainPage -> {
                // Going back disconnects the dynamometer, asks for the toast to close and resets
                // the counter to 0, so the next evaluation starts at the head of the queue. The
                // session id is passed on only if at least one force repetition was done.
                dynamometerVm.disconnectTheDevice()
                evaluationsDetailsVM?.setShouldCloseDynaToast(true)
                evaluationsDetailsVM?.forceQueueCont = 0
                if (evaluationsDetailsVM?.firstForceRepetitionDone!!)
                    evaluationsDetailsVM?.setShouldSentForceSession(evaluationsDetailsVM?.forceSessionID!!)

                // Only professional users navigate from here, and this path requires the
                // grandparent fragment to be a MainActivityStartFragment, or the cast throws.
                if (mUserInformation?.isLoggedAsProfessional()!!) {
                    //If its a professional
                    (parentFragment?.parentFragment as MainActivityStartFragment).executeBackFromEvaluations()
                }

            }
            R.id.continueWithForceEvaluation -> {
                // Disabled before navigating so repeated taps during the transition do not issue
                // the navigation again.
                fragmentBinding?.continueWithForceEvaluation?.isClickable = false
                requireView().findNavController().navigate(R.id.acquisitionStrengthFragment)
            }
        }
    }

    /**
     * The player is stopped and released here, before the binding is cleared, because it renders
     * onto this view's TextureView surface.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        fragmentBinding = null // if view on the layout, set it null for finish onDestroy
    }

    /**
     * Runs after onDestroyView; the view model references are dropped here, so onClick and surface
     * callbacks must not run after this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        evaluationsDetailsVM = null // if viewModelobject force to nullOnDestroy, set it null

        mUserInformation = null // if viewModelobject force to nullOnDestroy, set it null

    }

    // Plays the muscle's video from the assets in a loop
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The asset name is the muscle code plus ".mp4"; openFd reads it from the app's assets
        // and, on failure, the stack trace is printed and assetFileDescriptor stays unset.
        try {
            var videoCode =
                    evaluationsDetailsVM?.queueStrengthTest!![evaluationsDetailsVM?.forceQueueCont!!].strength_evaluation_muscle_code + ".mp4"
            assetFileDescriptor = resources.assets.openFd(videoCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The Surface wraps the TextureView's SurfaceTexture, so decoded frames appear in the
            // muscleVideo view.
            val sur = Surface(surface)
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.length
            )

            // prepareAsync returns at once; the prepared callback is delivered through this
            // thread's Looper, so the listener set two lines below is already in place when it
            // fires and starts playback.
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setSurface(sur)
            mediaPlayer?.isLooping = true
            mediaPlayer?.setOnPreparedListener { player -> player?.start() }
            // Returning false from the error listener tells MediaPlayer the error was not handled,
            // so it goes on to its completion callback, which is not set here.
            mediaPlayer?.setOnErrorListener { _, _, _ -> false }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Size changes need no handling: the player keeps drawing to the same surface.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    /**
     * Returning false means the TextureView does not release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return false
    }

    /**
     * Called for every new frame; nothing is done with frames here.
     */
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
