/*
 * Drives the on-screen compensation warning during acquisition from the current compensation
 * angle. Each checked reading rounds tempCompenso, tests it against optional min and max bounds,
 * and appends the verdict to the hasGoneInsideCorrectRange history kept on the fragment. An
 * out-of-range reading shows the warning layout. Once the history is longer than bufferSize, its
 * last bufferSize entries decide between a mild red message and a stronger white warning that
 * plays a sound. hasPlayedWarning links the calls: it is set when the sound plays and cleared only
 * by an in-range reading, so the sound repeats only after the angle has returned to range.
 */
package it.dorriza.euleriaapp.fragment

import android.view.View
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.utils.Utils
import kotlin.math.roundToInt

/**
 * Extension on AcquisitionFragment that reads and updates state reachable from the fragment; it
 * returns nothing and works only through view changes, the history list and the sound flag.
 */
internal fun AcquisitionFragment.updateAngleCompensation() {
    // Does nothing unless compensation is enabled; the !! throws if the view model or its status
    // is null.
    if(mDeviceInformationViewModel?.compensationStatus!!){

        // BLOCK TO CHECK IF ANGLE IS IN THE CORRECT COMPENSATION RANGE
        if((angleMinCompensation == null || tempCompenso.roundToInt() >= angleMinCompensation!!)  &&
            (angleMaxCompensation == null || tempCompenso.roundToInt() <= angleMaxCompensation!!)){

            // ANGLE IN CORRECT RANGE -> DO NOT SHOW DATA ON SCREEN AND RESET VARIABLE
            hasPlayedWarning = false
            fragmentBinding?.angleCompensationLayout?.visibility = View.GONE
            // Each checked reading appends exactly one entry, true here and false in the other
            // branch, so the history holds one verdict per reading.
            hasGoneInsideCorrectRange.add(true)
        }
        else{

            // ANGLE NOT IN CORRECT RANGE -> LOOK IF INSIDE THE BUFFER THE NEGATIVE VALUES ARE OVER HALF OF THE BUFFER -> SHOW WARNING EYES
            hasGoneInsideCorrectRange.add(false)
            binding.angleCompensationLayout.visibility = View.VISIBLE
            // Until the history holds more than bufferSize entries there is no full window to
            // judge, so only the first message is set.
            if(hasGoneInsideCorrectRange.size > bufferSize) {
                // Counts out-of-range entries among the last bufferSize readings; with integer
                // halving, bufferSize 10 needs at least 6 falses and bufferSize 9 needs at least
                // 5.
                if (hasGoneInsideCorrectRange.subList(hasGoneInsideCorrectRange.size - bufferSize,hasGoneInsideCorrectRange.size).filter{it == false}.count() > bufferSize/2) {

                    // Plays the sound once per out-of-range spell; later calls skip it until an
                    // in-range reading resets the flag.
                    if (!hasPlayedWarning) {
                        Utils.playSfxSound(
                            requireContext(),
                            R.raw.warning,
                            1f,
                            1f
                        )
                        hasPlayedWarning = true
                    }

                    binding.angleCompensationLayout.background =
                        resources.getDrawable(R.drawable.outline_text_box_2, context?.theme)
                    binding.textViewEmoticon.text =
                        resources.getString(R.string.textViewEmoticonString2)
                    // The exercise at mCounter names a string resource, resolved by name at run
                    // time in the app package, so that name must match an existing string.
                    val compenseMessage2ID: Int =
                        resources.getIdentifier(
                            mExerciseDetailViewModel?.exerciseList?.get(
                                mExerciseDetailViewModel?.mCounter!!
                            )?.compensation_message_2!!, "string", context?.packageName
                        )
                    binding.textWarningCompensation.text =
                        resources.getString(compenseMessage2ID)
                    binding.textViewEmoticon.setTextColor(
                        resources.getColor(
                            R.color.white,
                            context?.theme
                        )
                    )
                    binding.textWarningCompensation.setTextColor(
                        resources.getColor(
                            R.color.white,
                            context?.theme
                        )
                    )
                } else {
                    // Most of the window is still in range, so this shows the milder warning with
                    // red text and the first message.
                    binding.angleCompensationLayout.background =
                        resources.getDrawable(R.drawable.outline_text_box_3, context?.theme)
                    binding.textViewEmoticon.text =
                        resources.getString(R.string.textViewEmoticonString)
                    val compenseMessage1ID: Int =
                        resources.getIdentifier(
                            mExerciseDetailViewModel?.exerciseList?.get(
                                mExerciseDetailViewModel?.mCounter!!
                            )?.compensation_message_1!!, "string", context?.packageName
                        )
                    binding.textWarningCompensation.text =
                        resources.getString(compenseMessage1ID)
                    binding.textViewEmoticon.setTextColor(
                        resources.getColor(
                            R.color.redError,
                            context?.theme
                        )
                    )
                    binding.textWarningCompensation.setTextColor(
                        resources.getColor(
                            R.color.redError,
                            context?.theme
                        )
                    )
                }
            }
            else{   //TEMPORARY ONLY SHOWS MESSAGE, NOT THE EYES
                // Uses the same first-message lookup as the milder branch, but the background,
                // emoticon and colors keep whatever the layout last had.
                val compenseMessage1ID: Int =
                    resources.getIdentifier(mExerciseDetailViewModel?.exerciseList?.get(mExerciseDetailViewModel?.mCounter!!)?.compensation_message_1!!,"string", context?.packageName)
                binding.textWarningCompensation.text = resources.getString(compenseMessage1ID)
            }
        }
    }
}
