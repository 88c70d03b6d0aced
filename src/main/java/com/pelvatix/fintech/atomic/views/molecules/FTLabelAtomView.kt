/*
 * Inflates a label layout into this ConstraintLayout and styles it from one FTLabelAtomModel.
 * Every constructor inflates the binding first, so applyStyle can use it. applyStyle runs the
 * common styles, optionally paints a rounded background on alertBarContainer, pads labelText from
 * commonPropModel, and then lets labelText style itself from the same model.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.pelvatix.fintech.atomic.utils.getRoundedBackground
import com.pelvatix.mvm.ftatomic.databinding.FtLabelAtomViewBinding
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class FTLabelAtomView: ConstraintLayout, StyleApplier<FTLabelAtomModel> {
    lateinit var binding: FtLabelAtomViewBinding
    private var model: FTLabelAtomModel? = null

    constructor(context: Context) : super(context) { initView(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){ initView(context) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){ initView(context) }

    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated layout becomes this view's child without a
        // separate addView.
        val binding = FtLabelAtomViewBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding
    }

    override fun applyStyle(model: FTLabelAtomModel) {
        this.model = model
        applyCommonStyles(model)
        // With no fillColor the background stays as it was, including one set by an earlier
        // applyStyle call; a cornerRadius of 6.7 is truncated to 6, and a missing one falls back
        // to 4.
        model.fillColor?.let {
            binding.alertBarContainer.background = getRoundedBackground(
                context,
                shape = 0,
                fillColor = it,
                model.cornerRadius?.toInt() ?: 4,
            )
        }
        // Each missing side defaults to 0, so every call overwrites all four paddings of
        // labelText, not just the sides the model gives.
        val rightPadding = Utils.convertDIPToPixels(context, model.commonPropModel.rightPadding ?: 0F).toInt()
        val leftPadding = Utils.convertDIPToPixels(context, model.commonPropModel.leftPadding ?: 0F).toInt()
        val topPadding = Utils.convertDIPToPixels(context, model.commonPropModel.topPadding ?: 0F).toInt()
        val bottomPadding = Utils.convertDIPToPixels(context, model.commonPropModel.bottomPadding ?: 0F).toInt()
        binding.labelText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        binding.labelText.applyStyle(model)
    }
}
