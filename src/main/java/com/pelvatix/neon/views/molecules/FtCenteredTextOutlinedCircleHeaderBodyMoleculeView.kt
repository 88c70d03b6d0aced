/*
 * Shows the text variant of the outlined oval molecule: a ring colored by the model or its state,
 * with no center image, and up to three optional text parts. applyStyle applies the common styles,
 * resolves the ring color, and paints and sizes the oval. It then styles whichever texts the model
 * sets. Each constructor inflates the binding, so applyStyle needs a constructed view.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.neon.R
import com.pelvatix.neon.databinding.FtCenteredTextOutlinedCircleHeaderBodyMoleculeBinding
import com.pelvatix.neon.models.molecules.FtCenteredTextOutlinedCircleHeaderBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class FtCenteredTextOutlinedCircleHeaderBodyMoleculeView : ConstraintLayout,
    StyleApplier<FtCenteredTextOutlinedCircleHeaderBodyMoleculeModel> {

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

    override fun applyStyle(model: FtCenteredTextOutlinedCircleHeaderBodyMoleculeModel) {
        applyCommonStyles(model)
        // An explicit circleColor wins; otherwise the state picks a color, and any state not
        // listed, null included, gets "#333333".
        val circleColor = model.circleColor ?: when (model.state) {
            "safe" -> {
                "#00B845"
            }
            "risky" -> {
                "#FED60E"
            }
            "unsafe" -> {
                "#FF8027"
            }
            "disconnect" -> {
                "#FFFFFF"
            }
            else -> "#333333"
        }
        // A new drawable is built on each call. It is filled with the common background color,
        // with 0 as the fallback, and stroked 6 dp wide in circleColor, with the gray20 palette
        // resource as the fallback.
        binding.shapeView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            setColor(Utils.getColor(context, model.commonPropModel.backgroundColor, 0))
            setStroke(
                Utils.convertDIPToPixels(context, 6f).toInt(),
                Utils.getColor(
                    context, circleColor,
                    resources.getColor(R.color.vds_color_palette_gray20)
                )
            )

        }
        // Only the exact string "large" gives 200 dp; any other value gives 150 dp.
        val size = if (model.size == "large")
            Utils.convertDIPToPixels(context, 200f).toInt()
        else
            Utils.convertDIPToPixels(context, 150f).toInt()
        // A zero circular width or height collapses the circle
        val circleSize = if (model.circularWidth != 0 && model.circularHeight != 0) size else 0
        // Equal width and height keep the oval a circle, and both become 0 when circularWidth or
        // circularHeight is 0.
        val layoutParams = ViewGroup.LayoutParams(
            circleSize,
            circleSize
        )
        binding.shapeView.layoutParams = layoutParams
        // A text the model leaves null is not touched, so a reused view keeps its earlier text for
        // it.
        model.headLine?.let { binding.healineTextView.applyStyle(it) }
        model.body?.let { binding.bodyTextView.applyStyle(it) }
        // The binding's headlineBody is nullable, so nothing is styled when the inflated layout
        // lacks that view, even if the model sets headlineBody.
        model.headlineBody?.let { binding.headlineBody?.applyStyle(it) }

    }

    /**
     * Assigned only in initView, which every constructor calls.
     */
    private lateinit var binding: FtCenteredTextOutlinedCircleHeaderBodyMoleculeBinding

    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated views become children of this layout.
        binding = FtCenteredTextOutlinedCircleHeaderBodyMoleculeBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
}
