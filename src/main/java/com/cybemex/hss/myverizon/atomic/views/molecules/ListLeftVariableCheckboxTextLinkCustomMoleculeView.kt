package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableCheckboxTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.views.atoms.CheckboxAtomView

/**
 * A row with a checkbox on the left of its texts and links.
 */
open class ListLeftVariableCheckboxTextLinkCustomMoleculeView : MoleculeChildrenView<ListLeftVariableCheckboxTextLinkMoleculeModel> {

    constructor(context: Context) : super(context, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, true)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, true)

    /**
     * The checkbox of the row (its first checkbox child); the row must have been styled.
     */
    val checkboxAtomView: CheckboxAtomView
        get() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<CheckboxAtomView>().first()

    /**
     * Shows the eyebrow line of the texts while the checkbox is checked and hides it otherwise.
     */
    fun showHideEyebrow(model: ListLeftVariableCheckboxTextLinkMoleculeModel) {
        val texts = (0 until childCount).map { getChildAt(it) }
            .filterIsInstance<EyebrowHeadlineBodyLinkMoleculeView>().firstOrNull() ?: return
        texts.eyebrow.visibility = if (model.checkBoxAtom?.isChecked == true) VISIBLE else GONE
    }
}
