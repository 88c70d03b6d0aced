/*
 * Draws a full-width strip with a fixed height of 24dp. The strip's background colour fills the
 * whole view, and a shape whose top corners are rounded with a 20dp radius sits on top of it. The
 * two paints are created with theme colours. `applyStyle` swaps in new paints and calls
 * `invalidate`, and the next `onDraw` picks them up. `onMeasure` ignores the parent's height, so
 * the strip is never taller than 24dp.
 */
package com.pelvatix.neon.views.misc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pelvatix.neon.R
import com.pelvatix.neon.models.atoms.TopRoundContentDividerAtomModel
import com.pelvatix.neon.utils.setColorWithFallback
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.vds.utils.Utils

class TopRoundContentDividerAtomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null , defStyleAttr: Int = 0)
    :View(context, attrs, defStyleAttr), StyleApplier<TopRoundContentDividerAtomModel> {


    /**
     * This fills the rounded shape. It is a `var` because `applyStyle` replaces it instead of
     * changing its colour.
     */
    private var mainPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.vds_color_background_secondary_light)
    }
    /**
     * This is drawn over the whole view before the shape, so its colour shows in the two corner
     * areas outside the arcs.
     */
    private var backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.vds_color_background_primary_dark)
    }
    private val cornerRadius: Float = Utils.convertDIPToPixels(context, 20f)
    private val desiredHeight: Int = Utils.convertDIPToPixels(context, 24f).toInt()

    /**
     * Nothing changes unless `useCustomColor` is set. A null colour leaves that paint as it is.
     * Each new paint gets the same colour resource as its constructor default as the fallback.
     */
    override fun applyStyle(model: TopRoundContentDividerAtomModel) {
        if(model.useCustomColor){
            model.backgroundColor?.let {
                backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    this.setColorWithFallback(context, it, R.color.vds_color_background_primary_dark)
                }
            }

            model.fillColor?.let {
                val color = it
                mainPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    this.setColorWithFallback(context, color, R.color.vds_color_background_secondary_light)
                }
            }
            // The view repaints only when custom colours were requested, because the other branch
            // changes nothing.
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)

        // The path starts on the left edge at y = r (the corner radius). It sweeps 90° from 180°
        // through the oval (0,0)-(2r,2r) to reach (r,0), then runs along the top to width - r. A
        // second 90° arc from 270° ends at (width, r), and the path then drops to the bottom
        // corners and closes.
        val path = Path().apply {
            moveTo(0f, cornerRadius)
            arcTo(0f, 0f, cornerRadius * 2, cornerRadius * 2, 180f, 90f, false)
            lineTo(width - cornerRadius, 0f)
            arcTo(width - cornerRadius * 2, 0f, width.toFloat(), cornerRadius * 2, 270f, 90f, false)
            lineTo(width.toFloat(), height.toFloat())
            lineTo(0f, height.toFloat())
            close()
        }
        canvas.drawPath(path, mainPaint)
    }

    /**
     * The width is the spec's size whatever its mode. The height spec is never read, so the view
     * always reports `desiredHeight`.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(measuredWidth, desiredHeight)
    }
}
