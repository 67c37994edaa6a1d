/*
 * Asks the user whether to save, using two buttons that forward straight to SaveUserInterface:
 * okSave calls onSaveUser and cancelSaving calls onCancelUserSaving. The dialog cannot be
 * cancelled and never dismisses itself, so the implementer must close it from those callbacks.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.SaveUserDialogBinding

/**
 * Dialog asking whether to save the user
 */
class SaveUserDialog(
    context: Context,
    saveUserListener: SaveUserInterface
) : Dialog(context) {

    private lateinit var binding: SaveUserDialogBinding
    private val myContext = context
    private var text: String = ""
    private var dialogInterface = saveUserListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SaveUserDialogBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        window?.setBackgroundDrawableResource(R.drawable.rounded_white_bg)

        binding.okSave.setOnClickListener {
            dialogInterface.onSaveUser()
        }
        binding.cancelSaving.setOnClickListener {
            dialogInterface.onCancelUserSaving()
        }
        // Back presses and outside taps are ignored, so one of the two buttons is the only user
        // action that leads out.
        setCancelable(false)
    }

    interface SaveUserInterface {
        fun onCancelUserSaving()
        fun onSaveUser()
    }
}
