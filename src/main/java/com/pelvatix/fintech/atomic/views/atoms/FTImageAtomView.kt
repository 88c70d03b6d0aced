/*
 * Sizes and loads an image atom from its model and can tint an enclosing badge to match the image.
 * applyStyle first makes sure layout params exist, then applies fill-mode sizing, then any
 * explicit dp size, and only then loads the image and sets the scale type. setParentBackground
 * samples the bitmap to pick the badge's round background color.
 */
package com.pelvatix.fintech.atomic.views.atoms

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgView
import com.cybemex.hss.myverizon.atomic.models.ImageScaleType
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.initializeLayoutParams
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView

class FTImageAtomView : ImageAtomView {
    lateinit var model: ImageAtomModel

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun applyStyle(model: ImageAtomModel) {
        this.model = model

        // The width and height writes below would fail on null layout params, so they are created
        // first.
        if (this.layoutParams == null) {
            initializeLayoutParams()
        }
        // Both fill modes stretch the view to its parent, but an explicit model width or height
        // set below still replaces the matching dimension.
        if (model.contentMode == ImageScaleType.scaleToFill.toString() || model.contentMode == ImageScaleType.fitxy.toString()) {
            this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        model.width?.let {
            val density = this.resources.displayMetrics
            // The value becomes a whole number of dp and is then scaled by display density, so 24
            // at density 2.0 gives 48 px.
            val width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                it.toInt().toFloat(),
                density
            )
            this.layoutParams.width = width.toInt()
        }

        model.height?.let {
            val density = this.resources.displayMetrics
            val height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                it.toInt().toFloat(),
                density
            )
            this.layoutParams.height = height.toInt()

        }

        FTImageAtomViewUtil().loadImage(this, model, context)
        applyScaleType(model)

        model.accessibilityText?.let {
            this.contentDescription = it
        }

        applyCommonStyles(model)
    }

    /**
     * Sets the round background color of the enclosing badge view.
     *
     * @param bitmap The bitmap to sample the background color from.
     */
    fun setParentBackground(bitmap: Bitmap) {
        // Only a grandparent of the badge type is recolored; any other ancestor is left alone.
        val parent = this.parent.parent

        if (parent is FTBadgeImageWithRoundBgView) {
            // This samples the left-edge pixel at half height and drops its alpha, so 0xFF1A2B3C
            // becomes "#1A2B3C".
            val color = bitmap.getPixel(0, bitmap.height / 2)
            val hexColor = String.format("#%06X", 0xFFFFFF and color)
            parent.setRoundBackgroundColor(hexColor)
        }
    }
}
