/*
 * Shows its model's child molecules in one row, laid out and styled by the inherited applyStyle.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnSpeedTestDividerMoleculeModel

/**
 * Three-column speed test divider (column titles).
 */
open class ListThreeColumnSpeedTestDividerMoleculeView : MoleculeChildrenView<ListThreeColumnSpeedTestDividerMoleculeModel> {

    /**
     * Horizontal mode gives every child weight 1, so three children in a 300 px row without
     * padding get 100 px each.
     */
    constructor(context: Context) : super(context, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, true)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, true)
}
