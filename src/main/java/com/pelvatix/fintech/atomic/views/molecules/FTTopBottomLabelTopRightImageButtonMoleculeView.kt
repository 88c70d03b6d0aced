/*
 * Builds a constraint-layout molecule holding a top label, a bottom label and an image button,
 * inflated from its binding by every constructor and styled later from a model. applyStyle applies
 * the shared common styles first, then styles each child only when the model supplies its part.
 * Because every constructor runs initView, binding is always set before applyStyle can run.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvatix.fintech.atomic.models.molecules.FTTopBottomLabelTopRightImageButtonMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.TopBottomLabelTopRightImageButtonMoleculeBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class FTTopBottomLabelTopRightImageButtonMoleculeView : ConstraintLayout, StyleApplier<FTTopBottomLabelTopRightImageButtonMoleculeModel> {

    /**
     * Set once in initView, with the inflated children attached to this layout.
     */
    private lateinit var binding : TopBottomLabelTopRightImageButtonMoleculeBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    override fun applyStyle(model: FTTopBottomLabelTopRightImageButtonMoleculeModel) {
        applyCommonStyles(model)

        // A null part is skipped, so that child keeps its inflated or previously applied look.
        model.topLabel?.let {
            binding.topLabel.applyStyle(it)
        }
        model.bottomLabel?.let {
            binding.bottomLabel.applyStyle(it)
        }
        model.imageButton?.let {
            binding.imageButton.applyStyle(it)
        }
    }

    private fun initView(context: Context) {
        binding = TopBottomLabelTopRightImageButtonMoleculeBinding.inflate(LayoutInflater.from(context), this, true)

        // Each child is made focusable and important for accessibility so a screen reader stops on
        // it separately.
        binding.topLabel.isFocusable = true
        binding.topLabel.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.bottomLabel.isFocusable = true
        binding.bottomLabel.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        binding.imageButton.isFocusable = true
        binding.imageButton.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        // Fixes the reading order as top label, then bottom label, then image button, whatever
        // their positions in the layout.
        binding.topLabel.accessibilityTraversalBefore = binding.bottomLabel.id
        binding.bottomLabel.accessibilityTraversalBefore = binding.imageButton.id
    }
}
