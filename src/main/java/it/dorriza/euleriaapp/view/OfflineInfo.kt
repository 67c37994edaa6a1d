/*
 * Shows an offline notice that cannot be cancelled and whose only action is a continue button. A
 * tap plays a short sound effect at 0.3 volume on both channels and then calls onContinueOffline.
 * The dialog never dismisses itself, so closing it is left to the OfflineInfoInterface
 * implementer.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.OfflineInfoDialogBinding
import it.dorriza.euleriaapp.utils.Utils

/**
 * Dialog with offline info
 */
class OfflineInfo(
    context: Context,
    listenerDialog : OfflineInfoInterface
) : Dialog(context) {

    private lateinit var binding: OfflineInfoDialogBinding
    private val myContext = context
    private var myInterface: OfflineInfoInterface = listenerDialog

    interface OfflineInfoInterface {
        fun onContinueOffline()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OfflineInfoDialogBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        window?.setBackgroundDrawableResource(R.drawable.rounded_white_bg)

        binding.continueButtonOfflineDialog.setOnClickListener {
            Utils.playSfxSound(myContext, R.raw.button_tuch, 0.3f, 0.3f)
            myInterface.onContinueOffline()
        }
        // With back presses and outside taps ignored, the continue button is the only user action
        // that leads onward.
        setCancelable(false)
    }
}
