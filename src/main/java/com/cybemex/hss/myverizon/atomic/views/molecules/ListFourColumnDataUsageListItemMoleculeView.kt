/*
 * Builds a LinearLayout list item with four labels and an arrow from a layout resource, and styles
 * it from a model with matching parts. The constructors inflate the layout and store the child
 * references, which applyStyle later reads. applyStyle applies the common styles to the whole item
 * first, then styles label1 through label4 and then the arrow, skipping any part the model leaves
 * null.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListFourColumnDataUsageListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ArrowAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class ListFourColumnDataUsageListItemMoleculeView : LinearLayout,
    StyleApplier<ListFourColumnDataUsageListItemMoleculeModel> {

    var labelOne: LabelAtomView? = null
    var labelTwo: LabelAtomView? = null
    var labelThree: LabelAtomView? = null
    var labelFour: LabelAtomView? = null
    /**
     * Holds the arrow child found by iv_arrow; it stays null if the layout lacks that id.
     */
    var iv_arrow: ArrowAtomView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    override fun applyStyle(model: ListFourColumnDataUsageListItemMoleculeModel) {
        applyCommonStyles(model)

        model.label1?.let { labelOneModel ->
            labelOne?.applyStyle(labelOneModel)
        }

        model.label2?.let { labelTwoModel ->
            labelTwo?.applyStyle(labelTwoModel)
        }

        model.label3?.let { labelThreeModel ->
            labelThree?.applyStyle(labelThreeModel)
        }

        model.label4?.let { labelFourModel ->
            labelFour?.applyStyle(labelFourModel)
        }

        // A null arrow model leaves the arrow view unchanged, so a reused item keeps its previous
        // arrow styling.
        model.arrow?.let { arrowModel ->
            iv_arrow?.applyStyle(arrowModel)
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
        // Attaching the inflated views to this view makes the findViewById calls below search
        // them.
        View.inflate(context, R.layout.list_four_column_data_usage_list_item_layout, this)
        labelOne = this.findViewById(R.id.labelOne)
        labelTwo = this.findViewById(R.id.labelTwo)
        labelThree = this.findViewById(R.id.labelThree)
        labelFour = this.findViewById(R.id.labelFour)
        iv_arrow = this.findViewById(R.id.iv_arrow)
    }
}
