/*
 * Shows a dialog that cannot be dismissed by the user, telling them a Bluetooth connection to a
 * named device is in progress. The constructor captures the message string and the device name,
 * and onCreate builds the view from them.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogFragmentBluetoothConnectionBinding

class BluetoothConnectionDialog(context: Context, btDevice:String="") : Dialog(context) {
    private val myContext : Context
    private val mtext : String
    private val deviceName : String
    private lateinit var binding: DialogFragmentBluetoothConnectionBinding


    init{
        myContext = context
        mtext = context.getString(R.string.deviceConnection)
        deviceName = btDevice
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogFragmentBluetoothConnectionBinding.inflate(layoutInflater)
        val view: ConstraintLayout = binding.root
        setContentView(view)



        window?.setBackgroundDrawableResource(R.drawable.rounded_white_bg)

        val textMsg = mtext + " " + deviceName
        binding.btConnectionMsg.text = textMsg

        // With cancel disabled, back presses and touches outside do not close the dialog, so the
        // caller must dismiss it in code.
        setCancelable(false)
    }

}
