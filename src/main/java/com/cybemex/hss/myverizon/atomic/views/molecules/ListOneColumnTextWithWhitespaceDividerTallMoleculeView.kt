/*
 * Stacks its model's child molecules top to bottom at full width, leaving all layout and styling
 * to MoleculeChildrenView.applyStyle.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnTextWithWhitespaceDividerTallMoleculeModel

/**
 * A one-column text row with a tall whitespace divider.
 */
open class ListOneColumnTextWithWhitespaceDividerTallMoleculeView : MoleculeChildrenView<ListOneColumnTextWithWhitespaceDividerTallMoleculeModel> {

    /**
     * Passing false selects vertical orientation, so the base class gives each child MATCH_PARENT
     * width and WRAP_CONTENT height.
     */
    constructor(context: Context) : super(context, false)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, false)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, false)
}
