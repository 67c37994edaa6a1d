/*
 * Shows a dialog from the sync layout on a rounded white background that the user cannot cancel.
 * It has no buttons or callbacks of its own, so the code that shows it must call dismiss to close
 * it.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogFragmentPelbeliaSyncBinding

@Suppress("DEPRECATION")
class SyncDialog(context: Context): Dialog(context) {

    private lateinit var binding: DialogFragmentPelbeliaSyncBinding
    private val myContext = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFragmentPelbeliaSyncBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        setCancelable(false)
    }
}
