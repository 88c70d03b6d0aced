package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH2ButtonsBodyTextMoleculeModel

/**
 * An H2 header with body text and buttons. Its parts (headline and body, buttons or links, the divider line) are laid out one under
 * the other.
 */
open class HeadersH2ButtonsBodyTextMoleculeView : MoleculeChildrenView<HeadersH2ButtonsBodyTextMoleculeModel> {

    constructor(context: Context) : super(context, false)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, false)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, false)
}
