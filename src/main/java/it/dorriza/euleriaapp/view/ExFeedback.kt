/*
 * Shows an end-of-exercise feedback dialog with a score bar, a note field and save, cancel and
 * repeat buttons, passing each press to the ExFeedbackInterface given at construction. setText and
 * setExerciseRating only store values, and onCreate reads them when the dialog is first shown, so
 * they must be called before show to take effect. Calling setText switches the dialog to a
 * two-button layout in which the save button carries the given label and the cancel button is
 * removed. Taps on the background hide the soft keyboard, and so does cancel.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogFragmentFeedbackBinding
import it.dorriza.euleriaapp.utils.Utils

class ExFeedback (context: Context,listener:ExFeedbackInterface) : Dialog(context),View.OnClickListener {
    private lateinit var binding : DialogFragmentFeedbackBinding

    private var mExFeedbackListener : ExFeedbackInterface = listener

    private val myContext = context

    private lateinit var text : String

    private var isBalance  = false

    private var isVisible : Boolean = true

    private var percentageXp = 0

    interface ExFeedbackInterface {
        fun onRepeatExercise()
        fun onSave(note: String)
        fun onCancel(note: String)
        fun signalPain()
    }
    override fun onClick(p0: View?) {
        when(p0?.id){

            R.id.save_button -> {
                // Each action button disables itself before notifying the listener, so repeated
                // taps cannot fire the same callback twice; this dialog does not dismiss itself on
                // these presses.
                binding.saveButton.isClickable = false
                Utils.playSfxSound(myContext, R.raw.button_tuch, 0.3f, 0.3f)
                // The note is passed as plain text and is an empty string if nothing was typed.
                mExFeedbackListener?.onSave(binding.inputNote.text.toString())
            }
            R.id.cancel_button -> {
                binding.cancelButton.isClickable = false
                Utils.playSfxSound(myContext, R.raw.button_tuch, 0.3f, 0.3f)
                mExFeedbackListener?.onCancel(binding.inputNote.text.toString())
            }
            R.id.repet_button -> {
                binding.repetButton.isClickable = false
                Utils.playSfxSound(myContext, R.raw.button_tuch, 0.3f, 0.3f)
                mExFeedbackListener?.onRepeatExercise()
            }
            //hides the keyboard if a tap on the main layout is detected
            R.id.mainWidgetLayout ->{
                // Uses the tapped layout's window token, which is the window that also holds the
                // note field.
                val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(p0.windowToken, 0)
            }
            R.id.painSignaling ->{
                mExFeedbackListener?.signalPain()
            }


        }
    }

    /**
     * Stores a label for the save button and clears isVisible, which makes onCreate choose the
     * two-button layout.
     */
    fun setText(buttonText : String)
    {
        text = buttonText
        isVisible = false
    }
    fun setIsBalance(cond : Boolean)
    {
        isBalance = cond
    }
    /**
     * The value is shown twice, as the bar's progress and as text; for example, 75 sets progress
     * 75 and the label "75".
     */
    fun setExerciseRating(percentage : Int)
    {
        percentageXp = percentage
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
         binding = DialogFragmentFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val window = window
        if (window != null) {
            window!!.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        } //end if
        binding.progressBarEndOfEx.progress=percentageXp
        binding.exercisesPercentageEndOfEx.text = percentageXp.toString()

        // With the default isVisible of true, all three action buttons are wired.
        if(isVisible) {
            binding.saveButton.setOnClickListener(this)
            binding.cancelButton.setOnClickListener(this)
            binding.repetButton.setOnClickListener(this)

        }
        else {
            binding.saveButton.text = text
            // The cancel button is removed and never gets a listener, so onCancel cannot fire in
            // this mode.
            binding.cancelButton.setVisibility(View.GONE)

            binding.saveButton.setOnClickListener(this)
            binding.repetButton.setOnClickListener(this)
        }

        binding.painSignaling.setOnClickListener(this)


        binding.msg2.visibility = View.VISIBLE
        binding.msg.visibility = View.VISIBLE
        binding.labelNote.visibility = View.VISIBLE
        binding.textLayoutNote.visibility = View.VISIBLE

        binding.mainWidgetLayout.setOnClickListener(this)
        setCancelable(true)

    }

    /**
     * Replaces the default cancel and only hides the keyboard, using the window token of the note
     * field.
     */
    override fun cancel() {
        //hides the keyboard of the note text field when the dialog is cancelled
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.textLayoutNote.windowToken, 0)
    }

}
