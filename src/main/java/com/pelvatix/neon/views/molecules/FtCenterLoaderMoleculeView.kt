/*
 * Shows a loader molecule made of an indicator, a center image, a headline and a body, all styled
 * from one model. Each constructor inflates the layout and keeps the binding, so applyStyle must
 * only run on a constructed view. applyStyle applies the common styles first and then styles each
 * optional part the model sets. It uses one color string to color both the indicator and the
 * image, and always sets the indicator size from the model's diameter.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.neon.databinding.FtCenterLoaderMoleculeBinding
import com.pelvatix.neon.models.molecules.FtCenterLoaderMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

open class FtCenterLoaderMoleculeView : ConstraintLayout,
    StyleApplier<FtCenterLoaderMoleculeModel> {

    /**
     * All three constructors call initView, so binding is set before any applyStyle call can reach
     * it.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    override fun applyStyle(model: FtCenterLoaderMoleculeModel) {
        applyCommonStyles(model)
        model.headline?.let { binding.healineTextView.applyStyle(it) }
        model.body?.let {
            binding.bodyTextView.applyStyle(it)
        }
        model.circleColor?.let {
            // One color string drives both the indicator and the image tint; the tint goes through
            // Utils.getColor with white passed as its fallback.
            binding.shapeView.setIndicatorColor(Color.parseColor(it))
            binding.middleImage.setColorFilter(
                Utils.getColor(
                    context, it, androidx.compose.ui.graphics.Color.White.toArgb()
                )
            )

        }
        model.centerImage?.let { binding.middleImage.applyStyle(it) }
        // Unlike the optional parts above, this runs on every call: model.diameter is turned from
        // dp into pixels by Utils and truncated by toInt.
        binding.shapeView.setIndicatorSize(Utils.convertDIPToPixels(context, model.diameter).toInt())

    }

    /**
     * Assigned only in initView, which every constructor calls.
     */
    private lateinit var binding: FtCenterLoaderMoleculeBinding

    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated views become children of this layout.
        binding =
            FtCenterLoaderMoleculeBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
