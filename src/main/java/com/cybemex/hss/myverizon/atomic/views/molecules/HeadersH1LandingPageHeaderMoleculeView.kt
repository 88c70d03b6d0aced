/*
 * Builds a landing-page header from one inflated layout: two headline labels, a subheadline, a
 * body, a text link label, a two-button row and a line. Each constructor inflates the layout and
 * binds every child, so the two lateinit fields are set once construction ends. applyStyle applies
 * the common styles, then styles each label and the buttons from the matching model field, leaving
 * a child untouched when its field is null. It finishes by calling headerBaseViewStyle from the
 * base class with the model, the buttons and the line. Form validation set on this view is
 * forwarded to the button row.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH1LandingPageHeaderMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.ActionView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class HeadersH1LandingPageHeaderMoleculeView : HeaderBaseMoleculeView<HeadersH1LandingPageHeaderMoleculeModel>,
    ActionView {

    var headlineLabel: LabelAtomView? = null
    var headlineLabel2: LabelAtomView? = null
    var subheadLineLabel: LabelAtomView? = null
    var textLink: LabelAtomView? = null
    var bodyLabel: LabelAtomView? = null
    lateinit var twoButtons: TwoButtonMoleculeView
    lateinit var headerLine: LineAtomView

    /**
     * The setter reads twoButtons, so assign this only after construction has bound it. The
     * initial null does not pass through the setter.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            twoButtons?.atomicFormValidator = value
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

    override fun applyStyle(model: HeadersH1LandingPageHeaderMoleculeModel) {
        applyCommonStyles(model)

        model?.headline?.let { headlineLabel?.applyStyle(it) }
        model?.headline2?.let { headlineLabel2?.applyStyle(it) }
        model?.subHeadline?.let { subheadLineLabel?.applyStyle(it) }
        model?.body?.let { bodyLabel?.applyStyle(it)}
        model?.textLink?.let { textLink?.applyStyle(it) }
        model?.buttons?.let { twoButtons?.applyStyle(it) }

        // Runs after every child is styled and receives the same button row and line that initView
        // bound.
        headerBaseViewStyle(
            model,
            twoButtons,
            headerLine
        )
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.headers_h1_landing_page_headers_molecule_layout, this)
        twoButtons = findViewById(R.id.twoButtons)
        headerLine = findViewById(R.id.headerLine)
        headlineLabel = findViewById(R.id.headlineLabel)
        headlineLabel2 = findViewById(R.id.headlineLabel2)
        subheadLineLabel = findViewById(R.id.subheadLineLabel)
        textLink = findViewById(R.id.textLink)
        bodyLabel = findViewById(R.id.bodyLabel)
    }
}
