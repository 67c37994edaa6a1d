/*
 * Draws two concentric stroked circles centred in the view: an outer ring and an inner circle.
 * Their radii are driven by a percentage from 0 to 100. The XML constructors read the colours,
 * stroke widths and a starting percentage, scale the pixel ranges by screen density, and map the
 * percentage to pixel radii. setRadius jumps straight to a percentage, while startAnimation
 * interpolates the inner radius and rebuilds the ring from it on each frame; both paths end in
 * invalidate so onDraw repaints. getRealRadius turns the inner radius back into a percentage.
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

class CustomCircleBlur : View {
    var paintObject: Paint = Paint()
    var paintObjectIn: Paint = Paint()
    var strokeWidth = 15
    var ringStrokeWidth = 20
    var colorRing = ContextCompat.getColor(context, R.color.white)
    var colorIn = ContextCompat.getColor(context, R.color.black)
    var colorOut = ContextCompat.getColor(context, R.color.white)
    var radius = 10F
    var ring_radius = 100F
    var valueAnimation: ValueAnimator = ValueAnimator()
    /**
     * min is the base and max is negative, so the inner radius shrinks as the percentage grows:
     * before density scaling, 0 gives 1460 and 100 gives 1200.
     */
    var max = -260
    var min = 1460
    var ring_max = 280
    var ring_min = 60


    /**
     * Only sets up the paints from the field defaults; min, max and both radii keep their unscaled
     * initial values.
     */
    constructor(context: Context) : super(context) {
        paintObject.color = colorIn
        paintObject.style = Paint.Style.STROKE
        paintObject.strokeWidth = strokeWidth.toFloat()

        paintObjectIn.color = colorRing
        paintObjectIn.style = Paint.Style.STROKE
        paintObjectIn.strokeWidth = changePXtoDpToPX(ringStrokeWidth).toFloat()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedarray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CustomCircleBlur
        )

        // recover from xml the attribute value
        colorRing = typedarray.getColor(
                R.styleable.CustomCircleBlur_colorRingBlur,
                ContextCompat.getColor(context, R.color.main_color)
        )
        colorIn = typedarray.getColor(
                R.styleable.CustomCircleBlur_colorIn,
                ContextCompat.getColor(context, R.color.bg_blur)
        )

        ringStrokeWidth = typedarray.getInteger(R.styleable.CustomCircleBlur_ring_stroke, 20)
        strokeWidth = typedarray.getInteger(R.styleable.CustomCircleBlur_stroke, 15)
        radius = typedarray.getFloat(R.styleable.CustomCircleBlur_radiusBlur, 10F)
        // min and max must be scaled before the radius is mapped, because the mapping reads them;
        // at density 2, min becomes 2920 and max -520, so a percentage of 10 gives 2920 - 52 =
        // 2868 pixels.
        min = changePXtoDpToPX(min)
        max = changePXtoDpToPX(max)
        radius = radius / 100F * max + min
        ring_min = changePXtoDpToPX(ring_min)
        ring_max = changePXtoDpToPX(ring_max)
        // ring_radius still holds its initial 100 here, so the ring starts at ring_min + ring_max
        // whatever percentage the XML gives.
        ring_radius = ring_min + ring_max * ring_radius / 100F

        paintObject.color = colorIn
        paintObject.style = Paint.Style.STROKE
        paintObject.strokeWidth = strokeWidth.toFloat()

        paintObjectIn.color = colorRing
        paintObjectIn.style = Paint.Style.STROKE
        // The ring stroke goes through density scaling, while the inner stroke uses strokeWidth
        // directly as pixels.
        paintObjectIn.strokeWidth = changePXtoDpToPX(ringStrokeWidth).toFloat()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        val typedarray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CustomCircleBlur
        )

        // recover from xml the attribute value
        colorRing = typedarray.getColor(
                R.styleable.CustomCircleBlur_colorRingBlur,
                ContextCompat.getColor(context, R.color.main_color)
        )
        colorIn = typedarray.getColor(
                R.styleable.CustomCircleBlur_colorIn,
                ContextCompat.getColor(context, R.color.bg_blur)
        )

        ringStrokeWidth = typedarray.getInteger(R.styleable.CustomCircleBlur_ring_stroke, 15)
        strokeWidth = typedarray.getInteger(R.styleable.CustomCircleBlur_stroke, 15)
        radius = typedarray.getFloat(R.styleable.CustomCircleBlur_radiusBlur, 10F)
        min = changePXtoDpToPX(min)
        max = changePXtoDpToPX(max)
        radius = radius / 100F * max + min
        ring_min = changePXtoDpToPX(ring_min)
        ring_max = changePXtoDpToPX(ring_max)
        ring_radius = ring_min + ring_max * ring_radius / 100F

        paintObject.color = colorIn
        paintObject.style = Paint.Style.STROKE
        paintObject.strokeWidth = strokeWidth.toFloat()

        paintObjectIn.color = colorRing
        paintObjectIn.style = Paint.Style.STROKE
        paintObjectIn.strokeWidth = changePXtoDpToPX(ringStrokeWidth).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The ring is drawn first, so where the two strokes overlap the inner circle covers it.
        canvas?.drawCircle(width / 2f, height / 2f, ring_radius, paintObjectIn)
        canvas?.drawCircle(width / 2f, height / 2f, radius, paintObject)
    }

    /**
     * r is a percentage; the ring grows with r while the inner radius follows the decreasing
     * mapping of min and max.
     */
    fun setRadius(r: Int) {
        radius = r / 100F * max + min
        ring_radius = ring_min + ring_max * r / 100F
        invalidate()
    }

    fun getRealRadius(): Float {
        // Inverts the mapping used by setRadius; with min 2920 and max -520, a radius of 2868
        // gives (2868 - 2920) / -520 * 100 = 10.
        return ((radius - min) / max) * 100
    }

    fun startAnimation(newRadius: Int) {
        // Same mapping as setRadius; the animator below replaces any earlier one stored in
        // valueAnimation and runs for 40 ms.
        val newR = min + newRadius / 100F * max
        Log.d("raggi", "radious " + radius + " newR  " + newR)
        valueAnimation = ValueAnimator.ofFloat(radius, newR)
        valueAnimation.duration = 40L
        valueAnimation.interpolator = AccelerateDecelerateInterpolator()
        valueAnimation.addUpdateListener { animation ->
            radius = animation?.animatedValue as Float
            // Each frame derives the percentage from the animated radius and places the ring at
            // 90% of the radius setRadius would give it for that percentage.
            val oldRadius = ((radius - min) / max * 100)
            val newRRing = ring_min + ring_max * oldRadius / 100F
            ring_radius = newRRing - newRRing * 0.1f
            Log.d("raggi", "radious " + getRealRadius() + " oldRadius  " + oldRadius+ " newRRing " + newRRing)
            invalidate()
        }
        valueAnimation.start()
    }

    // Converts the value to dp (truncated) and back to pixels
    private fun changePXtoDpToPX(pxToConvert: Int): Int {
        // The first applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so that step
        // only truncates it; the second multiplies by density and truncates again, e.g. 60 at
        // density 2.75 gives 165.
        val displayDensity = Resources.getSystem().displayMetrics.density
        KotlinLogger.logInfo(" Densita schermo $displayDensity")
        val dp =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, pxToConvert.toFloat(), resources.displayMetrics).toInt()
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
    }

    fun stopAnimation() {
        // end() jumps to the final value and runs the update listener once more, so the target
        // radius is still drawn.
        valueAnimation.end()
    }
}
