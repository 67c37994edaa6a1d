/*
 * Shows a non-cancelable waiting dialog whose message defaults to the sensor_connecting string.
 * The message is copied into the view once in onCreate, so setText must be called before the first
 * show to take effect.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogFragmentWaitingConnectionBinding

class WaitingConnection(context: Context) : Dialog(context) {

    private lateinit var binding : DialogFragmentWaitingConnectionBinding

    private val myContext : Context = context

    private var text : String = context.getString(R.string.sensor_connecting)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFragmentWaitingConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.setBackgroundDrawableResource(R.drawable.rounded_white_bg)

        binding.errorMsg.text = this.text
        setCancelable(false)
    }

    /**
     * Later calls only change the field, not the already created view.
     */
    fun setText(newtext : String){
        text = newtext
    }

}
