/*
 * Custom ConstraintLayout that inflates a Wi-Fi scan status card layout into itself and styles its
 * children from a WifiScanStatusCardMoleculeModel. All three constructors inflate the binding, so
 * applyStyle can rely on it; applyStyle applies common styles, then styles each child view whose
 * model part is non-null.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvatix.neon.databinding.WifiScanStatusCardMoleculeBinding
import com.pelvatix.neon.models.molecules.WifiScanStatusCardMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

@StabilityInferred(parameters = 0)
class WifiScanStatusCardMoleculeView : ConstraintLayout, StyleApplier<WifiScanStatusCardMoleculeModel> {
    private lateinit var binding: WifiScanStatusCardMoleculeBinding

    constructor(context: Context) : super(context) {
        initView(context = context)
    }

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        initView(context = context)
    }

    constructor(context: Context, attributes: AttributeSet?, defaultStyleAttr: Int) : super(
        context, attributes, defaultStyleAttr
    ) {
        initView(context = context)
    }

    private fun initView(context: Context) {
        // Inflate the layout for the view
        binding = WifiScanStatusCardMoleculeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Model fields map to differently named views: headlineTitle to headlineText, badgeOne to
     * networkBadge, badgeTwo to vpnBadge.
     */
    override fun applyStyle(model: WifiScanStatusCardMoleculeModel) {
        applyCommonStyles(model = model)
        // A null model part leaves that child untouched, so restyling a reused view with a sparser
        // model keeps its earlier look.
        model.topImage?.let { binding.topImage.applyStyle(it) }
        model.headlineTitle?.let { binding.headlineText.applyStyle(it) }
        model.badgeOne?.let { binding.networkBadge.applyStyle(it) }
        model.badgeTwo?.let { binding.vpnBadge.applyStyle(it) }
        model.imageLabel?.let { binding.imageLabel.applyStyle(it) }
        model.imageButton?.let { binding.imageButton.applyStyle(it) }
    }
}
