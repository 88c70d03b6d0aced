/*
 * Shows a numbered list row: a number label beside an eyebrow, headline, body and link block.
 * Construction inflates the row layout and looks up both child views, and applyStyle then passes
 * each part of the model to the matching child's own applyStyle. A part the model leaves null is
 * skipped, so that child keeps whatever it showed before.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableNumberedListAllTextLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

/**
 * ListLeftVariableNumberedListAllTextLinksMolecule
 */

open class ListLeftVariableNumberedListAllTextLinksMoleculeView :
    LinearLayout, StyleApplier<ListLeftVariableNumberedListAllTextLinksMoleculeModel> {

    /**
     * Both child references are filled by initView during construction and stay null only if the
     * layout has no view with the matching id, which the safe calls in applyStyle tolerate.
     */
    var numberLabel: LabelAtomView?=null
    var eyebrowHeadLineBdyTxt: EyebrowHeadlineBodyLinkMoleculeView?=null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        initView(context)
    }

    /**
     * initView() method to inflate layout to the view
     */

    private fun initView(context: Context) {
        inflate(context, R.layout.list_left_variable_numbered_list_all_text_link_molecule_layout, this)
        numberLabel = findViewById(R.id.numberLabel)
        eyebrowHeadLineBdyTxt = findViewById(R.id.eyebrowHeadLineBdyTxt)
    }

    /**
     * Runs applyCommonStyles on the whole model first, then styles the text block and the number
     * independently of each other.
     */
    override fun applyStyle(model: ListLeftVariableNumberedListAllTextLinksMoleculeModel) {

        applyCommonStyles(model)

        // applying eyebrowHeadlineBodyLinkMoleculeModel
        model.eyebrowHeadlineBodyLinkMoleculeModel?.let {
            eyebrowHeadLineBdyTxt?.applyStyle(it)
        }

        // applying number
        model.number?.let {
            numberLabel?.applyStyle(it)
        }
    }
}
