/*
 * Shows the inflated synchronisation layout in a dialog that, once created, cannot be dismissed by
 * back or by touching outside, so code must close it.
 */
package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import it.dorriza.euleriaapp.databinding.DataSynchronizationDialogBinding

class DataSynchronization(context: Context) : Dialog(context) {

    private lateinit var binding:DataSynchronizationDialogBinding
    private val myContext:Context = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataSynchronizationDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)
    }
}
