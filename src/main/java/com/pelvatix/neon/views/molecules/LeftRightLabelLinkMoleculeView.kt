/*
 * Shows a count label and a select/deselect link, both driven by a stored model. applyStyle saves
 * the model, applies common styles, then updates the count label and the link in that order. The
 * private update helpers read the stored model, so they depend on applyStyle having set it first.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.pelvatix.neon.databinding.SelectDeselectWithCountLabelViewBinding
import com.pelvatix.neon.models.molecules.LeftRightLabelLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class LeftRightLabelLinkMoleculeView : RelativeLayout,
    StyleApplier<LeftRightLabelLinkMoleculeModel> {

    var _binding: SelectDeselectWithCountLabelViewBinding? = null

    /**
     * lateinit, so reading it before applyStyle runs throws.
     */
    lateinit var model: LeftRightLabelLinkMoleculeModel

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        _binding = SelectDeselectWithCountLabelViewBinding.inflate(inflater, this, true)
    }

    override fun applyStyle(model: LeftRightLabelLinkMoleculeModel) {
        // This must be assigned before the helpers below run, since they read this field rather
        // than the parameter.
        this.model = model
        applyCommonStyles(model)
        updateCountLabel()
        updateLinkLabel()
    }

    private fun updateCountLabel() {
        // The text is written into the model's own selectedCountText before that model styles the
        // label. With count 3 it becomes "3 " followed by textToAppend. When count is null,
        // initialSelectedCount is used instead.
        if (model.count != null) {
            model.selectedCountText?.text = "${model.count} ${model.textToAppend}"
        } else {
            model.selectedCountText?.text = "${model.initialSelectedCount} ${model.textToAppend}"
        }
        model.selectedCountText?.let {
            _binding?.selectedCountLabel?.applyStyle(it)
        }
    }

    private fun updateLinkLabel() {
        var linkModel: LabelAtomModel? = null
        // A true allSelected picks selectAllLink, and anything else picks deSelectAllLink.
        if (model.allSelected) {
            linkModel = model.selectAllLink
        } else {
            linkModel = model.deSelectAllLink
        }
        // This mutates the chosen link model in place, so the shared model object keeps the
        // "standAlone" type and enabled = true after this call.
        linkModel?.apply {
            linkType = "standAlone"
            enabled = true
        }
        linkModel?.let {
            _binding?.selectDeselectLink?.applyStyle(it)
        }
    }
}
