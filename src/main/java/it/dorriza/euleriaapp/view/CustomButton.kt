package it.dorriza.euleriaapp.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Button

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.utils.Utils

class CustomButton: Button {

    /** l'altezza è in dp converti in pixel */
    val scale: Float =getResources().getDisplayMetrics().density;
    /**
     * The 8 dp idle top padding converted to pixels. For example, density 2.0 gives 16 px.
     */
    val margin_top: Float = 8 * scale;
    /**
     * Raw pixels, not scaled by density.
     */
    val h_padding: Int =40


    var size: Float =15.0f



    // Builder usato quando la vista fa una inflate da file XML senza attributi custom
    constructor(context: Context) : super(context){

        // imposto il background
        setBackgroundResource(R.drawable.red_button_idle)
        // imposto i padding in cui il button può espandersi
        setPadding(h_padding, margin_top.toInt(), h_padding, 10)
        // imposto il colore del testo 0xFFFFFFFF
        setTextColor(Color.WHITE)
    }

    // Builder usato quando la vista fa una inflate da un file xml che contiene attributi definiti
    // nel file attr.xml
    constructor(context: Context, attrs:AttributeSet) : super(context, attrs) {

        // Uso i riferimenti agli attributi custom definiti nel file attr.xml
        val ta = context.obtainStyledAttributes(attrs,R.styleable.CustomButton)

        // Index 0 of R.styleable.CustomButton. setTextSize(float) takes sp, and a missing
        // attribute gives 20 sp.
        size = ta.getFloat(0, 20.0f)
        setTextSize(size)
        // imposto il background
        setBackgroundResource(R.drawable.red_button_idle)
        // imposto i padding in cui il button può espandersi
        setPadding(h_padding, margin_top.toInt(), h_padding, 10)
        // imposto il colore del testo 0xFFFFFFFF
        setTextColor(Color.WHITE)

    }

    constructor(context: Context, attrs:AttributeSet,defStyle:Int) : super(context, attrs,defStyle) {

        // Uso i riferimenti agli attributi custom definiti nel file attr.xml
        val ta = context.obtainStyledAttributes(attrs,R.styleable.CustomButton)

        size = ta.getFloat(0, 20.0f)
        setTextSize(size)
        // imposto il background
        setBackgroundResource(R.drawable.red_button_idle)
        // imposto i padding in cui il button può espandersi
        setPadding(h_padding, margin_top.toInt(), h_padding, 10)
        // imposto il colore del testo 0xFFFFFFFF
        setTextColor(Color.WHITE)


    }

    /**
     *  serve per gestire il comportamento del button favorendo l'UX
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The sound plays on every press before the pressed look is applied.
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)

                setBackgroundResource(R.drawable.red_button_pressed)
                // The pressed top padding is a fixed 18 px while the idle padding scales. At
                // density 2.0 the text drops 16 → 18 px. At density 3.0 it rises 24 → 18 px.
                setPadding(h_padding, 18, h_padding, 10)
             }
            MotionEvent.ACTION_UP  -> {
                setBackgroundResource(R.drawable.red_button_idle)
                setPadding(h_padding, margin_top.toInt(), h_padding, 10)

            }
        }
        // Delegating to Button keeps the standard click and pressed-state handling, so click
        // listeners still fire.
        return super.onTouchEvent(event)
    }

}
