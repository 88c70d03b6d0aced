package com.cybemex.hss.myverizon.atomic.views.molecules

import android.widget.LinearLayout
import android.content.Context
import android.util.AttributeSet
import com.cybemex.hss.myverizon.atomic.models.molecules.ScrollingMoleculeModel

/**
 * The molecule of a scroller.
 */
open class ScrollingMoleculeView : MoleculeChildrenView<ScrollingMoleculeModel> {

    constructor(context: Context) : super(context, false)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, false)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, false)

    /**
     * The layout that holds the scroller's child molecules (this view itself).
     */
    val linearLayout: LinearLayout?
        get() = this
}
