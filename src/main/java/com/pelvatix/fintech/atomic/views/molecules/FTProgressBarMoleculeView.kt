/*
 * Renders a horizontal progress bar from a model. Each constructor inflates the bound layout into
 * this view, and applyStyle then styles the optional top and right labels and sizes and colours
 * the bar.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.pelvatix.fintech.atomic.models.molecules.FTProgressBarMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtProgressBarBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

open class FTProgressBarMoleculeView : RelativeLayout, StyleApplier<FTProgressBarMoleculeModel> {
    var _binding: FtProgressBarBinding? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Common styles come first, then each label, then the bar's height, weight and colour. A label
     * is hidden when either its model part or its bound view is null. Each bar setting is skipped
     * when its model value is null, which leaves the layout's own value in place.
     */
    override fun applyStyle(model: FTProgressBarMoleculeModel) {
        this.applyCommonStyles(model)
        val topLabelModel = model.topLabel
        val topLabelView = _binding?.topLabel
        if (topLabelModel != null && topLabelView != null) {
            topLabelView.applyStyle(topLabelModel)
        } else {
            _binding?.topLabel?.visibility = View.GONE
        }
        val rightLabelModel = model.rightLabel
        val rightLabelView = _binding?.rightLabel
        if (rightLabelModel != null && rightLabelView != null) {
            rightLabelView.applyStyle(rightLabelModel)
        } else {
            _binding?.rightLabel?.visibility = View.GONE
        }
        // Thickness goes through Utils.convertDIPToPixels and is truncated to a whole pixel count
        // for the bar height.
        model.thickness?.toFloat()?.let { thickness ->
            _binding?.bar?.layoutParams?.height =
                Utils.convertDIPToPixels(context, thickness).toInt()
        }
        // Percent becomes the bar's layout weight, so its share of the row depends on the weights
        // of its siblings. The cast assumes the bar's parent is a LinearLayout.
        model.percent?.toFloat()?.let { percent ->
            val params = (_binding?.bar?.layoutParams as LinearLayout.LayoutParams?)
            params?.weight = percent
        }
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
        // malformed colour stops applyStyle here.
        model.color?.let { color ->
            _binding?.bar?.setBackgroundColor(Color.parseColor(color))
        }

    }

    /**
     * Inflating with attachToParent true makes the layout's root a child of this view. Every
     * constructor calls this, so _binding is set before applyStyle can run.
     */
    fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        _binding = FtProgressBarBinding.inflate(inflater, this, true)
    }
}
