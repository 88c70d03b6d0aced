/*
 * Inflates a date navigator layout into this view once, during construction, and then styles it
 * from a model. `applyStyle` applies the common styles first, then the left button, center label
 * and right button in that order. Before each button is styled, its image is forced to 16 by 16.
 * If a model field is null, its subview is left as it was.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.pelvatix.fintech.atomic.models.molecules.FTDateNavigatorMoleculeModel
import com.pelvatix.fintech.atomic.utils.accessibleTouchTarget
import com.pelvatix.mvm.ftatomic.databinding.FtDateNavigatorBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

open class FTDateNavigatorMoleculeView : RelativeLayout, StyleApplier<FTDateNavigatorMoleculeModel> {
    /**
     * Nullable and public, but every constructor sets it through `initView`, so it is non-null
     * once construction finishes.
     */
    var _binding: FtDateNavigatorBinding? = null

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

    fun initView(context: Context) {
        // Passing true attaches the inflated layout as children of this `RelativeLayout`.
        _binding = FtDateNavigatorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun applyStyle(model: FTDateNavigatorMoleculeModel) {
        this.applyCommonStyles(model = model)

        // This assigns into the caller's model object, so the 16 by 16 size stays on that model
        // after this call.
        model.leftNavigationButton?.imageModel?.height = 16
        model.leftNavigationButton?.imageModel?.width = 16

        // The lambda parameter shadows the outer `model` and holds only the left button model.
        model.leftNavigationButton?.let { model ->
            _binding?.leftImage?.applyStyle(model)
            _binding?.leftImage?.accessibleTouchTarget()
        }
        model.centerLabel?.let { _binding?.centerLabelView?.applyStyle(it) }
        // The right button gets the same 16 by 16 override on the caller's model before it is
        // styled.
        model.rightNavigationButton?.imageModel?.height = 16
        model.rightNavigationButton?.imageModel?.width= 16

        model.rightNavigationButton?.let {
            _binding?.rightImage?.applyStyle(it)
            _binding?.rightImage?.accessibleTouchTarget()
        }
    }
}
