/*
 * Header view that inflates a layout holding a headline-body molecule and fills it from the model.
 * applyStyle applies common styles and then styles the headline-body view when the model has one.
 * It then hands both the model and that view to the base class's headerBaseViewStyle. initView
 * runs in every constructor, so headline_body is bound before applyStyle reads it.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderH2NoButtonsBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

/**
 * <p>
 *     HeaderH2NoButtonsBodyTextMoleculeView is a header without buttons that
 *     shows the headline section only with the body text section.
 * </p>
 *
 */
open class HeaderH2NoButtonsBodyTextMoleculeView : HeaderBaseMoleculeView<HeaderH2NoButtonsBodyTextMoleculeModel>,
    FormView {
    /**
     * Bound from the inflated layout in initView. applyStyle reads it without checking, so it must
     * be bound before that call.
     */
    lateinit var headline_body: HeadlineBodyMoleculeView

    /**
     * Set from outside. This class only stores it.
     */
    override var atomicFormValidator: AtomicFormValidator? = null


    constructor(context: Context): super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context){
        inflate(context, R.layout.header_htwo_molecule_layout, this)
        headline_body = findViewById(R.id.headline_body)

    }

    override fun applyStyle(model: HeaderH2NoButtonsBodyTextMoleculeModel) {

        applyCommonStyles(model)
        model.headlineBody?.let { headline_body.applyStyle(it) }
        // Runs after the headline body is styled, and receives that view along with the model.
        headerBaseViewStyle(model,headline_body)
    }



}
