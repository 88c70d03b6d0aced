/*
 * Shows a selectable list row: a radio button beside an eyebrow, headline, body and link block,
 * and the row takes part in form validation. Construction inflates the layout and finds both
 * children. applyStyle styles them from the model and, when a radio button part is present, makes
 * a tap anywhere on the row click the radio button. A validator set on the row is passed on to the
 * radio button.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableRadioButtonAllTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.RadioButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

/**
 * ListLeftVariableRadioButtonAllTextLinkMoleculeView
 */
open class ListLeftVariableRadioButtonAllTextLinkMoleculeView : LinearLayout,
    StyleApplier<ListLeftVariableRadioButtonAllTextLinkMoleculeModel>, FormView {

    var radioBtn: RadioButtonAtomView? = null
    var eyebrowHdLineBdyTxt: EyebrowHeadlineBodyLinkMoleculeView? = null
    /**
     * The setter passes the validator on to the radio button, while the initial null goes straight
     * into the field without running the setter.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            radioBtn?.atomicFormValidator = field
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        initView(context)
    }

    /**
     * initView() method to inflate layout to the view
     */
    private fun initView(context: Context) {
        inflate(context, R.layout.list_leftvariable_radiobtn_alltxtlink_molecule_layout, this)
        radioBtn = findViewById(R.id.radioBtn)
        eyebrowHdLineBdyTxt = findViewById(R.id.eyebrowHdLineBdyTxt)
    }

    override fun applyStyle(model: ListLeftVariableRadioButtonAllTextLinkMoleculeModel) {

        applyCommonStyles(model)

        // applying eyebrowHeadlineBodyLinkMoleculeModel
        model.eyebrowHeadlineBodyLinkMoleculeModel?.let {
            eyebrowHdLineBdyTxt?.applyStyle(it)
            // Uses the headline text as the radio button's accessibility description; a null
            // headline leaves that description null.
            radioBtn?.radioBtn?.contentDescription = it.headline?.text
        }

        //applying RadioButtonAtomModel
        model.radioButton?.let {
            radioBtn?.applyStyle(it)

            // clicking anywhere on the row toggles the radio button
            setOnClickListener {
                radioBtn?.radioBtn?.performClick()
            }
        }
    }

}
