/*
 * Shows a heart icon built from two stacked images, a filled heart under an outlined heart.
 * applyStyle swaps in the model's own images when given, then uses the model's active flag to
 * choose the visible layers and to tint the filled layer with the active or inactive colour.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.HeartAtomModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

/**
 * A heart (favourite) icon: an outlined heart while inactive and a heart filled with the active
 * colour while active. The model's own heart images replace the default drawables.
 */
open class HeartAtomView : FrameLayout, StyleApplier<HeartAtomModel> {

    private val heartImgWithBorder: ImageAtomView
    private val heartImgFilled: ImageAtomView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The filled heart is added first and the outline second; FrameLayout draws later children
        // on top, so while inactive the outline sits over the tinted fill.
        heartImgFilled = ImageAtomView(context).apply { setImageResource(R.drawable.heart_filled) }
        heartImgWithBorder = ImageAtomView(context).apply { setImageResource(R.drawable.heart_border) }
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        addView(heartImgFilled, params)
        // LayoutParams(params) makes a copy, so each child owns its own params object.
        addView(heartImgWithBorder, LayoutParams(params))
    }

    fun getHeartImgWithBorder(): ImageView? = heartImgWithBorder

    fun getHeartImgFilled(): ImageView? = heartImgFilled

    override fun applyStyle(model: HeartAtomModel) {
        applyCommonStyles(model)
        // Model images replace the default drawables only when present; a null leaves whatever
        // image that layer already shows.
        model.filledHeart?.let { heartImgFilled.applyStyle(it) }
        model.emptyHeart?.let { heartImgWithBorder.applyStyle(it) }
        isEnabled = model.enabled
        contentDescription = model.accessibilityText
        if (model.isActive) {
            heartImgFilled.visibility = VISIBLE
            heartImgWithBorder.visibility = GONE
            // SRC_ATOP keeps the drawable's own alpha, so only the heart shape takes the active
            // colour.
            heartImgFilled.setColorFilter(Utils.getColor(context, model.activeColor, Color.RED), PorterDuff.Mode.SRC_ATOP)
        } else {
            heartImgWithBorder.visibility = VISIBLE
            // A transparent inactive colour shows the outline only.
            heartImgFilled.visibility = if (model.inActiveColor == "#00000000") GONE else VISIBLE
            // The fill stays under the outline, tinted with the inactive colour.
            heartImgFilled.setColorFilter(
                Utils.getColor(context, model.inActiveColor, Color.TRANSPARENT), PorterDuff.Mode.SRC_ATOP
            )
        }
    }
}
