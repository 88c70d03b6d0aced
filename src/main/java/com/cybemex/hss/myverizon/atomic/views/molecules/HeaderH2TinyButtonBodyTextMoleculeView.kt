/*
 * Builds a header from an inflated layout holding a headline-body view, a line and a tiny button,
 * and styles all three from one model. Each constructor inflates the layout and looks up the three
 * children before any styling, so applyStyle can use the lateinit fields. A form validator
 * assigned to this view is also passed on to the button.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderH2TinyButtonBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.ActionView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * Molecule View that holds a Headline, Body and Tiny Button
 */
open class HeaderH2TinyButtonBodyTextMoleculeView : HeaderBaseMoleculeView<HeaderH2TinyButtonBodyTextMoleculeModel>, ActionView {

    /**
     * The initializer writes the backing field without calling the setter. Every later assignment
     * also hands the validator to tinyButton, which only works once initView has set that field.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            tinyButton.atomicFormValidator = value
        }

    var headline_body : HeadlineBodyMoleculeView? = null
    lateinit var headerLine: LineAtomView
    lateinit var tinyButton : ButtonAtomView


    constructor(context: Context) : super(context) {
        initView(context);
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context);
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context);
    }

    /**
     * Common styles go first, then the headline-body child and the button, each only when its
     * model is non-null. Last, the button and line are passed to headerBaseViewStyle from the base
     * class.
     */
    override fun applyStyle(model: HeaderH2TinyButtonBodyTextMoleculeModel) {
        applyCommonStyles(model)
        model.headlineBody?.let { headlineBodyModel : HeadlineBodyMoleculeModel ->
            headline_body?.applyStyle(headlineBodyModel)
        }
        model.button?.let { buttonModel ->
            tinyButton.applyStyle(buttonModel)
        }

        headerBaseViewStyle(model,tinyButton,headerLine)
    }

    /**
     * Inflating into this view makes the layout's views its children, so these ids must exist in
     * the layout for the lateinit fields to be set.
     */
    private fun initView(context: Context) {
        View.inflate(context,R.layout.header_htwo_tiny_button_body_text_molecule_layout,this)
        headline_body = findViewById(R.id.headline_body)
        headerLine=findViewById(R.id.headerLine)
        tinyButton=findViewById(R.id.tinyButton)
    }
}
