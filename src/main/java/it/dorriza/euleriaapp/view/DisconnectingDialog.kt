/*
 * Shows a non-cancelable dialog on a rounded white background whose message reads either as
 * disconnecting or as data sending, depending on the flag set through idEndOfSequence.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogDisconnectionInProgressBinding

class DisconnectingDialog(context: Context) : Dialog(context) {

    private var endOfSequence:Boolean = false
    fun idEndOfSequence(isIT:Boolean){
        this.endOfSequence = isIT
    }
    private lateinit var binding:DialogDisconnectionInProgressBinding
    private val myContext:Context = context
    /**
     * The flag is read only here, when the dialog is first created, so idEndOfSequence must be
     * called before the first show to take effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogDisconnectionInProgressBinding.inflate(layoutInflater)
        window?.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        setContentView(binding.root)
        if(endOfSequence)
        binding.textView13.text = context.getString(R.string.disconnecting)
        else binding.textView13.text = context.getString(R.string.dataSendingInProgress)
        setCancelable(false)
    }
}
