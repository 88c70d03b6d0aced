/*
 * Shows a divider layout whose label in the middle is filled from the model. applyStyle applies
 * the common styles to this view and then styles the centeredText label from centerText, if one is
 * present. The class meets FormView by holding an atomicFormValidator property that its own code
 * does not use.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.neon.databinding.DividerWithCenteredTextBinding
import com.pelvatix.neon.models.molecules.DividerWIthCenteredTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

class DividerWIthCenteredTextMoleculeView : ConstraintLayout,
    StyleApplier<DividerWIthCenteredTextMoleculeModel>, FormView {
    private lateinit var binding: DividerWithCenteredTextBinding
    override var atomicFormValidator: AtomicFormValidator? = null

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

    private fun initView(context: Context) {
        // Attaching to this view makes the inflated layout its child, so binding is ready before
        // applyStyle.
        binding = DividerWithCenteredTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun applyStyle(model: DividerWIthCenteredTextMoleculeModel) {
        applyCommonStyles(model)
        // Without centerText, the label keeps whatever the inflated layout gave it.
        model.centerText?.let {
            binding.centeredText.applyStyle(it)
        }
    }
}
