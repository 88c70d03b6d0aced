/*
 * Builds a LinearLayout row of four labels from a layout resource and styles it from a four-label
 * model. Each constructor inflates the layout and looks up the labels, so applyStyle can run right
 * after construction. applyStyle applies the common styles to the row first, then gives label1
 * through label4 to labelOne through labelFour in order.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListFourColumnDataUsageDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class ListFourColumnDataUsageDividerMoleculeView : LinearLayout,
    StyleApplier<ListFourColumnDataUsageDividerMoleculeModel> {
    /**
     * initView sets these; any label whose id is missing from the layout stays null and is never
     * styled.
     */
    var labelOne: LabelAtomView? = null
    var labelTwo: LabelAtomView? = null
    var labelThree: LabelAtomView? = null
    var labelFour: LabelAtomView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    /**
     * Each label is styled only when its sub-model is non-null; a null one leaves that label as it
     * was, including styling from an earlier call.
     */
    override fun applyStyle(moleculeModel: ListFourColumnDataUsageDividerMoleculeModel) {

        applyCommonStyles(moleculeModel)

        moleculeModel.label1?.let { label1Model ->
            labelOne?.applyStyle(label1Model)
        }

        moleculeModel.label2?.let { label2Model ->
            labelTwo?.applyStyle(label2Model)
        }

        moleculeModel.label3?.let { label3Model ->
            labelThree?.applyStyle(label3Model)
        }

        moleculeModel.label4?.let { label4Model ->
            labelFour?.applyStyle(label4Model)
        }

    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // With this as root, the four labels become children of this view, so findViewById finds
        // them.
        View.inflate(context, R.layout.list_four_column_data_usage_divider, this)
        labelOne = this.findViewById(R.id.labelOne)
        labelTwo = this.findViewById(R.id.labelTwo)
        labelThree = this.findViewById(R.id.labelThree)
        labelFour = this.findViewById(R.id.labelFour)
    }
}
