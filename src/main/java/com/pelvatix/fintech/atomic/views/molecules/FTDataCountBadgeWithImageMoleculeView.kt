/*
 * Shows a relative layout holding a count, a description and an image badge, each styled from its
 * own part of the model. Every constructor inflates the layout through initView, so the binding
 * exists before applyStyle runs. applyStyle then applies the common styles and passes each
 * non-null sub-model to its matching child view.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.pelvatix.fintech.atomic.models.molecules.FTDataCountBadgeWithImageMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtDataCountBadgeWithImageMoleculeBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

/**
 * Adds DataCountBadgeWithImageMolecule molecule to view
 */
open class FTDataCountBadgeWithImageMoleculeView : RelativeLayout,
    StyleApplier<FTDataCountBadgeWithImageMoleculeModel> {


    private lateinit var binding: FtDataCountBadgeWithImageMoleculeBinding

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
     * Inflates the layout into this view
     */
    private fun initView(context: Context) {
        binding = FtDataCountBadgeWithImageMoleculeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A null sub-model leaves that child untouched, keeping any earlier style or the layout's
     * default. Nothing is hidden or cleared here.
     */
    override fun applyStyle(model: FTDataCountBadgeWithImageMoleculeModel) {
        applyCommonStyles(model = model)

        model.count?.let { binding.count.applyStyle(it) }
        model.description?.let { binding.description.applyStyle(it) }
        model.imageBadge?.let { binding.imageBadge.applyStyle(it) }
    }
}
