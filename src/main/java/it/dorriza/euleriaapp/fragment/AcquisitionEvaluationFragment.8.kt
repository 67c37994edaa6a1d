/*
 * Records the results of one movement evaluation and plays a looping demo video for the current
 * movement. saveEvaluation first inserts a session-level result row. On two main-thread delays it
 * then looks up that row's id and inserts a row of angle values that references it; the 150 ms and
 * 500 ms offsets and a join on the lookup job order these steps. The video is opened from app
 * assets when the texture surface becomes available, and onDestroyView stops and releases it and
 * clears the view model, adapter and binding references.
 */
package it.dorriza.euleriaapp.fragment

import android.content.res.AssetFileDescriptor
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Handler
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.pelbelia.dot.android.sdk.interfaces.DotSyncCallback
import it.dorriza.euleriaapp.adapter.EvaluationValuesListAdapter
import it.dorriza.euleriaapp.data.EvaluationResultsValues
import it.dorriza.euleriaapp.data.EvaluationsResults
import it.dorriza.euleriaapp.databinding.FragmentAcquisitionEvaluationBinding
import it.dorriza.euleriaapp.interfaces.DataChangeInterface
import it.dorriza.euleriaapp.utils.Utils
import it.dorriza.euleriaapp.viewmodels.BluetoothViewModel
import it.dorriza.euleriaapp.viewmodels.DataViewModel
import it.dorriza.euleriaapp.viewmodels.DeviceInformationViewModel
import it.dorriza.euleriaapp.viewmodels.EvaluationsDetailsViewModel
import it.dorriza.euleriaapp.viewmodels.SensorViewModel
import it.dorriza.euleriaapp.viewmodels.UserDetailListViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Serves as the listener for its own TextureView surface and click events, as well as the sync and
 * data-change callbacks it implements.
 */
