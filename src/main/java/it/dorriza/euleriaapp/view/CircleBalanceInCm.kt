/*
 * Variant of CircleBalance that models the tilt as a displacement in centimetres. Each angle
 * becomes heightOfSensor * tan(angle), scaled so that 20 cm reaches the border circle, and the
 * result is clamped to that circle. The dot starts in the transparent colour and switches to dark
 * red on the first sensor event or on setXAndY, so it appears only once it has been positioned.
 * threshold is zero until setThresh runs, so setThresh must be called after the view has its
 * width; before that, every reading maps to the centre.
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
import kotlin.math.tan

class CircleBalanceInCm : View{

     var  paintObject : Paint
     var  color : Int
     var radius : Float
     var  min : Float = 30F
     val  max : Float = 60F
     var x1 : Float = 0F
     var y1 : Float = 0F
    /**
     * Radius of the allowed area in pixels, set from the view width by setThresh.
     */
    private var threshold : Int = 0


    constructor(context: Context) : super(context){

        paintObject = Paint()
        color = ContextCompat.getColor(getContext(), R.color.transparentColor)
        radius = 25F

        paintObject.color = color
        paintObject.style = Paint.Style.FILL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){

        paintObject = Paint()
        color = ContextCompat.getColor(getContext(), R.color.transparentColor)
        radius = 25F

        val typedarray = context.obtainStyledAttributes(attrs, R.styleable.CircleBalance)
        color = typedarray.getColor(0, ContextCompat.getColor(context, R.color.transparentColor))

        radius = typedarray.getFloat(1,10F)
        radius = min + (max * radius/100)


        paintObject.color = color
        paintObject.style = Paint.Style.FILL
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){

        paintObject = Paint()
        color = ContextCompat.getColor(getContext(), R.color.transparentColor)
        radius = 25F
        val typedarray = context.obtainStyledAttributes(attrs, R.styleable.CircleBalance)
        color = typedarray.getColor(0, ContextCompat.getColor(context, R.color.transparentColor))
        radius = typedarray.getFloat(1,10F)


        radius = min + (max * radius/100)



        paintObject.color = color
        paintObject.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.drawCircle(x1, y1, radius, paintObject)
    }

    fun onSensorEvent(angleX:Float, angleY: Float,heightOfSensor: Int = 100) {


        val angularLimit: Float = 12F // 12°
        val distanceLimit: Float = 20F //cm

        // per cambiare colore circle
        if(paintObject.color == color){
            // Compares against the configured colour, so the switch happens on the first call
            // only; later calls find red already set.
            paintObject.color = resources.getColor(R.color.primary_red_dark,context?.theme)
        }

        val k = threshold/angularLimit;
        // Pixels per centimetre: with a threshold of 185 this is 9.25, which puts 20 cm on the
        // border.
        val cm = threshold/distanceLimit

        val anglesInRadX = Math.toRadians(angleX.toDouble())
        val anglesInRadY = Math.toRadians(angleY.toDouble())
        // With the default height of 100 and 5 degrees, tan ≈ 0.0875 gives 8.75 cm, or about 80.9
        // pixels. 12 degrees gives about 21.3 cm, which is beyond the 20 cm border, so that
        // reading is clamped.
        val movementOnX = heightOfSensor * tan(anglesInRadX)
        val movementOnY = heightOfSensor *tan(anglesInRadY)

        val moveX = movementOnX*cm
        val movey = movementOnY*cm



        val radiusExternalCircumference = sqrt((moveX *moveX + movey *movey))
        //fuor dal radius circumference
        if(radiusExternalCircumference > threshold){

            var alfa = atan2(movey, moveX)

            if(alfa<0)
                alfa += 2*Math.PI
            x1 = threshold*cos( alfa.toFloat() ) + width/2F
            y1 = threshold* sin( alfa.toFloat() ) + height/2F

        }else{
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

    fun setXAndY(xCord: Float, yCord:Float){
        x1= xCord
        // The y coordinate is shifted 20 pixels down before it is stored; unlike CircleBalance,
        // this method also sets the red colour and redraws.
        y1= yCord + 20
        // per cambiare colore circle
        paintObject.color = resources.getColor(R.color.primary_red_dark,context?.theme)
        invalidate()
    }

    fun setThresh(){
        threshold = ((width/2) * 0.4625).toInt()
    }
}
