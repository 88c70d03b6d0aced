/*
 * Shows a headline-and-body block above a two-button row and a line, all from one inflated layout,
 * and passes form validation through to the buttons. Each constructor inflates the layout and
 * binds the three children, so the lateinit fields are set once construction ends. applyStyle
 * styles the headline block and the buttons from their model parts, skipping any part that is
 * absent. It then gives the model, the button row and the line to headerBaseViewStyle from the
 * base class.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH1ButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.ActionView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class HeadersH1ButtonMoleculeView : HeaderBaseMoleculeView<HeadersH1ButtonMoleculeModel>,
    ActionView {

    var headlineBodyView: HeadlineBodyMoleculeView? = null
    lateinit var twoButtonView: TwoButtonMoleculeView
    lateinit var headerLine: LineAtomView


    /**
     * Stored here and forwarded to the button row. The setter reads twoButtonView, so assign this
     * only after construction has bound that field. The initial null does not pass through the
     * setter.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            twoButtonView?.atomicFormValidator = value
        }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    override fun applyStyle(model: HeadersH1ButtonMoleculeModel) {
        applyCommonStyles(model)
        model.headlineBody?.let { headlineBodyView?.applyStyle(it) }
        model.buttons?.let { twoButtonView?.applyStyle(it) }

        // Runs after the children are styled and receives the same button row and line that
        // initView bound.
        headerBaseViewStyle(
            model,
            twoButtonView,
            headerLine
        )
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.headers_h1_button_molecule_layout, this)
        headlineBodyView = findViewById(R.id.headlineBodyView)
        twoButtonView = findViewById(R.id.twoButtonView)
        headerLine = findViewById(R.id.headerLine)
    }
}
