/*
 * Shows a non-cancellable message dialog whose text is fixed at construction, with a continue
 * button and a checkbox whose clicks go to an optional listener. The binding is created in
 * onCreate, so setCheckbox and hideCheckbox work only once the dialog has been shown.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogFragmentExMessageBinding

/**
 * Classe per la definizione di un pop-up di informazione
 */
class ExMessage3(context: Context, text: String): Dialog(context), View.OnClickListener {
    private val myContext = context

    private var myListener: OnDialogClickListener3?= null

    private lateinit var binding: DialogFragmentExMessageBinding

    private var stringText: String = ""

    interface OnDialogClickListener3{
        fun onDialogClickMsg3()
        fun onSelectionChanged3(value: Boolean)
    }

    init {
        stringText = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogFragmentExMessageBinding.inflate(layoutInflater)

        this.setContentView(binding.root)
        val layout = window
        if(layout != null) {
            layout.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        }

        binding.continueButton.setOnClickListener(this)
        binding.mostraIstruzioni.setOnClickListener(this)
        binding.msg.text = stringText

        // The back key and outside touches cannot close the dialog, so the continue button is the
        // only way out.
        setCancelable(false)
    }

    fun setDialogClickListener(listener: OnDialogClickListener3) {
        myListener = listener
    }

    fun setCheckbox(value: Boolean){
        binding.mostraIstruzioni.isChecked = value
    }

    /**
     * Continue tells the listener before dismissing, so the callback runs while the dialog is
     * still on screen. A checkbox click only reports the new checked state and keeps the dialog
     * open. With no listener set, the clicks still dismiss or toggle, but nobody is told.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.continue_button -> {
                myListener?.onDialogClickMsg3()
                dismiss()
            }
            R.id.mostra_istruzioni -> {
                myListener?.onSelectionChanged3(binding.mostraIstruzioni.isChecked)
            }
        }
    }

    /**
     * INVISIBLE keeps the checkbox's space in the layout, so the other views do not shift.
     */
    fun hideCheckbox() {
        binding.mostraIstruzioni.visibility = View.INVISIBLE
    }
}
