/*
 * Draws one stroked circle centred in the view, with its radius mapped from a percentage between
 * min and min + max, both density-scaled in the XML constructors. The circle is painted at 90% of
 * the mapped radius. setRadius and setAngle jump to a percentage. startAnimation interpolates the
 * radius, optionally back and forth forever, and calls the MyInterface listener when the animated
 * percentage nears 100 or 0. setListener must therefore be called before any animation starts.
 */
package it.dorriza.euleriaapp.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import it.dorriza.euleriaapp.R
import it.dorriza.euleriaapp.utils.KotlinLogger

class CustomCircumference : View {
    var paintObjectOut: Paint = Paint()
    var strokeWidth = 20
    var colorOut = ContextCompat.getColor(context, R.color.dark_color_circle)
    var radius = 100F
    var valueAnimation: ValueAnimator = ValueAnimator()
    var max = 280F
    var min = 60F

    constructor(context: Context) : super(context) {
        paintObjectOut.color = colorOut
        paintObjectOut.style = Paint.Style.STROKE
        paintObjectOut.strokeWidth = changePXtoDpToPX(strokeWidth.toFloat())
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedarray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CustomCircumference
        )
        colorOut = typedarray.getColor(
                R.styleable.CustomCircumference_colorOut,
                ContextCompat.getColor(context, R.color.dark_color_circle)
        )
        strokeWidth = typedarray.getInteger(R.styleable.CustomCircumference_strokeCircle, 15)
        radius = typedarray.getFloat(R.styleable.CustomCircumference_radiusCircle, 10F)
        min = changePXtoDpToPX(min)
        max = changePXtoDpToPX(max)
        // At density 2, min is 120 and max is 560, so an XML percentage of 10 gives 120 + 56 = 176
        // pixels.
        radius = min + max * radius / 100

        paintObjectOut.color = colorOut
        paintObjectOut.style = Paint.Style.STROKE
        paintObjectOut.strokeWidth = changePXtoDpToPX(strokeWidth.toFloat())
    }

    /**
     * lateinit: reading it before setListener throws, which would happen on the first animation
     * frame if no listener was set.
     */
    private lateinit var m_listener:MyInterface

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        val typedarray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CustomCircumference
        )
        colorOut = typedarray.getColor(
                R.styleable.CustomCircumference_colorOut,
                ContextCompat.getColor(context, R.color.dark_color_circle)
        )
        strokeWidth = typedarray.getInteger(R.styleable.CustomCircumference_strokeCircle, 15)
        radius = typedarray.getFloat(R.styleable.CustomCircumference_radiusCircle, 10F)
        min = changePXtoDpToPX(min)
        max = changePXtoDpToPX(max)
        radius = min + max * radius / 100

        paintObjectOut.color = colorOut
        paintObjectOut.style = Paint.Style.STROKE
        paintObjectOut.strokeWidth = changePXtoDpToPX(strokeWidth.toFloat())
    }

    fun setListener(listener:MyInterface){
        m_listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing at 90% of radius means a percentage of 100 never reaches the full min + max on
        // screen.
        canvas?.drawCircle(width / 2f, height / 2f, radius - radius * 0.1f, paintObjectOut)
    }

    fun getRealRadius(): Float {
        // Inverse of setRadius: with min 120 and max 560, a radius of 400 gives (400 - 120) / 560
        // * 100 = 50.
        return ((radius - min) / max) * 100
    }

    fun setRadius(r: Int) {
        radius = min + max * r / 100F
        invalidate()
    }

    /**
     * Shows the circle at the given percentage of its range, as setRadius does, without rounding.
     */
    fun setAngle(angle: Double) {
        radius = min + max * angle.toFloat() / 100F
        invalidate()
    }

    /**
     * Returns the raw pixel radius, truncated, not a percentage.
     */
    fun getRadious(): Int {
        return radius.toInt()
    }

    fun setDuration(duration:Int){
        // Converts seconds to milliseconds on the current animator only, e.g. 2 becomes 2000 ms;
        // startAnimation builds a new animator with its own duration.
        valueAnimation.duration = (duration * 1000).toLong()
    }

    fun startAnimation(newRadius: Int, duration: Float, infinite:Boolean = true) {
        // A running animator is paused rather than ended, then dropped when valueAnimation is
        // replaced below.
        if(valueAnimation.isRunning)
            valueAnimation.pause()
        val newR = min + max * newRadius / 100F
        Log.d("raggi", "cusotm radious " + radius + " newR  " + newR)
        valueAnimation = ValueAnimator.ofFloat(radius, newR)
        valueAnimation.duration = (1000 *duration).toLong()
        valueAnimation.interpolator = AccelerateDecelerateInterpolator()
        // With INFINITE and REVERSE, the radius swings between the start and the target until
        // stopAnimation or another startAnimation call; otherwise it runs once.
        if(infinite) {
            valueAnimation.repeatCount = ValueAnimator.INFINITE
            valueAnimation.repeatMode = ValueAnimator.REVERSE
        }
        else{
            valueAnimation.repeatCount = 0
            valueAnimation.repeatMode = ValueAnimator.REVERSE
        }
        valueAnimation.addUpdateListener { animation ->
            radius = animation?.animatedValue as Float
            Log.d("raggi", "cusotm radious " + getRealRadius() + " radius  " + radius)
            // Percentage of the animated radius, compared with the thresholds below.
            val rRinger =  (radius- min)/ max * 100
            // notify the listener when the animation reaches either end
            if(duration <= 1)
            {
                if(rRinger > 99.946)
                    m_listener.on100()
                else if(rRinger < 0.0255)
                m_listener.on0()
            }else
            {
                if(rRinger > 99.997)
                    m_listener.on100()
                else if(rRinger < 0.006269406)
                    m_listener.on0()
            }
            invalidate()
        }
        valueAnimation.start()
    }

    fun setStrke(value:Int){
        // Takes the width in pixels before density scaling and redraws; the strokeWidth field is
        // left unchanged.
        paintObjectOut.strokeWidth = changePXtoDpToPX(value.toFloat())
        invalidate()
    }

    fun stopAnimation() {
        // end() moves to the final value and runs the update listener, which can trigger on100 or
        // on0.
        valueAnimation.end()
    }

    // Converts the value to dp (truncated) and back to pixels
    private fun changePXtoDpToPX(pxToConvert: Float): Float {
        val displayDensity = Resources.getSystem().displayMetrics.density
        KotlinLogger.logInfo(" Densita schermo $displayDensity")
        Log.d("doè",pxToConvert.toString())
        // The PX step keeps the value and only truncates it, and the DIP step multiplies by
        // density and truncates, e.g. 20 at density 1.5 gives 30.
        val dp =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, pxToConvert, resources.displayMetrics).toInt()
        Log.d("doè",dp.toString())
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
        Log.d("doè",px.toString())
        return px.toFloat()
    }

    /**
     * Callbacks from startAnimation: on100 when the animated percentage is near 100, on0 when it
     * is near 0.
     */
    interface MyInterface {
        fun on100()
        fun on0()
    }
}
