/*
 * A custom ConstraintLayout that inflates its own child layout in every constructor and restyles
 * that layout from a model. applyStyle first applies the common styles. It then picks a ring
 * color, draws an oval with a colored stroke into the shape view and sizes it as a square. Last,
 * it styles the headline, body and nested headline-body children. The binding is set by initView,
 * so applyStyle relies on the constructors having run it first.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.neon.R
import com.pelvatix.neon.databinding.FtHeadlineBodyCircleMoleculeBinding
import com.pelvatix.neon.models.molecules.FtHeadlineBodyCircleMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class FtHeadlineBodyCircleMoleculeView : ConstraintLayout,
    StyleApplier<FtHeadlineBodyCircleMoleculeModel> {


    /**
     * Attaches a style to the view
     */
    override fun applyStyle(model: FtHeadlineBodyCircleMoleculeModel) {
        applyCommonStyles(model);
        // A non-null circleColor always wins; otherwise the state string picks a fixed hex color,
        // and a null or unknown state gets the same dark gray as "unspecified".
        val colorName = if (model.circleColor == null) when (model.state) {
            "unspecified" -> "#333333"
            "unsafe" -> {
                 "#FF8027"
            }
            "safe" -> {
                 "#00B845"
            }
            "risky" -> {
                 "#FED60E"
            }
            "disconnect" -> {
                 "#FFFFFF"
            }
            else -> {
                 "#333333"
            }
        } else model.circleColor
        val shapeView = binding.shapeView
        var shapeDrawable = GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.OVAL);
        shapeDrawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

        shapeDrawable.setColor(Utils.getColor(context, model.commonPropModel.backgroundColor, 0))
        // The ring is a 6dp stroke in the chosen color, with gray20 passed as the alternative
        // color argument.
        shapeDrawable.setStroke(
            Utils.convertDIPToPixels(context, 6f).toInt(),
            Utils.getColor(context, colorName, resources.getColor(R.color.vds_color_palette_gray20))
        )
        shapeView.background = shapeDrawable

        // Only the exact string "large" gives 200dp; any other value, null included, gives 150dp,
        // e.g. 300px at density 2.0.
        val size = if (model.size == "large") Utils.convertDIPToPixels(
            context, 200f
        ).toInt() else  Utils.convertDIPToPixels(
            context, 150f
        ).toInt()
        // An explicit zero width or height collapses the circle
        var widthInPixels= 0;
        if(model.circularWidth != 0 && model.circularHeight != 0){
             widthInPixels= size;
        }
        // Width and height share one value, so the oval always renders as a circle (or as nothing
        // when zero).
        binding.shapeView.layoutParams = ViewGroup.LayoutParams(
            widthInPixels, widthInPixels
        )

        model.headLine?.let {
            binding.healineTextView.applyStyle(it)
        }
        model.body?.let {
            binding.bodyTextView.applyStyle(it)
        }


        // headlineBody is nullable in the binding, so when that view is absent this step and the
        // centering below are skipped.
        model.headlineBody?.let { headlineBodyModel ->
            binding.headlineBody?.applyStyle(headlineBodyModel)
        }
        // The centering runs whenever the title view exists, even if the model had no
        // headlineBody.
        binding.headlineBody?.title?.let {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER_HORIZONTAL
            it.layoutParams= params
        }


    }

    constructor(context: Context) : super(context) {
        initView(context)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context)
    }

    private lateinit var binding: FtHeadlineBodyCircleMoleculeBinding

    private fun initView(context: Context) {
        // Passing this with attach set to true adds the inflated layout directly as a child of
        // this view.
        binding = FtHeadlineBodyCircleMoleculeBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

}