class AcquisitionEvaluationFragment : Fragment(), DotSyncCallback,
    DataChangeInterface, TextureView.SurfaceTextureListener, View.OnClickListener {
    private var fragmentBinding: FragmentAcquisitionEvaluationBinding? = null

    private var mBluetoothViewModel: BluetoothViewModel? = null
    private var mSensorViewModel: SensorViewModel? = null
    private var mDataViewModel: DataViewModel? = null
    private var mDeviceInformationViewModel: DeviceInformationViewModel? = null

    var mEvaluationDetailVM: EvaluationsDetailsViewModel? = null


    /**
     * Stored as the rep count of the result row.
     */
    private var systemRepetition = 0
    private var evaluationValuesListAdapter: EvaluationValuesListAdapter? = null
    private var mUserInformation: UserDetailListViewModel? = null

    private var currentQueueCounter = 0 //serve per capire che evaluation stiamo svolgendo,

    /**
     * Together with being at queue position 0, decides whether a new result row is inserted.
     */
    private var hasChosenToGoToTheNextMovement = false

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Assigned only in onSurfaceTextureAvailable; reading it before a successful openFd throws.
     */
    private lateinit var assetFileDescriptor: AssetFileDescriptor

    /**
     * Copied into the side of the values row.
     */
    private var currentEsSide: String? = null

    /**
     * Requires the adapter, the view model, its movementExecutedFlag, mData and the user id to be
     * non-null; each !! throws otherwise.
     */
    private fun saveEvaluation() {

        var evalResultsId = -1

        val hasAtLeastOneElement =
            this.evaluationValuesListAdapter?.hasAtLeastAValueThatIsNotZero()!!

        if (mEvaluationDetailVM?.movementExecutedFlag!!) {

            // At queue position 0 the row is written if some value is non-zero; at position 2 it
            // is written only if the user chose to advance.
            if ((currentQueueCounter == 0 && hasAtLeastOneElement) || hasChosenToGoToTheNextMovement) {
                val bilateralEvaluations =
                    mEvaluationDetailVM?.evaluationsInQueue?.count { it.both_sides }!!

                // A single bilateral entry anywhere in the queue makes the whole result "both";
                // otherwise the first entry's side code is used.
                val sideToUse = if (bilateralEvaluations > 0) {
                    "both"
                } else {
                    mEvaluationDetailVM?.evaluationsInQueue!![0].side_code
                }

                getMUserviewModel().updateLastExecutionDate(
                    mUserInformation?.mUserId?.value!!,
                    mEvaluationDetailVM!!.mData!!
                )

                getEvaluationsResultsVm().insertEvaluationResult(
                    EvaluationsResults(
                        evaluation_id = mEvaluationDetailVM?.evaluationsInQueue!![0].evaluation_id,
                        body_part_id = mEvaluationDetailVM?.evaluationsInQueue!![0].body_part_id,
                        user_id = mUserInformation?.mUserId?.value!!,
                        session_id = Utils.createSessionID(),
                        side = sideToUse,
                        rep = systemRepetition,
                        time_rest = (mEvaluationDetailVM?.evaluationsInQueue!![0].rest_time),
                        created_at = mEvaluationDetailVM!!.mData!!,
                        is_sync_complete = false
                    )
                )
            }
        }

        // Resolves the id of the evaluation result after a short delay
        var idLookupJob: Job? = null
        // Handler() binds to the calling thread's looper, so the lookup runs there 150 ms later;
        // evalResultsId starts at -1 and keeps that value unless saveEvaluationCoroutine returns
        // another id.
        Handler().postDelayed({
            idLookupJob = lifecycleScope.launch {
                evalResultsId = saveEvaluationCoroutine(evalResultsId,this@AcquisitionEvaluationFragment)
            }
        }, 150)


        var anglesSrting = ""
        // Joins the angles with commas and no trailing separator, so [10, 20, 30] gives
        // "10,20,30". The loop stops one element short and appends the last one afterwards; an
        // empty list leaves an empty string.
        if (mEvaluationDetailVM?.anglesValuesList!!.size > 0) {
            var i = 0
            while (i < mEvaluationDetailVM?.anglesValuesList!!.size - 1) {
                anglesSrting += mEvaluationDetailVM?.anglesValuesList!![i++].toString() + ','
            }
            anglesSrting += mEvaluationDetailVM?.anglesValuesList!![i]
        }
        // Runs 350 ms after the id lookup is scheduled, waits for that lookup to finish and then
        // reads evalResultsId.
        val evaluationDetailVM = mEvaluationDetailVM
        // Captured locally so the delayed insert still sees them if onDestroyView nulls the fields
        // first; currentQueueCounter and currentEsSide are still read from the fragment when the
        // lambda runs.
        val valuesAdapter = evaluationValuesListAdapter
        Handler().postDelayed({
            lifecycleScope.launch {
                // The job variable is assigned at the 150 ms mark, so by 500 ms join waits for the
                // id; if it were still null, join would be skipped and -1 would be written.
                idLookupJob?.join()
                if(hasAtLeastOneElement){
                    getEvaluationResultsValuesVm()
                        .insertEvalResultsValue(
                            EvaluationResultsValues(
                                eval_results_id = evalResultsId,
                                eval_movement_id = evaluationDetailVM?.evaluationsInQueue!![currentQueueCounter].eval_movement_id,
                                side = currentEsSide,
                                min = valuesAdapter?.minValue!!,
                                max = valuesAdapter?.maxValue!!,
                                avg = valuesAdapter?.listAVG!!,
                                values = anglesSrting
                            )
                        )
                }
            }


        }, 500)
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        try {
            // Builds the asset name from the entry at cont; for example, codes "knee" and "flex"
            // give "knee_flex.mp4".
            val videoPath =
                mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!!]
                    .body_part_code + '_' + mEvaluationDetailVM?.evaluationsInQueue!![mEvaluationDetailVM?.cont!!]
                    .eval_movement_code + ".mp4"

            assetFileDescriptor = resources.assets.openFd(videoPath)
        } catch (ex: Exception) {
            // A missing asset is only logged. On the first call the second block then fails on the
            // uninitialized descriptor and logs again, so nothing plays.
            ex.printStackTrace()
        }
        try {
            val surface = Surface(surfaceTexture)
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setDataSource(
                assetFileDescriptor.fileDescriptor,
                assetFileDescriptor.startOffset, assetFileDescriptor.length
            )
            // Preparation is asynchronous, so playback starts only in the prepared listener;
            // looping repeats the clip until onDestroyView.
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setSurface(surface)
            mediaPlayer?.isLooping = true
            mediaPlayer?.setOnPreparedListener { mediaPlayer: MediaPlayer? -> mediaPlayer?.start() }
            // Returning false marks the error as unhandled, which makes MediaPlayer call its
            // completion listener if one is set.
            mediaPlayer?.setOnErrorListener { _: MediaPlayer?, _: Int, _: Int -> false }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onSurfaceTextureSizeChanged(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) = Unit

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // Returning false tells the TextureView not to release the SurfaceTexture itself.
        return false
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) = Unit


    override fun onDestroyView() {
        super.onDestroyView()
        // stop runs before the null check; release then frees the player, and the field is cleared
        // so it is not reused.
        mediaPlayer?.stop()
        if (mediaPlayer != null) {
            mediaPlayer?.release()
            mediaPlayer = null
        }

        // Resets the shared angle value to 0 so the view model does not keep the last reading.
        mEvaluationDetailVM?.angleEval?.setValue(0)

        //setting null ALL THE COMPONENTS
        evaluationValuesListAdapter = null
        mDataViewModel = null
        mBluetoothViewModel = null
        mSensorViewModel = null
        mDeviceInformationViewModel = null
        mEvaluationDetailVM = null
        mUserInformation = null
        fragmentBinding = null
    }
}
