/*
 * Shows the same non-cancellable message layout as ExMessage, but reports its continue button and
 * instructions checkbox through OnDialogClickListener2. The message is given at construction and
 * set in onCreate. setCheckbox and hideCheckbox work on the binding, so they must be called only
 * after the dialog has been shown.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogFragmentExMessageBinding

class ExMessage2 (context: Context,text: String) : Dialog(context), View.OnClickListener {
    private var myListener: OnDialogClickListener2? = null
    private lateinit var binding: DialogFragmentExMessageBinding
    private val myContext = context
    private var stringText = text
    interface OnDialogClickListener2 {
        fun onDialogClickMsg2()
        fun onSelectionChanged2(value : Boolean)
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
        // The only way out is the continue button.
        setCancelable(false)
    }
    fun setDialogClickListener(listener: OnDialogClickListener2) {
        myListener = listener
    }
    fun setCheckbox(value : Boolean)
    {
        binding.mostraIstruzioni.isChecked=value
    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.continue_button ->{
                // The listener is called before dismissal; with no listener set, the press only
                // closes the dialog.
                myListener?.onDialogClickMsg2()
                dismiss()

            }
            R.id.mostra_istruzioni -> {
                // Sends the checked state that results from this click.
                myListener?.onSelectionChanged2(binding.mostraIstruzioni.isChecked)
            }
        }
    }
    fun hideCheckbox(){
        // INVISIBLE keeps the checkbox's space in the layout.
        binding.mostraIstruzioni.visibility=View.INVISIBLE
    }
}
