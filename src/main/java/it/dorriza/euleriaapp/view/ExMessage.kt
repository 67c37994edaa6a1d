/*
 * Shows a message dialog that cannot be cancelled, with a continue button and an instructions
 * checkbox, and reports both to an optional OnDialogClickListener. The text is fixed at
 * construction and written into the layout in onCreate. setCheckbox and hideCheckbox use the
 * binding directly, so they work only after onCreate has run, that is, once the dialog is shown.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogFragmentExMessageBinding

class ExMessage (context: Context,text: String) : Dialog(context), View.OnClickListener {
    private var myListener: OnDialogClickListener? = null
    private lateinit var binding: DialogFragmentExMessageBinding
    private val myContext = context
    private var stringText = text
    interface OnDialogClickListener {
        fun onDialogClickMsg1()
        fun onSelectionChanged(value : Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFragmentExMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val window = window
        if (window != null) {
            window!!.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        } //end if
        binding.continueButton.setOnClickListener(this)
        binding.mostraIstruzioni.setOnClickListener(this)
        binding.msg.text=stringText
        // The user can leave the dialog only through the continue button.
        setCancelable(false)
    }
    fun setDialogClickListener(listener: OnDialogClickListener) {
        myListener = listener
    }
    fun setCheckbox(value : Boolean)
    {
        binding.mostraIstruzioni.isChecked=value
    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.continue_button ->{
                // The listener is notified before dismissal; if no listener is set, the press only
                // closes the dialog.
                myListener?.onDialogClickMsg1()
                dismiss()

            }
            R.id.mostra_istruzioni -> {
                // Reports the checkbox state after the click has toggled it.
                myListener?.onSelectionChanged(binding.mostraIstruzioni.isChecked)
            }
        }
    }
    fun hideCheckbox(){
        // INVISIBLE keeps the checkbox's space in the layout.
        binding.mostraIstruzioni.visibility=View.INVISIBLE
    }
}
