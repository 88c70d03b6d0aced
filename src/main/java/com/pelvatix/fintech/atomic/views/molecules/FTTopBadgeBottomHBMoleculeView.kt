/*
 * Shows a badge above a headline-body molecule, each styled from the model only when its part is
 * present. applyStyle also sets the spacing: the badge's bottom margin comes from hardSpacing, and
 * the body text gets a 4 dp top margin when the headline body has no style. The binding is created
 * in every constructor, so applyStyle needs no other setup first.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvatix.fintech.atomic.models.molecules.FTTopBadgeBottomHBMoleculeModel
import com.pelvatix.fintech.atomic.utils.setMargins
import com.pelvatix.mvm.ftatomic.databinding.FtTopBadgeBottomHbMoleculeBinding
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

/**
 * The FTTopBadgeBottomHBMoleculeView is a layout that includes a top badge and a
 * bottom headline body. Without a headline body style, the body gets a small top margin.
 *
 * Elements Include:
 * Badge Atom
 * HeadlineBody Molecule
 */
class FTTopBadgeBottomHBMoleculeView : ConstraintLayout, StyleApplier<FTTopBadgeBottomHBMoleculeModel> {
    private lateinit var binding: FtTopBadgeBottomHbMoleculeBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    override fun applyStyle(model: FTTopBadgeBottomHBMoleculeModel) {
        applyCommonStyles(model)
        model.topBadge?.let {
            binding.badge.applyStyle(it)
        }
        model.headlineBody?.let {
            binding.headlineBody.applyStyle(it)
        }

        val space = Utils.convertDIPToPixels(context, 4f).toInt()
        // This is also true when headlineBody itself is null. The margin is only set, never
        // cleared, so it stays on a later call that has a style.
        if (model.headlineBody?.style == null) {
            binding.headlineBody.body?.apply {
                setMargins(0, space, 0, 0)
            }
        }

        // The badge's bottom margin is hardSpacing dp, or 12 dp when hardSpacing is null; for
        // example, 8 gives 8 dp. It is set on every call.
        Utils.convertDIPToPixels(context, model.hardSpacing?.toFloat() ?: 12f)
            .toInt().apply {
                binding.badge.setMargins(0, 0, 0, this)
            }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = FtTopBadgeBottomHbMoleculeBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
