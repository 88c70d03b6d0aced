/*
 * Renders a list row with a checkbox atom beside an eyebrow/headline/body/link molecule. Both
 * children are inflated from one layout and found by id during construction. Styling comes from
 * one model: common styles go to the row first, then each optional sub-model goes to its matching
 * child, and a missing sub-model leaves that child unchanged. The row joins form validation by
 * handing any validator it receives to the checkbox.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableCheckboxTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.CheckboxAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class ListLeftVariableCheckboxTextLinkMoleculeView : LinearLayout, StyleApplier<ListLeftVariableCheckboxTextLinkMoleculeModel>, FormView {

    private lateinit var checkboxAtomView: CheckboxAtomView
    private lateinit var eyebrowHeadlineBodyLinkMoleculeView: EyebrowHeadlineBodyLinkMoleculeView

    /**
     * Assigning a validator also passes it to the checkbox, so both report to the same form. The
     * initial null is stored straight into the backing field without running the setter, so
     * construction never reads the lateinit checkbox before configureView has set it.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            checkboxAtomView.atomicFormValidator = value
        }

    constructor(context: Context) : super(context) {
        configureView(context)
    }

    override fun applyStyle(model: ListLeftVariableCheckboxTextLinkMoleculeModel) {
        applyCommonStyles(model)
        model.eyebrowHeadlineBodyLinkMoleculeModel?.let { eyebrowHeadlineBodyLinkMoleculeView.applyStyle(it) }
        model.checkBoxAtom?.let { checkboxAtomView.applyStyle(it) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configureView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        configureView(context)
    }

    private fun configureView(context: Context) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.list_left_variable_checkbox_text_links,
            this, true
        )
        checkboxAtomView = findViewById(R.id.check_box)
        eyebrowHeadlineBodyLinkMoleculeView = findViewById(R.id.eyebrow_headline_body_link)

    }
}
