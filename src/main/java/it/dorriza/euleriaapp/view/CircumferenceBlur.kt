package it.dorriza.euleriaapp.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import it.dorriza.euleriaapp.R

/**
 * Property initialisers run after the View super constructor and before each constructor body, so
 * `context` is already set and the colour defaults can be overwritten there.
 */
class CircumferenceBlur : View {
    var paintObject: Paint = Paint()
    var paintObjectIn: Paint = Paint()


    val max = -200
    val min = 1400

    val ring_max = 220
    var ring_min = 120
    var strokeWidth = 300   // larghezza in pixel
    var ringStrokeWidth = 20   // larghezza in pixel

    var colorRing = ContextCompat.getColor(context, R.color.white)
    var colorIn = ContextCompat.getColor(context, R.color.black)
    var colorOut = ContextCompat.getColor(context, R.color.white)
    var radius: Float = 300.0f // progress in pixel
    var ring_radius: Float = 100.0f

    /****
     * Costruttori della View
     */
    // Builder usato quando la vista fa una inflate da file XML senza attributi custom
    constructor(context: Context) : super(context) {
        /***
         * Creo l'oggetto paint con le propriet?
         */
        paintObject.color = colorIn
        // Without attributes the ring uses the initial values: colorIn (black) and a 300 px
        // stroke.
        paintObject.style = Paint.Style.STROKE
        paintObject.strokeWidth = strokeWidth.toFloat()
    }

    // Builder usato quando la vista fa una inflate da un file xml che contiene attributi definiti
    // nel file attr.xml
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Uso i riferimenti agli attributi custom definiti nel file attr.xml
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.CircumferenceBlur
        )
        // Indexes 0, 1 and 2 are positions in R.styleable.CircumferenceBlur and must follow the
        // order of its attributes. Missing attributes fall back to bg_blur, radius 10 and stroke
        // 15.
        colorIn = ta.getColor(0, ContextCompat.getColor(context, R.color.bg_blur))
        strokeWidth = ta.getInteger(2, 15)
        radius = ta.getFloat(1, 10.0f)

        // Example: radius 10 gives -200 - 10 / 100 * 1400 = -340.
        radius = max - radius / 100 * min

        // ring_radius is never read from attributes, so it always becomes 120 + 220 * 100 / 100 =
        // 340 here. The one-argument constructor keeps 100.
        ring_radius = ring_min + ring_max * ring_radius / 100

        /***
         * Creo l'oggetto paint con le propriet?
         */
        paintObject.color = colorIn
        paintObject.style = Paint.Style.STROKE
        paintObject.strokeWidth = strokeWidth.toFloat()
    }

    /****
     * Costruttori della View
     * Costruttore usato quando la vista fa una inflate da un file xml contente attributi definiti
     * nel file attr.xml
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Uso i riferimenti agli attributi custom definiti nel file attr.xml
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.CircumferenceBlur
        )
        colorIn = ta.getColor(0, ContextCompat.getColor(context, R.color.bg_blur))
        strokeWidth = ta.getInteger(2, 15)
        radius = ta.getFloat(1, 10.0f)

        radius = max - radius / 100 * min

        ring_radius = ring_min + ring_max * ring_radius / 100
       /***
        * Creo l'oggetto paint con le propriet?
        */
        paintObject.color = colorIn
        paintObject.style = Paint.Style.STROKE
        paintObject.strokeWidth = strokeWidth.toFloat()
    }

    /***
     * Disegna la vista
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The stroke is centred on the radius. With ring radius 340 and stroke 15, the ink spans
        // 332.5 to 347.5 px from the view centre.
        val ridgeX = width/2F
        val ridgeY = height/2F
        /***
         * Disegno la curva
         */
        canvas?.drawCircle(ridgeX, ridgeY, ring_radius, paintObject)

    }


}
