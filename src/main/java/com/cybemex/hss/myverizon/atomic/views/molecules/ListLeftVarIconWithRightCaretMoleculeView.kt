package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVarIconWithRightCaretMoleculeModel

/**
 * A row with an icon on the left and a caret on the right.
 */
open class ListLeftVarIconWithRightCaretMoleculeView : MoleculeChildrenView<ListLeftVarIconWithRightCaretMoleculeModel> {

    constructor(context: Context) : super(context, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, true)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, true)
}
