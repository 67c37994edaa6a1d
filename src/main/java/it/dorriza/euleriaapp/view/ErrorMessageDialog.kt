package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogFragmentErrorMessageBinding
import it.dorriza.euleriaapp.utils.KotlinLogger
import it.dorriza.euleriaapp.utils.Utils

/**
 * [ErrorMessageDialog]
 * A dialog that shows an error message, by default that the devices are not connected.
 */
class ErrorMessageDialog(context: Context, cancellable: Boolean = true) : Dialog(context), View.OnClickListener {

    /**Log TAG*/
    private val TAG = ErrorMessageDialog::class.java.simpleName

    /**Interface between this [Dialog] and the caller [Activity]*/
    private var myListener: OnDialogClickListener? = null

    /** Binding to access the view*/
    private lateinit var binding: DialogFragmentErrorMessageBinding

    /**Stores the caller context*/
    private val myContext = context

    /**Stores the desired text to be set on the dialog layout*/
    private var text =  myContext.getString(R.string.devicesNotConnected)

    /**Defines wether this layout is cancellable or not*/
    private var mCancellable: Boolean = cancellable

    /**Visibility of the button*/
    private var isVisible : Int = View.VISIBLE


    /**Callback invoked when the dialog button is pressed*/
    interface OnDialogClickListener {
        fun onClickCallback()
    }

    /**Allows to set an interface between the caller [Activity] and this dialog*/
    fun setDialogClickListener(listener: OnDialogClickListener) {
        myListener = listener
    }


    /**
     * Runs on the first show(). Text, button visibility and cancellability are read only here, so
     * later setter calls don't change a dialog already shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        //  binding to access the views inside the UI
        binding = DialogFragmentErrorMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //  Background is set
        val window = getWindow()
        if (window != null) {
            window!!.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        } //end if

        //  The text string is set up
        binding.msg.text = text

        //  Set up Buttons onclick listeners
        binding.okConnected.setOnClickListener(this)
        // A hidden button keeps its listener, but a GONE or INVISIBLE view can't be tapped.
        binding.okConnected.visibility = isVisible

        //  Sets if this Dialog is cancellable or not
        setCancelable(mCancellable)
    }



    /**
     * Call before show(). Without it the message is the devices-not-connected string.
     */
    fun setText(newtext: String)
    {
        text = newtext
    }

    /**
     * Takes a View visibility constant such as View.GONE, applied only when onCreate runs.
     */
    fun setButtonVisibility(visible : Int)
    {
        isVisible = visible
    }

    override fun onClick(p0: View?) {
        KotlinLogger.logInfo(TAG +" the button of the dialog related to the sensor disconnecting was pressed")
        // The dialog is dismissed first, then the sound plays and the callback runs. With no
        // listener set, the tap only closes the dialog.
        dismiss()
        Utils.playSfxSound(myContext,R.raw.button_tuch, 0.3f, 0.3f)
        myListener?.onClickCallback()
    }
}
