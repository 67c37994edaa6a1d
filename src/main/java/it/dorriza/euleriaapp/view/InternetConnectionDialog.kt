/*
 * Shows a non-cancellable dialog whose only action is a logout button that notifies the listener
 * given at construction. The button does not dismiss the dialog, so the listener must handle
 * leaving it.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogInternetConnectioBinding

class InternetConnectionDialog(context: Context, internetListener: InternetConnectionDialogInterface) : Dialog(context) {
    private lateinit var binding: DialogInternetConnectioBinding

    private var dialogInterface: InternetConnectionDialogInterface

    interface InternetConnectionDialogInterface{
        fun onLogoutPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogInternetConnectioBinding.inflate(layoutInflater)
        this.setContentView(binding.root)
        val layout = window
        if(layout != null) {
            layout.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        }

        binding.internetConnectionDialogLogoutButton.setOnClickListener {
            dialogInterface.onLogoutPressed()
        }

        // Blocking the back key and outside touches leaves logout as the only way to act on this
        // dialog.
        setCancelable(false)
    }

    /**
     * Runs at construction, before onCreate can read dialogInterface from the click handler.
     */
    init {
        dialogInterface = internetListener
    }
}
