/*
 * A list row view that inflates its bound layout into itself when constructed and pushes model
 * data into its children through applyStyle. Every constructor calls initView, so the binding
 * exists before any applyStyle call. applyStyle then styles the rounded image, the headline body
 * and the tag from whichever model fields are set, and places the image vertically.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.pelvatix.mvm.ftatomic.databinding.FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeLayoutBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

open class FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeView : RelativeLayout,
    StyleApplier<FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel> {
    var _binding: FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeLayoutBinding? = null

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

    fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated views as children of this RelativeLayout, so no
        // addView call is needed.
        _binding =
            FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeLayoutBinding.inflate(
                inflater,
                this,
                true
            )

    }

    override fun applyStyle(model: FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel) {
        applyCommonStyles(model)
        model.roundImage?.let { _binding?.roundedImage?.applyStyle(it) }
        model.headlineBody?.let {
            _binding?.headLineBody?.applyStyle(it)
            // Title bottom padding is applied only when a headline body is present, and the model
            // value is converted from dp to pixels first.
            model.padding?.let {
                val paddingInPx: Int =  Utils.convertDIPToPixels(context, it).toInt()
                _binding?.headLineBody?.title?.setPadding(0,0,0,paddingInPx)
            }
        }
        model.tag?.let {
            _binding?.tag?.visibility = View.VISIBLE
            _binding?.tag?.applyStyle(it)
        }
        // The alignment is added as a rule on the image's RelativeLayout params. Any value other
        // than top or bottom, null included, centers the image vertically.
        val param = _binding?.roundedImage?.layoutParams as LayoutParams
        when(model.roundImageVerticalAlignment){
            FTVerticalAlignment.top -> param.addRule(ALIGN_PARENT_TOP)
            FTVerticalAlignment.bottom -> param.addRule(ALIGN_PARENT_BOTTOM)
            else -> param.addRule(CENTER_VERTICAL)
        }
        // Setting the params back makes the layout pick up the new rule.
        _binding?.roundedImage?.layoutParams = param
    }
}
