/*
 * Styles a homepage tile from its model: a top headline-body block, an optional middle image, an
 * optional middle label and a bottom label. All of them are inflated once in initView and updated
 * in place by applyStyle.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.pelvatix.neon.databinding.LabelHomepageTileMoleculeBinding
import com.pelvatix.neon.models.molecules.LabelHomepageTileMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class LabelHomepageTileMoleculeView : LinearLayout, StyleApplier<LabelHomepageTileMoleculeModel> {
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

    lateinit var binding: LabelHomepageTileMoleculeBinding;
    lateinit var model: LabelHomepageTileMoleculeModel

    private fun initView(context: Context) {
        binding =
            LabelHomepageTileMoleculeBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )

    }

    override fun applyStyle(model: LabelHomepageTileMoleculeModel) {
        this.model = model
        this.applyCommonStyles(model)

        // A missing body is replaced with an empty-text label model, so the headline-body view
        // always receives a body; the replacement is stored on the model itself.
        model.topHB?.let { topHB ->
            if(topHB.body == null)
            {
                val lab = LabelAtomModel()
                lab.moleculeName = "label"
                lab.text = ""
                topHB.body = lab
            }
            binding.topHB.applyStyle(topHB)
        }

        // Visibility is set in both branches, so restyling with a model that lacks the image hides
        // a view shown by an earlier call.
        model.middleImage?.let {
            binding.middleImage.visibility = VISIBLE
            binding.middleImage.applyStyle(it)
        } ?: run {
            binding.middleImage.visibility = GONE
        }

        model.middleLabel?.let {
            binding.middleLabel.visibility = VISIBLE
            binding.middleLabel.applyStyle(it)
        } ?:run {
            binding.middleLabel.visibility = GONE
        }
        // Unlike the middle elements, the bottom label is never hidden; when it is absent, it
        // keeps its previous content and visibility.
        model.bottomLabel?.let {
            binding.bottomLabel.applyStyle(it)
        }

    }
}
