/*
 * Custom view that draws one filled circle centred in its bounds, with its radius set as a
 * percentage mapped onto min + max * percent / 100. XML attributes of the FilledCircle styleable
 * supply the colour (index 0) and the starting percentage (index 1, default 10). setRadius changes
 * the percentage later and redraws, while getRealRadius maps the current radius back to a
 * percentage.
 */
package it.dorriza.euleriaapp.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import it.dorriza.euleriaapp.R

class Circle : View{

    var  paintObject : Paint
    var  color : Int
    var radius : Float
    var  min : Float
    var  max : Float
    var valueAnimation: ValueAnimator = ValueAnimator()


    constructor(context: Context) : super(context){
        min=120F
        max=220F
        paintObject = Paint()
        color = ContextCompat.getColor(getContext(), R.color.dark_color_circle)
        radius = 100F

        paintObject.color = color
        paintObject.style = Paint.Style.FILL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        min=120F
        max=220F
        paintObject = Paint()
        color = ContextCompat.getColor(getContext(), R.color.dark_color_circle)
        radius = 10F

        val typedarray = context.obtainStyledAttributes(attrs, R.styleable.FilledCircle)
        color = typedarray.getColor(0, ContextCompat.getColor(context, R.color.dark_color_circle))

        radius = typedarray.getFloat(1,10F)
        // Maps the attribute percentage to pixels: 10 gives 120 + 220 * 10 / 100 = 142. This
        // constructor keeps min and max in raw pixels.
        radius = min + (max * radius/100)


        paintObject.color = color
        paintObject.style = Paint.Style.FILL
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        min=120F
        max=220F
        paintObject = Paint()
        color = ContextCompat.getColor(getContext(), R.color.dark_color_circle)
        radius = 10F

        val typedarray = context.obtainStyledAttributes(attrs, R.styleable.FilledCircle)
        color = typedarray.getColor(0, ContextCompat.getColor(context, R.color.dark_color_circle))
        radius = typedarray.getFloat(1,10F)


        // Here min and max are scaled to the screen density before the mapping, so at density 2
        // min becomes 240 and max becomes 440.
        min= changePXtoDpToPX(min)
        max= changePXtoDpToPX(max)
        radius = min + (max* radius/100)

        paintObject.color = color
        paintObject.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.drawCircle(width/2F, height/2F, radius, paintObject)
    }

    private fun changePXtoDpToPX(pxToConvert: Float):Float {
        // Converting with COMPLEX_UNIT_PX returns the input unchanged, so this step only truncates
        // it to an integer. The DIP step then multiplies by density, so the number is treated as
        // dp.
        val valueInDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,pxToConvert,resources.displayMetrics).toInt()
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,valueInDp.toFloat(),resources.displayMetrics).toInt()
            .toFloat()
    }



    fun getRealRadius() : Float{
        // Inverse of setRadius: a radius of 230 with min 120 and max 220 gives (110 / 220) * 100 =
        // 50.
        return  ((radius - min) / max) * 100
    }

    fun setRadius(r:Int){
        radius = min + (max * r /100)
        invalidate()
    }


}
