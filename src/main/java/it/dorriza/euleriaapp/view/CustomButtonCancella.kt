package it.dorriza.euleriaapp.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Button

import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.utils.Utils

class CustomButtonCancella: Button {

    /** l'altezza è in dp converti in pixel */
    val scale: Float =getResources().getDisplayMetrics().density;
    /**
     * 8 dp in pixels. For example, density 3.0 gives 24 px.
     */
    val margin_top: Float = 8 * scale;
    val h_padding: Int =40


    var size: Float =15.0f



    // Builder usato quando la vista fa una inflate da file XML senza attributi custom
    constructor(context: Context) : super(context){

        // imposto il background
        setBackgroundResource(R.drawable.cancella_button_idle)
        // imposto i padding in cui il button può espandersi
        setPadding(h_padding, margin_top.toInt(), h_padding, 10)
        // getColor(id, theme) resolves the colour against the current theme and needs API 23 or
        // later.
        setTextColor(resources.getColor(R.color.primary_red_dark, context.getTheme()))
    }

    // Builder usato quando la vista fa una inflate da un file xml che contiene attributi definiti
    // nel file attr.xml
    constructor(context: Context, attrs:AttributeSet) : super(context, attrs) {

        // Uso i riferimenti agli attributi custom definiti nel file attr.xml
        val ta = context.obtainStyledAttributes(attrs,R.styleable.CustomButton)

        size = ta.getFloat(0, 20.0f)
        setTextSize(size)
        // imposto il background
        setBackgroundResource(R.drawable.cancella_button_idle)
        // imposto i padding in cui il button può espandersi
        setPadding(h_padding, margin_top.toInt(), h_padding, 10)
        setTextColor(resources.getColor(R.color.primary_red_dark, context.getTheme()))

    }

    constructor(context: Context, attrs:AttributeSet,defStyle:Int) : super(context, attrs,defStyle) {

        // Uso i riferimenti agli attributi custom definiti nel file attr.xml
        val ta = context.obtainStyledAttributes(attrs,R.styleable.CustomButton)

        size = ta.getFloat(0, 20.0f)
        setTextSize(size)
        // imposto il background
        setBackgroundResource(R.drawable.cancella_button_idle)
        // imposto i padding in cui il button può espandersi
        setPadding(h_padding, margin_top.toInt(), h_padding, 10)
        setTextColor(resources.getColor(R.color.primary_red_dark, context.getTheme()))



    }

    /**
     *  serve per gestire il comportamento del button favorendo l'UX
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                Utils.playSfxSound(context, R.raw.button_tuch, 0.3f, 0.3f)

                setBackgroundResource(R.drawable.cancella_button_pressed)
                // Same fixed 18 px top padding as CustomButton. The shift relative to the idle
                // margin_top depends on density.
                setPadding(h_padding, 18, h_padding, 10)
                // Pressed and idle states set the same text colour. Only the background and top
                // padding change.
                setTextColor(resources.getColor(R.color.primary_red_dark, getContext().getTheme()))

            }
            MotionEvent.ACTION_UP  -> {
                setBackgroundResource(R.drawable.cancella_button_idle)
                setPadding(h_padding, margin_top.toInt(), h_padding, 10)
                setTextColor(resources.getColor(R.color.primary_red_dark, getContext().getTheme()))


            }
        }
        // Calling super keeps the standard click handling working after the visual changes.
        return super.onTouchEvent(event)
    }

}
