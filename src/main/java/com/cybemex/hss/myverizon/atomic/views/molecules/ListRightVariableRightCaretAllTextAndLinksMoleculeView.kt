/*
 * Inflates a fixed layout into itself and styles an eyebrow-headline-body-link block and a right
 * label from one model. Each constructor calls initViews to look up both children. applyStyle then
 * applies the shared styles before passing each non-null sub-model to its child.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableRightCaretAllTextAndLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

class ListRightVariableRightCaretAllTextAndLinksMoleculeView : LinearLayout, StyleApplier<ListRightVariableRightCaretAllTextAndLinksMoleculeModel> {
    var rightLabelText : LabelAtomView? = null
    var eyebrowHeadlineBodyLink: EyebrowHeadlineBodyLinkMoleculeView? = null

    /**
     * The context may be null here, and initViews reads the view's own context rather than this
     * parameter.
     */
    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    override fun applyStyle(model: ListRightVariableRightCaretAllTextAndLinksMoleculeModel) {
        applyCommonStyles(model)
        // Either sub-model may be null, and then that child is left unchanged.
        model.eyebrowHeadlineBodyLinkText?.let { eyebrowHeadlineBodyLink?.applyStyle(it)}
        model.rightLabel?.let { rightLabelText?.applyStyle(it)}
    }

    private fun initViews() {
        inflate(
            context,
            R.layout.list_right_variable_right_caret_all_texts_links_molecule_layout,
            this
        )
        // These ids must match the inflated layout, or the fields stay null and applyStyle skips
        // those children.
        rightLabelText = findViewById(R.id.rightLabelText)
        eyebrowHeadlineBodyLink = findViewById(R.id.eyebrowHeadlineBodyLink)
    }
}
