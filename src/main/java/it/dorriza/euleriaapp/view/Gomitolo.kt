/*
 * Draws a path traced by pairs of angles as line segments around the centre of the view. setValue
 * stores the X and Y angle lists, the sensor height and the line colour. onDraw then projects each
 * sample onto the plane with height times tangent, scales centimetres to pixels and clamps points
 * that fall outside an outer circle. Nothing is drawn until setValue supplies at least two
 * samples.
 */
package it.dorriza.euleriaapp.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import java.util.ArrayList

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Definizione di un Viewer associato alla visualizzazione del gomitolo.
 */
class Gomitolo : View {
    /**
     * Angles in degrees for the horizontal axis. values2 holds the vertical ones and must be at
     * least as long as values, because onDraw indexes both with the same i.
     */
    private var values = ArrayList<Float>()
    private var values2 = ArrayList<Float>()

    private var heightOfSensor = 0

    private var k = 15.0

    var linePaint : Paint = Paint()
    var linePaint2 : Paint = Paint()
    var linePaint3 : Paint = Paint()

    /**
     * Overwritten on every draw with the outer clamping radius in pixels.
     */
    private var maxRange = 210

    init {
        linePaint.color = Color.BLUE
        linePaint2.color = Color.RED
        linePaint3.color = Color.YELLOW
    }

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val dx = 20.0f //Distanza in cm coperta dallo schermo

        // The radius is derived from half the width using integer division. For a width of 1080:
        // 540 × 0.4625 = 249.75, truncated to 249. The outer radius is 540 × 0.935 = 504.9,
        // truncated to 504. cm is then 249 / 20 = 12.45 pixels per centimetre.
        val maxRange1 = (width/2*0.4625).toInt()//Raggio della prima circonferenza entro la quale il movimento è visibile
        val maxRange2 = (width/2*0.935).toInt()//Raggio della circonferenza max raggiungibile - sicurezza margini schermo
        val cm = maxRange1/dx

        maxRange = maxRange2

        var prev_x: Float
        var prev_y: Float
        var next_x: Float
        var next_y: Float


        // Each pass joins sample i to sample i+1, so n samples give n−1 segments. An empty or
        // single-sample list draws nothing.
        for(i in 0 until values.size - 1){
            // The offset in centimetres is height × tan(angle), then converted to pixels. With
            // height 100 and 5°: tan ≈ 0.0875, giving 8.75 cm × 12.45 ≈ 109 px from the centre.
            prev_x = (cm * (heightOfSensor * tan(Math.toRadians(values[i].toDouble())))).toFloat()
            prev_y = (cm * (heightOfSensor * tan(Math.toRadians(values2[i].toDouble())))).toFloat()
            next_x = (cm * (heightOfSensor * tan(Math.toRadians(values[i+1].toDouble())))).toFloat()
            next_y = (cm * (heightOfSensor * tan(Math.toRadians(values2[i+1].toDouble())))).toFloat()

            val prevRadius = sqrt((prev_x*prev_x + prev_y*prev_y).toDouble()).toFloat()
            val nextRadius = sqrt((next_x*next_x + next_y*next_y).toDouble()).toFloat()

            // Points beyond maxRange are clamped onto the outer circumference
            val startX: Int
            val startY: Int
            // A point past the outer circle keeps its direction but is moved onto the circle, so
            // the line never leaves the drawing area. Canvas y grows downward, so a positive y
            // angle draws below the centre.
            if (prevRadius > maxRange) {
                var angle =  atan2(prev_y.toDouble(),prev_x.toDouble()).toFloat()
                if(angle < 0)
                    angle += (2 * Math.PI).toFloat()
                startX = (cos(angle.toDouble()) * maxRange + width / 2).toInt()
                startY = (sin(angle.toDouble()) * maxRange + height / 2).toInt()
            }
            else {
                startX = (width / 2 + prev_x).toInt()
                startY = (height / 2 + prev_y).toInt()
            }

            val endX: Int
            val endY: Int
            if (nextRadius > maxRange) {
                var angle =  atan2(next_y.toDouble(),next_x.toDouble()).toFloat()
                if(angle < 0)
                    angle += (2 * Math.PI).toFloat()
                endX = (cos(angle.toDouble()) * maxRange + width / 2).toInt()
                endY = (sin(angle.toDouble()) * maxRange + height / 2).toInt()
            }
            else {
                endX = (width / 2 + next_x).toInt()
                endY = (height / 2 + next_y).toInt()
            }

            if (canvas != null) {
                canvas.drawLine(
                    startX.toFloat(),
                    startY.toFloat(),
                    endX.toFloat(),
                    endY.toFloat(),
                    linePaint
                )
            }

        }
    }

    /**
     * The lists are kept by reference, not copied. This method does not request a redraw, so the
     * caller must invalidate the view for the new values to appear.
     */
    fun setValue(vars: ArrayList<Float>, vars2: ArrayList<Float>, lineColor: Int, heightOfsensor: Int = 100) {
        values = vars
        values2 = vars2
        heightOfSensor = heightOfsensor

        linePaint.color = lineColor
        linePaint.strokeWidth = 3.5f
    }

}
