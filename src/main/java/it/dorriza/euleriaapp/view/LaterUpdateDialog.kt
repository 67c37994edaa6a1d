/*
 * Offers back and continue choices in a non-cancellable dialog and passes each one to the listener
 * given at construction. Each click first plays a short sound at 0.3 volume on both channels.
 * Neither button dismisses the dialog, so closing it is left to the listener.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.LaterUpdateDialogBinding
import it.dorriza.euleriaapp.utils.Utils

class LaterUpdateDialog(context: Context, customDlgListener: LaterUpdateInterface) : Dialog(context) {
    private lateinit var binding    :   LaterUpdateDialogBinding

    private val myContext   =   context

    private var myInterface: LaterUpdateInterface

    interface LaterUpdateInterface{
        fun onBack()
        fun onContinue()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LaterUpdateDialogBinding.inflate(layoutInflater)

        setContentView(binding.root)
        val layout  =   window
        if(layout != null) {
            layout.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        }

        // The sound plays before the callback, so it is heard even if the listener closes the
        // dialog or leaves the screen.
        binding.continueButtonLaterUpdateDialog.setOnClickListener {
            Utils.playSfxSound(myContext, R.raw.button_tuch, 0.3f, 0.3f)
            myInterface.onContinue()
        }

        binding.goBackButtonLaterUpdateDialog.setOnClickListener {
            Utils.playSfxSound(myContext, R.raw.button_tuch, 0.3f, 0.3f)
            myInterface.onBack()
        }

        // The back key and outside touches do nothing, so the user must pick one of the two
        // buttons.
        setCancelable(false)
    }

    init {
        myInterface=customDlgListener
    }
}
