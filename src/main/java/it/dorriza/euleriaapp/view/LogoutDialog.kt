/*
 * Asks the user to confirm logging out and shows a name line set through setText. The cancel and
 * exit buttons each notify the listener given at construction, and neither one dismisses the
 * dialog.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogFragmentLogoutBinding

class LogoutDialog(context: Context, logoutListener: LogoutDialogInterface) : Dialog(context) {
    private lateinit var binding: DialogFragmentLogoutBinding

    private val myContext = context

    private var text: String = ""

    private var dialogInterface: LogoutDialogInterface


    interface LogoutDialogInterface{
        fun onCancel()
        fun onExit()
    }

    init {
        dialogInterface = logoutListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogFragmentLogoutBinding.inflate(layoutInflater)
        this.setContentView(binding.root)

        // The text is read once, when onCreate runs on the first show. setText must therefore come
        // before that, and later calls are not displayed. A text of "X" shows as "X,". If setText
        // is never called, only "," appears.
        var temp = text + ","
        binding.patientNameLogoutDialog.text = temp

        val layout: Window? = window

        if (layout!= null) {
            layout.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        }

        binding.logoutDialogButton.setOnClickListener {
            dialogInterface.onExit()
        }

        binding.cancelLogout.setOnClickListener {
            dialogInterface.onCancel()
        }

        // The back key and outside touches are ignored, so the dialog ends only through the
        // listener's response to the two buttons.
        setCancelable(false)

    }
    fun setText(newtext: String){
        text = newtext
    }

}
