/*
 * Shows a selectable payment method row: a radio button, an image and an eyebrow, headline, body
 * and link block, and the row takes part in form validation. Construction runs initView to inflate
 * the layout and bind the three children. applyStyle then styles those children from the matching
 * parts of the model. The body text color is forced before styling, and a validator set on the row
 * is forwarded to the radio button.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.RadioButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class ListLeftVariableRadioButtonAndPaymentMethodMoleculeView :
    LinearLayout, StyleApplier<ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel>,
    FormView {

    /**
     * These lateinit children are bound by initView from the init block, so they are ready once
     * construction finishes.
     */
    private lateinit var radioButton: RadioButtonAtomView
    private lateinit var image: ImageAtomView
    private lateinit var eyebrowHeadlineBodyLinkMolecule: EyebrowHeadlineBodyLinkMoleculeView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            this.radioButton.atomicFormValidator = field
        }


    override fun applyStyle(model: ListLeftVariableRadioButtonAndPaymentMethodMoleculeModel) {
        applyCommonStyles(model)
        model.image?.let {
            image.applyStyle(it)
        }

        model.radioButton?.let {
            radioButton.applyStyle(it)
        }

        model.eyebrowHeadlineBodyLinkMolecule?.let {
            // Overwrites textColor on the body object inside the passed model with the orangeAA
            // string resource before the child is styled, so any body color the model carried is
            // replaced.
            it.body?.apply {
                this.textColor = context.resources.getString(R.string.orangeAA)
            }
            eyebrowHeadlineBodyLinkMolecule.applyStyle(it)
        }

    }

     fun initView(context: Context) {
        inflate(context, R.layout.list_left_variable_radiobutton_payment_layout, this)

        radioButton = findViewById(R.id.radio_btn_item)
        image = findViewById(R.id.image)
        eyebrowHeadlineBodyLinkMolecule = findViewById(R.id.eyebrow_headline_body_link)
    }

    init {
        initView(context)
    }
}
