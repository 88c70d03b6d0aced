/*
 * Shows a numbered list row: a number label beside a headline and body block. Construction
 * inflates the row layout and finds both children, and applyStyle hands the number and the
 * headline-body part of the model to those children. A null part is skipped and leaves its child
 * as it was.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableNumberedListBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

/**
 * ListLeftVariableNumberedListBodyTextMoleculeView
 */

open class ListLeftVariableNumberedListBodyTextMoleculeView : LinearLayout,
    StyleApplier<ListLeftVariableNumberedListBodyTextMoleculeModel> {

    /**
     * Set in initView from the inflated layout; null only if the layout has no view with that id,
     * which the safe calls below tolerate.
     */
    var numberLabel: LabelAtomView?=null
    var headLineBdyTxt: HeadlineBodyMoleculeView?=null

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
        inflate(context, R.layout.list_left_variable_numbered_list_body_text_molecule_layout, this)
        numberLabel = findViewById(R.id.numberLabel)
        headLineBdyTxt = findViewById(R.id.headLineBdyTxt)
    }

    /**
     * Common styling for the whole model comes first, and the two children are then styled
     * independently of each other.
     */
    override fun applyStyle(model: ListLeftVariableNumberedListBodyTextMoleculeModel) {

        applyCommonStyles(model)

        // applying headlineBodyMoleculeModel
        model.headlineBodyMoleculeModel?.let {
            headLineBdyTxt?.applyStyle(it)
        }

        // applying number
        model.number?.let {
            numberLabel?.applyStyle(it)
        }
    }
}
