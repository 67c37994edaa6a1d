/*
 * Custom view that draws a small filled dot which tracks two tilt angles, like a bubble level.
 * onSensorEvent turns the angles into a pixel offset from the view centre, keeps the dot inside a
 * circle of radius threshold, stores the result in x1 and y1, and redraws. onDraw then paints the
 * dot at that point. The dot's size follows the same percentage mapping as Circle, with min 30 and
 * max 60 pixels.
 */
package it.dorriza.euleriaapp.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import it.dorriza.euleriaapp.R

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class CircleBalance : View{

     var  paintObject : Paint
     var  color : Int
     var radius : Float
     var  min : Float = 30F
     val  max : Float = 60F
     var x1 : Float = 0F
     var y1 : Float = 0F

    constructor(context: Context) : super(context){

        paintObject = Paint()
        color = ContextCompat.getColor(getContext(), R.color.line_chart_color)
        radius = 25F

        paintObject.color = color
        paintObject.style = Paint.Style.FILL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){

        paintObject = Paint()
        color = ContextCompat.getColor(getContext(), R.color.line_chart_color)
        radius = 25F

        val typedarray = context.obtainStyledAttributes(attrs, R.styleable.CircleBalance)
        color = typedarray.getColor(0, ContextCompat.getColor(context, R.color.line_chart_color))

        radius = typedarray.getFloat(1,10F)
        // An attribute percentage of 10 gives 30 + 60 * 10 / 100 = 36 pixels; without attributes
        // the radius stays 25.
        radius = min + (max * radius/100)


        paintObject.color = color
        paintObject.style = Paint.Style.FILL
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){

        paintObject = Paint()
        color = ContextCompat.getColor(getContext(), R.color.line_chart_color)
        radius = 25F
        val typedarray = context.obtainStyledAttributes(attrs, R.styleable.CircleBalance)
        color = typedarray.getColor(0, ContextCompat.getColor(context, R.color.line_chart_color))
        radius = typedarray.getFloat(1,10F)


        radius = min + (max * radius/100)



        paintObject.color = color
        paintObject.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.drawCircle(x1, y1, radius, paintObject)
    }

    fun onSensorEvent(angleX:Float, angleY: Float) {


        val angularLimit: Float = 12F

        // Threshold is 46.25% of half the width, truncated. For a width of 800 it is 400 * 0.4625
        // = 185 pixels, and k = 185 / 12 ≈ 15.4 pixels per degree, so 12 degrees on one axis
        // reaches the border.
        val threshold: Int = ((width/2) * 0.4625).toInt()
        val k = threshold/angularLimit; //TODO: fare distanze in mm


        var moveX = angleX*k
        var movey = angleY*k


        val radiusExternalCircumference = sqrt((moveX *moveX).toDouble() + movey *movey)
        // outside the threshold circle: clamp the point onto its border
        if(radiusExternalCircumference > threshold){

            // For angleX = angleY = 12 the offset is (185, 185) with length ≈ 261.6, so the dot is
            // placed at 45 degrees on the border, at x1 ≈ 185 * 0.707 + 400 ≈ 530.8.
            var alfa = atan2(movey.toDouble(), moveX.toDouble()).toFloat().toDouble()

            if(alfa<0)
                alfa += 2*Math.PI
            x1 = threshold*cos( alfa.toFloat() ) + width/2F
            y1 = threshold* sin( alfa.toFloat() ) + height/2F

        }else{
            // Inside the threshold, the offset is truncated to whole pixels before it is added to
            // the centre.
            x1 = moveX.toInt() + width/2f
            y1 = movey.toInt() + height/2f
        }


        invalidate()
    }



    fun getRealRadius() : Float{
        return  ((radius - min) / max) * 100
    }

    fun setRadius(r:Int){
        radius = min + (max * r/100)
        invalidate()
    }

    /**
     * Stores the coordinates without calling invalidate, so they show on the next redraw.
     */
    fun setXAndY(xCord: Float, yCord:Float){
        x1= xCord
        y1=yCord
    }
}
