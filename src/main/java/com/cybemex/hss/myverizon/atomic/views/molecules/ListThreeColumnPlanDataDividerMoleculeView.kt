/*
 * Lays out its model's child molecules side by side through MoleculeChildrenView.applyStyle.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnPlanDataDividerMoleculeModel

/**
 * Three-column plan data divider (column titles).
 */
open class ListThreeColumnPlanDataDividerMoleculeView : MoleculeChildrenView<ListThreeColumnPlanDataDividerMoleculeModel> {

    /**
     * True selects horizontal orientation and equal weights: three children in a 270 px row
     * without padding get 90 px each.
     */
    constructor(context: Context) : super(context, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, true)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, true)
}
