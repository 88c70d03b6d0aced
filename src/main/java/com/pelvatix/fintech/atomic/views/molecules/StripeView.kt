/*
 * Draws either a solid fill or parallel diagonal stripes, depending on `isStripe`. `init` sets
 * defaults shared by all three constructors: a white fill, a gray stripe, a 10f stroke and 40/40
 * spacing. `onDraw` reads the current mode and colors each time it runs. The string setters apply
 * a color only when `Utils.isValidColorCode` accepts it. The int setters change a color without
 * touching the mode. Every setter that changes state calls `invalidate` to redraw.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.utils.Utils

/**
 * Stripe View
 *
 */
class StripeView : View {

    private var strokeWidth = 0f
    var stripeColor = 0
    private var defaultColor = 0
    private var barBackgroundColor = 0
    private var dx = 0
    private var dy = 0

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init()
    }

    private var mPaint: Paint? = null

    private fun init() {
        mPaint = Paint()
        mPaint!!.style = Paint.Style.FILL
        mPaint!!.isAntiAlias = true

        // Both the fill and its reset value start as white, so `setStripeColor` can restore the
        // fill later through `defaultColor`.
        barBackgroundColor = ContextCompat.getColor(context, R.color.white)
        defaultColor = ContextCompat.getColor(context, R.color.white)

        this.stripeColor = ContextCompat.getColor(context, R.color.coolGray3)
        this.strokeWidth = DEFAULT_STROKE
        this.dx = DEFAULT_X
        this.dy = DEFAULT_Y
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // In stripe mode the fill color is not painted, so only the lines are drawn over whatever
        // the View's own background shows.
        if (isStripe) {
            mPaint!!.strokeWidth = strokeWidth
            mPaint!!.color = stripeColor
            // `dx` sets both the number of lines and their spacing. With the defaults, 39 lines
            // are drawn, running from (0,40)-(40,0) up to (0,1560)-(1560,0), in canvas pixels.
            for (diagonal in 1 until dx) {
                canvas.drawLine(
                    0f,
                    diagonal.toFloat() * dy,
                    diagonal.toFloat() * dx, 0f, mPaint!!
                )
            }
        } else {
            canvas.drawColor(
                barBackgroundColor
            )
        }
    }


    var isStripe = false
    fun setBackColor(color: String?, isStripe: Boolean) {
        val context = context
        // An invalid or null code leaves the fill color unchanged, but the mode is still updated
        // and the view still redraws.
        if (Utils.isValidColorCode(color)) {
            barBackgroundColor = StringAndPathUtils.getColorOrDefault(
                context, R.color.black, context, color,
                "getColor(context, color,\u2026(context, R.color.black))"
            )
        }
        this.isStripe = isStripe
        invalidate()
    }

    fun setStripeColor(color: String?, isStripe: Boolean) {
        val context = context
        // This does nothing unless both the flag is true and the code is valid, so it can switch
        // stripe mode on but never off.
        if (isStripe && Utils.isValidColorCode(color)) {
            this.stripeColor = StringAndPathUtils.getColorOrDefault(
                context,
                R.color.black,
                context,
                color,
                "getColor(context, stripe\u2026(context, R.color.black))"
            )
            this.isStripe = isStripe
            // The fill is reset to white, which is what appears if stripe mode is later turned off
            // with `setBackColor`.
            barBackgroundColor = defaultColor
            invalidate()
        }
    }


    fun setBackColorInt(color: Int) {
        barBackgroundColor = color
        invalidate()
    }

    fun setStripeColorInt(color: Int) {
        stripeColor = color
        invalidate()
    }

    fun setStripeWidth(strokeWidth: Float?) {
        // A null argument throws here. Zero or a negative width falls back to 10f.
        this.strokeWidth = if (strokeWidth!! > 0) strokeWidth else DEFAULT_STROKE
        invalidate()
    }

    companion object {
        const val DEFAULT_STROKE = 10f
        const val DEFAULT_X = 40
        const val DEFAULT_Y = 40
    }
}
