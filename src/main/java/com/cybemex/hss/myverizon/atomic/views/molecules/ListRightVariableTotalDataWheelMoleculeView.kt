/*
 * Shows its model's child molecules in a single row, built and styled by
 * MoleculeChildrenView.applyStyle.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableTotalDataWheelMoleculeModel

/**
 * A row with its total data wheel on the right.
 */
open class ListRightVariableTotalDataWheelMoleculeView : MoleculeChildrenView<ListRightVariableTotalDataWheelMoleculeModel> {

    /**
     * True selects horizontal orientation and equal weights: four children in a 400 px row without
     * padding get 100 px each.
     */
    constructor(context: Context) : super(context, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, true)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, true)
}
