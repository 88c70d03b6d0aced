/*
 * Draws a carousel page indicator: one thin bar for each item, in a row centered in the attached
 * RecyclerView and raised a set distance above its bottom edge, with a thicker bar drawn over the
 * active item. applyStyle picks the bar colors from the model. setItemCount, setActivePosition and
 * attachToParent supply the state that onDraw reads. Nothing is drawn until a parent is attached
 * and the item count is above zero. setItemCount does not invalidate, so a new count appears only
 * on the next redraw, for example after setActivePosition or attachToParent.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.BarsCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.BaseCarouselIndicatorAtomModel
import com.cybemex.hss.myverizon.atomic.utils.CarouselIndicator
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils

/**
 * Indicator view whose bar geometry is fixed in dp at construction, while its colors and vertical
 * offset change through applyStyle.
 */
class BarsCarouselIndicatorAtomView : View, CarouselIndicator {
    
    private val indicatorStrokeWidth: Float = Utils.convertDIPToPixels(context,1f)
    private val indicatorStrokeSelectedWidth: Float = Utils.convertDIPToPixels(context,4f)
    private val indicatorItemLength = Utils.convertDIPToPixels(context,24f)
    private val indicatorItemPadding = Utils.convertDIPToPixels(context,4f)
    private val selectedRadius = Utils.convertDIPToPixels(context,2f)
    private val radius = Utils.convertDIPToPixels(context,0.5f)
    /**
     * The easing curve applied to the highlight progress value in onDraw.
     */
    private val interpolator = AccelerateDecelerateInterpolator()

    /**
     * Defaults for light surfaces; applyStyle replaces these and the two colors below from the
     * model.
     */
    private var enabledBarColor = ContextCompat.getColor(context, R.color.vds_color_elements_secondary_onlight)
    private var disabledBarColor = ContextCompat.getColor(context, R.color.vds_color_palette_gray85)
    private var currentBarColor = ContextCompat.getColor(context, R.color.vds_color_elements_primary_onlight)
    private var colorActive = ContextCompat.getColor(context, R.color.vds_color_elements_primary_onlight)
    private var colorInactive = ContextCompat.getColor(context, R.color.vds_color_elements_secondary_onlight)

    /**
     * A single Paint is shared by both draw passes, and each pass sets its own stroke width and
     * color before drawing.
     */
    private val paint: Paint = Paint().apply {
        strokeCap = Paint.Cap.BUTT
        strokeWidth = indicatorStrokeWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    /**
     * The item count is the number of bars. itemWidth is one bar plus the gap after it and is
     * recomputed in each onDraw.
     */
    private var itemCount: Int = 0
    private var itemWidth: Float = 0f
    /**
     * An active position of -1 draws the bars with no highlight.
     */
    private var activePosition: Int = 0
    /**
     * Distance in pixels from the parent's bottom edge up to the row of bars.
     */
    private var indicatorPosition: Int = 0
    private var parent: RecyclerView? = null
    var isInverted: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        id = R.id.bars_carousel_indicator_atom_view
    }

    /**
     * The inverted flag picks the dark or light default colors, and any colors set in the model
     * override them. When the model is disabled, active and inactive bars share the disabled
     * color. Only the position is applied for models that are not BarsCarouselIndicatorAtomModel.
     */
    override fun applyStyle(model: BaseCarouselIndicatorAtomModel) {
        applyCommonStyles(model)
        indicatorPosition = Utils.convertDIPToPixels(context,model.position).toInt()
        if(model is BarsCarouselIndicatorAtomModel){
            indicatorPosition = Utils.convertDIPToPixels(context,model.position).toInt()
            isInverted = model.commonPropModel.inverted
            if (isInverted) {
                enabledBarColor = ContextCompat.getColor(
                    context,
                    R.color.vds_color_elements_secondary_ondark
                )
                currentBarColor = ContextCompat.getColor(context, R.color.vds_color_elements_primary_ondark)
            } else {
                enabledBarColor = ContextCompat.getColor(
                    context,
                    R.color.vds_color_elements_secondary_onlight
                )
                currentBarColor = ContextCompat.getColor(context, R.color.vds_color_elements_primary_onlight)
            }

            enabledBarColor = Utils.getColor(context, model.indicatorColor, enabledBarColor)
            disabledBarColor = Utils.getColor(context, model.disabledIndicatorColor, disabledBarColor)
            currentBarColor = Utils.getColor(context, model.currentIndicatorColor, currentBarColor)

            if (model.enabled == true) {
                colorActive = currentBarColor
                colorInactive = enabledBarColor
            } else {
                colorActive = disabledBarColor
                colorInactive = colorActive
            }
        }
    }

