/*
 * Arranges the child molecules of its model in a single full-width column; the inherited
 * applyStyle does the work.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import com.cybemex.hss.myverizon.atomic.models.molecules.ListProgressBarThinMoleculeModel

/**
 * A row with a thin progress bar.
 */
open class ListProgressBarThinMoleculeView : MoleculeChildrenView<ListProgressBarThinMoleculeModel> {

    /**
     * False selects vertical orientation, so children get MATCH_PARENT width rather than weighted
     * columns.
     */
    constructor(context: Context) : super(context, false)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, false)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, false)
}
