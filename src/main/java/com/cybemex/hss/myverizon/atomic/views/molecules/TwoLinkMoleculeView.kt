/*
 * Lays out two LabelAtomView links inflated from a layout resource and styles them from a
 * TwoLinkMoleculeModel. Every constructor inflates the layout and looks the links up first, so
 * applyStyle can rely on them existing; it applies the shared molecule styles, then each link's
 * own model.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.TwoLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

/**
 * A molecule view, that will showcase two link atoms Left and Right aligned.
 *
 */
open class TwoLinkMoleculeView : LinearLayout, StyleApplier<TwoLinkMoleculeModel> {

    var leftLink: LabelAtomView? = null

    var rightLink: LabelAtomView? = null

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

    override fun applyStyle(model: TwoLinkMoleculeModel) {
        applyCommonStyles(model)
        // A null sub-model leaves that link as it was, so restyling with a model that drops a link
        // keeps that link's earlier styling.
        model.leftLink?.let {
            leftLink?.applyStyle(it)
        }
        model.rightLink?.let {
            rightLink?.applyStyle(it)
        }
    }

    /**
     * Inflates the layout and looks up the two link views.
     *
     * @param context
     */
    private fun initView(context: Context) {
        inflate(context, R.layout.two_link_view_molecule_layout, this)
        leftLink = findViewById(R.id.leftLink)
        rightLink = findViewById(R.id.rightLink)
    }
}
