package it.dorriza.euleriaapp.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.databinding.DialogFragmentConnectionOkBinding
import it.dorriza.euleriaapp.utils.KotlinLogger

/**
 * Mostra una finestra di dialogo per informare l'utente che il dispositivo si è connesso ai sensori
 */
class ConnectionOk (context: Context) : Dialog(context) , View.OnClickListener{
    private lateinit var binding: DialogFragmentConnectionOkBinding

    private val myContext  = context
    /**
     * Defaults to the connection-ok message until setText replaces it.
     */
    private var text: String = context.getString(R.string.connessione_sensori_ok)  // setta il testo della window

    /** Constante TAG necessaria per il logging */
    private val TAG = ConnectionOk::class.java.simpleName


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding= DialogFragmentConnectionOkBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Replacing the window background lets the rounded white drawable shape the dialog.
        this.getWindow()?.setBackgroundDrawableResource(R.drawable.rounded_white_bg)

        /**
         * Inizializza la view pagina
         */
        binding.msg.setText(this.text)
        // Clicks are handled in onClick below, which only logs and dismisses.
        binding.okConnected.setOnClickListener(this)
        setCancelable(true)
    }

    /**
     * Setta il testo da mostrare
     * @param newtext: testo da mostrare
     */
    fun setText(newtext: String){
        // onCreate reads text only once, on the first show. Call this before show(), or the
        // displayed message stays unchanged.
        this.text = newtext
    }

    /**
     * Listener bottone ok
     * @param  p0 View che ha chiamato il listener
     */
    override fun onClick(p0: View?) {
        KotlinLogger.logInfo("$TAG the ok button was pressed")
        dismiss()
    }

}
