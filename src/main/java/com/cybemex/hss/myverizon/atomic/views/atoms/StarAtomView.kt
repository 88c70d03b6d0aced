/*
 * Shows a star image inflated from a layout and fills it according to a percentage. applyStyle
 * sizes the image and tints the drawable's border layer. It then tints or clears the fill layer
 * and sets the image level, scaled from the percent, to show how much of the star is filled. The
 * parent layout's background is set on every call, whether or not the model has a star image.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.StarAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Mode
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.setColorFilter
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

import kotlin.math.roundToInt

class StarAtomView : LinearLayout, StyleApplier<StarAtomModel> {
    var star: ImageAtomView? = null
    var linearLayoutParent: LinearLayout? = null
    /**
     * Android drawable levels run from 0 to 10000, so a full star uses the whole range.
     */
    private val maxVal = 10000f
    private val divPercent = 100f
    private var clipDrawableImageLevel = 0
    private var defaultBackgroundColor = 0

    constructor(context: Context) : super(context) {
        defaultBackgroundColor = ContextCompat.getColor(this.context, R.color.transparent)
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        defaultBackgroundColor = ContextCompat.getColor(this.context, R.color.transparent)
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        defaultBackgroundColor = ContextCompat.getColor(this.context, R.color.transparent)
        initView(context)
    }

    private fun fillValue(percent: Float): Float {
        return percent / divPercent
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.star_atom_layout, this)
        // Both lookups come from star_atom_layout, and the fields stay null if an id is missing
        // from it.
        star = findViewById(R.id.star)
        linearLayoutParent = findViewById(R.id.linearLayoutParent)
    }

    override fun applyStyle(model: StarAtomModel) {
        // Percent maps to a level; for example 45 becomes 45 / 100 = 0.45, times 10000 = 4500.
        clipDrawableImageLevel = (fillValue(model.percent) * maxVal).roundToInt()
        val star = model.starImage
        star?.let {
            it.height = model.size.toInt()
            it.width = model.size.toInt()
            this.star?.applyStyle(it)

            // The star drawable must be a LayerDrawable with borderShape and fillShape layers, or
            // this cast throws.
            val drawable = this.star?.drawable as LayerDrawable
            // mutate gives this view its own drawable state, so the colour filters below do not
            // change other images that share the same resource.
            drawable.mutate()

            val borderDrawable = drawable.findDrawableByLayerId(R.id.borderShape)
            val fillDrawable = drawable.findDrawableByLayerId(R.id.fillShape)

            borderDrawable.setColorFilter(context, model.borderColor, Mode.SRC_ATOP)

            // A negative level matches neither branch, which leaves the fill layer's previous
            // filter in place.
            when {
                clipDrawableImageLevel > 0 -> fillDrawable.setColorFilter(
                    context,
                    model.fillColor,
                    Mode.SRC_ATOP
                )
                clipDrawableImageLevel == 0 -> fillDrawable.setColorFilter(
                    context,
                    "transparent",
                    Mode.CLEAR
                )
            }
            this.star?.setImageLevel(clipDrawableImageLevel)
        }

        // The background colour comes from the common properties, with transparent as the starting
        // colour passed in.
        this.linearLayoutParent?.setBackgroundColor(
            Utils.getColor(
                context, model.commonPropModel.backgroundColor,
                defaultBackgroundColor
            )
        )
    }
}