    /**
     * Draws the highlight bar above the inactive row, at the slot given by highlightPosition. When
     * progress is above zero, it also draws part of the next slot's bar, progress times the bar
     * length long, unless the highlight is already on the last item.
     */
    private fun drawHighlights(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        highlightPosition: Int,
        progress: Float,
        itemCount: Int
    ) {
        with(paint) {
            color = colorActive
            strokeWidth = indicatorStrokeSelectedWidth
        }

        // The highlight is lifted 1dp above the inactive row and extends upward by the selected
        // stroke width.
        val indOffset = indicatorPosY - Utils.convertDIPToPixels(context,1f)
        if (progress == 0f) {
            val highlightStart = indicatorStartX + itemWidth * highlightPosition

            c.drawRoundRect(
                highlightStart,
                indOffset,
                highlightStart + indicatorItemLength,
                indOffset - indicatorStrokeSelectedWidth,
                selectedRadius, selectedRadius,
                paint
            )
        } else {
            val highlightStart = indicatorStartX + itemWidth * highlightPosition

            //draw full
            val partialLength = indicatorItemLength * progress

            c.drawRoundRect(
                highlightStart,
                indOffset,
                highlightStart + indicatorItemLength,
                indOffset - indicatorStrokeSelectedWidth,
                selectedRadius, selectedRadius,
                paint
            )

            if (highlightPosition < itemCount - 1) {
                //draw partial
                c.drawRoundRect(
                    highlightStart + itemWidth, indOffset,
                    highlightStart + itemWidth + partialLength,
                    indOffset - indicatorStrokeSelectedWidth,
                    selectedRadius, selectedRadius,
                    paint
                )
            }
        }
    }

    /**
     * Draws one thin bar for each item, left to right, each itemWidth after the one before it.
     * Each rectangle extends upward from indicatorPosY by the thin stroke width.
     */
    private fun drawInactiveIndicators(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        itemCount: Int
    ) {
        var start = indicatorStartX
        with(paint) {
            strokeWidth = indicatorStrokeWidth
            color = colorInactive
        }
        for (i in 0 until itemCount) {
            c.drawRoundRect(
                start, indicatorPosY,
                start + indicatorItemLength,
                indicatorPosY - indicatorStrokeWidth,
                radius, radius,
                paint
            )
            start += itemWidth
        }
    }

    /**
     * Stores the RecyclerView whose width and height position the bars on later draws.
     */
    override fun attachToParent(parent: RecyclerView) {
        this.parent = parent
        invalidate()
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        if (parent != null && itemCount > 0) {

            // Worked example: for 3 items with 24dp bars and 4dp gaps, the row is 3 × 24 + 2 × 4 =
            // 80dp wide and starts (parent width − 80dp) / 2 from the left. Bar i then starts 28dp
            // × i after that.
            val indWidth = indicatorItemLength * itemCount + (indicatorItemPadding * Math.max(0, itemCount - 1))
            val indicatorStartX = (parent!!.width - indWidth) / 2f
            val indicatorPosY = (parent!!.height  - indicatorPosition).toFloat()

            itemWidth = indicatorItemLength + indicatorItemPadding
            drawInactiveIndicators(c!!, indicatorStartX, indicatorPosY, itemCount)

            val layoutManager = parent!!.layoutManager as LinearLayoutManager

            // The inactive bars have already been drawn at this point, so the -1 position still
            // shows the row, just with no highlight.
            if (this.activePosition == -1) {
                return
            }

            val progress = interpolator.getInterpolation(0f)

            drawHighlights(c!!, indicatorStartX, indicatorPosY, activePosition, progress, itemCount)
        }
    }

    /**
     * A null position is ignored and keeps the current highlight. Any other value triggers a
     * redraw.
     */
    override fun setActivePosition(position: Int?) {
        position?.let {
            activePosition = position
            invalidate()
        }
    }

    override fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
    }


}
