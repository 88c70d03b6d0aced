/*
 * Shows an ImageAtomModel in an AppCompatImageView. applyStyle sizes the view from the model, then
 * hands loading to a fresh ImageAtomViewUtil, then sets the scale type and the content
 * description. Sizing runs first so the layout params exist before anything writes to them.
 * applyScaleType maps the model's contentMode string onto Android's scale types.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.cybemex.hss.myverizon.atomic.models.ImageScaleType
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.initializeLayoutParams
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

/*
* ImageAtomView is the view for ImageAtomModel.
*/
open class ImageAtomView : AppCompatImageView, StyleApplier<ImageAtomModel> {

    constructor(context: Context) : super(context)

    /**
     * Order matters: common styles come first, then layout params are created if absent so the
     * size writes below never touch null params. A fill contentMode stretches both dimensions, and
     * explicit model sizes then override that.
     */
    override fun applyStyle(model: ImageAtomModel) {
        applyCommonStyles(model)
        if (layoutParams == null) {
            initializeLayoutParams()
        }
        if (model.contentMode == ImageScaleType.scaleToFill.toString() ||
            model.contentMode == ImageScaleType.fitxy.toString()
        ) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Model sizes are in dp: a width of 40 on a screen with density 3 gives 120 px, which
        // replaces any MATCH_PARENT set above.
        model.width?.let {
            layoutParams.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                it.toFloat(),
                resources.displayMetrics
            ).toInt()
        }
        model.height?.let {
            layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                it.toFloat(),
                resources.displayMetrics
            ).toInt()
        }
        // A new util on each call means the fallback state starts fresh for each applyStyle. A
        // local lookup can finish here, including its error image and FIT_CENTER, before the scale
        // type below replaces that.
        ImageAtomViewUtil().loadImage(this, model)
        applyScaleType(model)
        model.accessibilityText?.let {
            contentDescription = it
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Several scale types accept two contentMode spellings each, and a null or unrecognized
     * contentMode ends as FIT_CENTER.
     */
    fun applyScaleType(model: ImageAtomModel) {
        scaleType = when {
            model.contentMode == ImageScaleType.scaleAspectFit.toString() || model.contentMode == ImageScaleType.fitCenter.toString() -> ImageView.ScaleType.FIT_CENTER
            model.contentMode == ImageScaleType.scaleAspectFill.toString() || model.contentMode == ImageScaleType.centerCrop.toString() -> ImageView.ScaleType.CENTER_CROP
            model.contentMode == ImageScaleType.scaleToFill.toString() || model.contentMode == ImageScaleType.fitxy.toString() -> ImageView.ScaleType.FIT_XY
            model.contentMode == ImageScaleType.matrix.toString() -> ImageView.ScaleType.MATRIX
            model.contentMode == ImageScaleType.fitStart.toString() -> ImageView.ScaleType.FIT_START
            model.contentMode == ImageScaleType.fitEnd.toString() -> ImageView.ScaleType.FIT_END
            model.contentMode == ImageScaleType.center.toString() -> ImageView.ScaleType.CENTER
            model.contentMode == ImageScaleType.centerInside.toString() -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.FIT_CENTER
        }
    }
}
