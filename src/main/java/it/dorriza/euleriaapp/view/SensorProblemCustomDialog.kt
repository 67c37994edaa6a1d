/*
 * Shows a sensor-problem dialog that the user cannot cancel, with a continue button and a settings
 * button that each forward to the CustomDialogInterface passed in by the caller. The message and
 * both button labels start from string resources and can be replaced through the setters. onCreate
 * copies these fields into the views once, so the setters only take effect if they are called
 * before the dialog is first shown. The two constructor flags decide whether each button is shown
 * or removed from the layout.
 */
package it.dorriza.euleriaapp.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogFragmentSensorsProblemBinding

@Suppress("DEPRECATION")
class SensorProblemCustomDialog(context: Context,
                                private var myInterface: CustomDialogInterface,
                                showSettings: Boolean = true,
                                showContinue: Boolean = true) : Dialog(context), View.OnClickListener{

    private lateinit var binding: DialogFragmentSensorsProblemBinding
    private val myContext = context
    /**
     * The defaults are resolved at construction, so they use the context's locale as it is at that
     * moment.
     */
    private var text = context.getString(R.string.nessun_dispositivo_trovato)
    private var button1Text = context.getString(R.string.continua)
    private var button2Text = context.getString(R.string.impostazioni)
    private var mShowContinue = showContinue
    private var mShowSettings = showSettings
    /**
     * These fields are filled only by setImgSensoriCali, which also sets isCardVisible to true.
     */
    private var imgString=""
    private var imgString2=""
    private var imgString3=""
    private var txtString=""
    private var txtString2=""
    private var isCardVisible=false

    /**
     * The dialog never dismisses itself on a click, so the implementer decides whether to close
     * it.
     */
    interface CustomDialogInterface{
        fun onSetting()
        fun onContinue()
    }

    @SuppressLint("SetTextI18n")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFragmentSensorsProblemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.drawable.rounded_white_bg)
        binding.goToSettingsButton.setOnClickListener(this)
        binding.continueButton.setOnClickListener(this)
        binding.errorMsg.text = text
        binding.continueButton.text=button1Text
        binding.goToSettingsButton.text=button2Text
        // GONE rather than INVISIBLE, so a hidden button takes no space and the other one can fill
        // the row.
        if(mShowContinue){
            binding.continueButton.visibility=View.VISIBLE
        }else{
            binding.continueButton.visibility=View.GONE
        }
        if(mShowSettings){
            binding.goToSettingsButton.visibility=View.VISIBLE
        }else{
            binding.goToSettingsButton.visibility=View.GONE

        }
        // If both flags are false, no button is visible and the dialog stays open until code
        // dismisses it.
        setCancelable(false)
    }

    override fun onClick(p0: View?) {
        // A null view or any other id does nothing.
        when(p0?.id){
            R.id.go_to_settings_button ->{
                myInterface.onSetting()
            }
            R.id.continue_button ->{
                myInterface.onContinue()
            }
        }
    }

    fun setText(newtext: String){
        text = newtext
    }

    fun setButton2Text(newtext: String){
        button2Text = newtext
    }

    fun setButton1Text(newtext: String){
        button1Text = newtext
    }

    /**
     * Like the other setters, this only updates fields and does not touch the views.
     */
    fun setImgSensoriCali(img:String,imgS1:String,imgS2:String,text1:String,text2:String){
        imgString=img
        imgString2=imgS1
        imgString3=imgS2
        txtString=text1
        txtString2=text2
        isCardVisible=true
    }
}
