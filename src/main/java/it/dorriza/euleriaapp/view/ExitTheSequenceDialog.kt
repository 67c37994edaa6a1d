/*
 * Asks the user to confirm or cancel leaving a sequence and passes the choice to a listener that
 * is required at construction. Neither button dismisses the dialog, so the listener must close it.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogExitTheSequenceDialogBinding

class ExitTheSequenceDialog(context: Context, listener: ExitTheSequenceInterface): Dialog(context), View.OnClickListener {

    private val myContext   =   context

    private var myListener: ExitTheSequenceInterface

    private lateinit var binding: DialogExitTheSequenceDialogBinding

    private var text = ""

    init {
        myListener = listener
    }

    interface ExitTheSequenceInterface{
        fun confirmExitSequence()
        fun cancelExitSequence()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogExitTheSequenceDialogBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val layout = window
        if(layout != null){
            layout.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        }
        binding.confirmExit.setOnClickListener(this)
        binding.cancelTheExit.setOnClickListener(this)

        // The dialog is marked cancelable, but the back key and outside touches still leave it
        // open, because the cancel() those paths call is overridden below to do nothing.
        setCancelable(true)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.confirm_exit->{
                // Making the button unclickable before calling the listener stops repeated taps
                // from firing confirmExitSequence more than once while the dialog stays open.
                binding.confirmExit.isClickable = false
                myListener.confirmExitSequence()
            }
            R.id.cancel_the_exit->{
                myListener.cancelExitSequence()
            }
        }
    }

    override fun cancel() {
        // Cancellation requests are ignored
    }
}
