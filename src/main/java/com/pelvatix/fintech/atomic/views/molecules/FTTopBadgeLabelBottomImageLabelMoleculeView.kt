/*
 * Shows a top badge, an optional top label and a bottom image-with-label molecule, each styled
 * from its own part of the model. The binding is inflated in every constructor, so applyStyle can
 * use it right away.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvatix.fintech.atomic.models.molecules.FTTopBadgeLabelBottomImageLabelMoleculeModel
import com.pelvatix.mvm.ftatomic.databinding.FtTopBadgeLabelBottomImageLabelMoleculeBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

/**
 * The FTTopBadgeLabelBottomImageLabelMolecule has one top badge, one optional top label,
 * and one bottom image with label.
 *
 * Elements Include:
 *
 * Label Atom
 * ImageLabel Molecule
 */
class FTTopBadgeLabelBottomImageLabelMoleculeView : ConstraintLayout, StyleApplier<FTTopBadgeLabelBottomImageLabelMoleculeModel> {
    private lateinit var binding: FtTopBadgeLabelBottomImageLabelMoleculeBinding

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    /**
     * A null part is skipped and not hidden, so its view keeps whatever it showed before.
     */
    override fun applyStyle(model: FTTopBadgeLabelBottomImageLabelMoleculeModel) {
        applyCommonStyles(model)
        model.topBadge?.let {
            binding.topBadge.applyStyle(it)
        }
        model.label?.let {
            binding.topLabel.applyStyle(it)
        }
        model.bottomImageLabel?.let {
            binding.bottomImageLabel.applyStyle(it)
        }
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }
    

    private fun initView(context: Context) {
        // Attaches the inflated layout to this ConstraintLayout, so the badge, label and
        // image-label views become its children.
        binding = FtTopBadgeLabelBottomImageLabelMoleculeBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
