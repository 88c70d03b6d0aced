/*
 * Draws a ring-shaped arc whose size, stroke width, colors and spin direction come from a
 * WheelAtomModel, then keeps it spinning. applyStyle is the entry point: it resolves colors,
 * diameter and stroke width, sets the arc bounds and paint, and starts a CircleAngleAnimation that
 * grows the arc to a full 360 degrees. When that animation ends, an ObjectAnimator rotates the
 * whole view without end. onMeasure and onDraw read the fields applyStyle sets, so applyStyle must
 * run before the view is drawn.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import androidx.core.content.ContextCompat
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.WheelSize
import com.cybemex.hss.myverizon.atomic.models.WheelStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.WheelAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class WheelAtomView : View, StyleApplier<WheelAtomModel> {

    /**
     * Arc bounds are created on the first applyStyle call and updated in place on later calls;
     * onDraw needs them to be non-null.
     */
    private var rectF: RectF? = null
    private var paint: Paint? = null
    /**
     * Colors for the arc: an empty array uses defaultDarkColor, one entry gives a solid color, and
     * two or more become a sweep gradient.
     */
    private var colors: IntArray? = null

    private val defaultDarkColor =
        ContextCompat.getColor(context, R.color.cerulean)
    private val defaultLightColor =
        ContextCompat.getColor(context, R.color.pumpkin)

    /**
     * Stroke width in pixels; half of it insets the arc bounds so the stroke stays inside the
     * measured size.
     */
    private var strokeWidth = Utils.convertDIPToPixels(context, 5f)
    /**
     * Sweep of the drawn arc in degrees, moved from its current value up to 360 by
     * CircleAngleAnimation.
     */
    private var angle: Float = 0f
    private var shader: Shader? = null
    private var circleDiameter =
        Utils.convertDIPToPixels(context, 24f)
    private var animationDuration = 500L
    /**
     * Target of the endless rotation: 360 spins clockwise and -360 spins counterclockwise.
     */
    private var degree: Float = CLOCKWISE



    /**
     * Animates the arc sweep linearly from the angle the view had when this object was built to
     * newAngle.
     */
    class CircleAngleAnimation(
        private val circle: WheelAtomView,
        newAngle: Int
    ) :
        Animation() {
        private val oldAngle: Float
        private val newAngle: Float

        public override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
            // Linear blend: going from 0 to 360, an interpolatedTime of 0.5 gives 180.
            val angle: Float = oldAngle + (newAngle - oldAngle) * interpolatedTime
            circle.setAngle(angle)
            circle.requestLayout()
        }

        init {
            // Captured once at construction, so the start point is the sweep at that moment, not
            // when the animation starts running.
            oldAngle = circle.getAngle()
            this.newAngle = newAngle.toFloat()
        }
    }

    internal fun getAngle(): Float {
        return angle
    }

    internal fun setAngle(angle: Float) {
        this.angle = angle
    }

    constructor(context: Context) : super(context) {
        configureView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configureView()

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        configureView()
    }

    /**
     * Called from every constructor, so colors and paint are non-null before applyStyle replaces
     * or reuses them.
     */
    private fun configureView() {
        colors =
            intArrayOf(
                defaultDarkColor,
                defaultLightColor
            )
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // STROKE style makes drawArc draw only the ring outline; its width is set later from
            // strokeWidth.
            style = Paint.Style.STROKE
        }
    }


    /**
     * Any size other than medium or large, including an unknown string, falls back to the small
     * 20dp diameter.
     */
    private fun getDiameterBySize(size: String) = when (size) {
        WheelSize.medium.toString() -> {
            Utils.convertDIPToPixels(context, DIAMETER_SIZE_MEDIUM)
        }
        WheelSize.large.toString() -> {
            Utils.convertDIPToPixels(context, DIAMETER_SIZE_LARGE)
        }
        else -> {
            Utils.convertDIPToPixels(context, DIAMETER_SIZE_SMALL)
        }
    }

    private fun getLineWidthBasedOnSize(size: String) = when (size) {
        WheelSize.medium.toString() -> {
            Utils.convertDIPToPixels(context, LINE_WIDTH_MEDIUM)
        }
        WheelSize.large.toString() -> {
            Utils.convertDIPToPixels(context, LINE_WIDTH_LARGE)
        }
        else -> {
            Utils.convertDIPToPixels(context, LINE_WIDTH_SMALL)
        }
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // When a shader is set, it is used instead of paint.color, which gives the gradient case.
        paint?.shader = shader
        // Starts at 360 degrees, the same point as 0 (three o'clock), and sweeps angle degrees;
        // useCenter false leaves out the radii.
        canvas.drawArc(
            rectF!!, START_ANGLE_POINT.toFloat(),
            angle, false, paint!!
        )


    }

    public override
    fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The square size ignores the parent specs: for example, a 100px diameter plus a 10px
        // stroke measures 110 by 110.
        setMeasuredDimension(
            (circleDiameter + strokeWidth).toInt(),
            (circleDiameter + strokeWidth).toInt()
        )
    }


    override fun applyStyle(model: WheelAtomModel) {
        applyCommonStyles(model)

        val style = model.style
        // Style picks the base palette; any style other than safetyMode uses the unlimited array.
        colors = if (style == WheelStyle.safetyMode.toString()) {
            resources.getIntArray(R.array.safetyMode)
        } else {
            resources.getIntArray(R.array.unlimited)
        }

        animationDuration = if (style == WheelStyle.safetyMode.toString()) {
            ANIMATION_DURATION_SAFETY_MODE_STYLE
        } else {
            ANIMATION_DURATION_UNLIMITED_STYLE
        }


        val size = model.size
        // Size-based diameter and width are assigned first; the modifier block below assigns both
        // again.
        circleDiameter = getDiameterBySize(size)
        strokeWidth = getLineWidthBasedOnSize(size)

        // Entries that fail isValidColorCode stay 0 in cols; an empty list keeps the style
        // palette.
        model.colors?.let {
            val cols = IntArray(it.size)
            for (index in it.indices) {
                if (Utils.isValidColorCode(it[index])) {
                    cols[index] = StringAndPathUtils.getColorOrDefault(
                        context,
                        R.color.transparent,
                        context,
                        it[index],
                        "getColor(context, it[col\u2026xt, R.color.transparent))"
                    )
                }
            }
            if (it.isNotEmpty()) {
                colors = cols
            }
        }

        //set modifiers
        circleDiameter = Utils.convertDIPToPixels(context, model.diameter)
        animationDuration = model.duration.toLong()
        // Direction only changes the sign of the rotation target used once the grow animation
        // ends.
        if(model.isClockwise){
            degree = CLOCKWISE
        }else{
            degree = ANTICLOCKWISE
         }

        strokeWidth = Utils.convertDIPToPixels(context, model.lineWidth)

        /**
         * Bounds of the arc, inset by half the stroke width
         */
        if (rectF == null) {
            // With strokeWidth 10 and diameter 100, the bounds run from 5 to 105, so the centered
            // stroke spans 0 to 110, matching onMeasure.
            rectF = RectF(
                strokeWidth / 2,
                strokeWidth / 2,
                (circleDiameter + strokeWidth / 2),
                (circleDiameter + strokeWidth / 2)
            )
        } else {
            rectF?.set(
                strokeWidth / 2,
                strokeWidth / 2,
                (circleDiameter + strokeWidth / 2),
                (circleDiameter + strokeWidth / 2)
            )
        }


        /*
        * Use standard color
        */
        if (colors!!.isEmpty()) {
            paint?.color = defaultDarkColor
            /*
        * Use monochrome colors.
        */
        } else if (colors!!.size == 1) {
            paint?.color = colors!![0]
            /*
        * Use gradient color
        */
        } else if (colors!!.size > 1) {
            // The gradient center, (diameter + stroke) / 2 (for example 55), equals the arc
            // center; null positions spread the colors evenly around the circle.
            shader = SweepGradient(
                (circleDiameter + strokeWidth) / 2,
                (circleDiameter + strokeWidth) / 2, colors!!, null
            )
        }
        paint?.strokeWidth = strokeWidth
        // Grows the sweep from its current angle to 360; with INITIAL_ANIMATION_TIME at 0, the
        // sweep reaches its end at once.
        val animation = CircleAngleAnimation(
            this,
            360
        )
        animation.duration = INITIAL_ANIMATION_TIME

        this.startAnimation(animation)
        val progressView = this
        // When the sweep animation ends, the whole view starts spinning.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {

                // Turns the view's rotation property from 0 to degree once per second, repeating
                // forever with linear timing, so the motion is a steady spin.
                val rotate: ObjectAnimator = ObjectAnimator.ofFloat(
                    progressView,
                    "rotation", *floatArrayOf(0f, degree)
                )
                rotate.duration = 1000L
                rotate.repeatCount = ObjectAnimator.INFINITE
                rotate.interpolator = LinearInterpolator()
                rotate.start()
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })
        // Requests a redraw so the new paint, shader and bounds are shown.
        invalidate()


    }


    companion object{
        private const val START_ANGLE_POINT: Int = 360
        private const val DIAMETER_SIZE_SMALL: Float = 20f
        private const val DIAMETER_SIZE_MEDIUM: Float = 100f
        private const val DIAMETER_SIZE_LARGE: Float = 180f
        private const val CLOCKWISE: Float = 360f
        private const val ANTICLOCKWISE: Float = -360f
        private const val LINE_WIDTH_SMALL: Float = 4f
        private const val LINE_WIDTH_MEDIUM: Float = 8f
        private const val LINE_WIDTH_LARGE: Float = 12f
        private const val ANIMATION_DURATION_SAFETY_MODE_STYLE = 1500L
        private const val ANIMATION_DURATION_UNLIMITED_STYLE = 1000L
        private const val INITIAL_ANIMATION_TIME = 0L
    }


}
