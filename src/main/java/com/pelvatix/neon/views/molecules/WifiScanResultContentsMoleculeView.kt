/*
 * Custom ConstraintLayout that inflates a scan-result contents layout into itself and styles it
 * from a WifiScanResultContentsMoleculeModel. applyStyle applies common styles, styles each child
 * whose model part is present, then sets a rounded background.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvatix.neon.databinding.WifiScanResultContentsMoleculeBinding
import com.pelvatix.neon.models.molecules.WifiScanResultContentsMoleculeModel
import com.pelvatix.neon.utils.getRoundedBackground
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

@StabilityInferred(parameters = 0)
open class WifiScanResultContentsMoleculeView : ConstraintLayout, StyleApplier<WifiScanResultContentsMoleculeModel> {
    /**
     * Assigned by initView in all three constructors, so it is set before any applyStyle call.
     */
    private lateinit var binding: WifiScanResultContentsMoleculeBinding

    constructor(context: Context) : super(context) {
        initView(context = context)
    }

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        initView(context = context)
    }

    constructor(context: Context, attributes: AttributeSet?, defaultStyleAttr: Int)
            : super(context, attributes, defaultStyleAttr) {
        initView(context = context)
    }

    /**
     * Inflates with attachToParent true, so the layout's views become children of this view.
     */
    private fun initView(context: Context) {
        //Inflate the layout for the view
        binding = WifiScanResultContentsMoleculeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun applyStyle(model: WifiScanResultContentsMoleculeModel) {
        applyCommonStyles(model = model)

        // A child whose model entry is null keeps its previous or default styling instead of being
        // cleared.
        model.topBottomLabelTopRightImageButton?.let { binding.topBottomLabelTopRightImageButton.applyStyle(it) }
        model.buttonOne?.let { binding.buttonOne.applyStyle(it) }
        model.buttonTwo?.let { binding.buttonTwo.applyStyle(it) }
        model.bottomLink?.let { binding.bottomLink.applyStyle(it) }

        // Assigned last, so it overrides any background set earlier in this method; a null
        // background color falls back to #1B1D1F.
        this.background = getRoundedBackground(
            context, colorStr = model.commonPropModel.backgroundColor ?: "#1B1D1F")
    }
}
