/*
 * Builds a pricing header from a fixed layout that holds a headline, three body and sub-body label
 * pairs, a divider line and a container below the headline. Every constructor calls initView,
 * which inflates the layout and binds each child by id. applyStyle first applies the shared
 * styles, then styles each label only when both the model part and the bound view are non-null. It
 * finishes by passing the container and line to headerBaseViewStyle. Because headerLine and
 * layoutBelowHeadline are lateinit, applyStyle relies on initView having already run.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH2PricingTwoRowsMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView

open class HeadersH2PricingTwoRowsMoleculeView : HeaderBaseMoleculeView<HeadersH2PricingTwoRowsMoleculeModel> {
    var headlineLabel: LabelAtomView? = null
    var body: LabelAtomView? = null
    var subBody: LabelAtomView? = null
    var body2: LabelAtomView? = null
    var subBody2: LabelAtomView? = null
    var body3: LabelAtomView? = null
    var subBody3: LabelAtomView? = null
    /**
     * Bound only in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var headerLine: LineAtomView
    lateinit var layoutBelowHeadline: LinearLayout

    constructor(context: Context) : super(context) {
        this.initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.initView(context)
    }

    override fun applyStyle(model: HeadersH2PricingTwoRowsMoleculeModel) {

        applyCommonStyles(model)

        // A null model part leaves that label's previous styling untouched rather than clearing
        // it.
        model.headline?.let { headline->
            headlineLabel?.applyStyle(headline)
        }

        model.body?.let { body->
            this.body?.applyStyle(body)
        }

        model.subBody?.let { subBody->
            this.subBody?.applyStyle(subBody)
        }

        model.body2?.let { body2->
            this.body2?.applyStyle(body2)
        }

        model.subBody2?.let { subBody2->
            this.subBody2?.applyStyle(subBody2)
        }

        model.body3?.let { body3->
            this.body3?.applyStyle(body3)
        }

        model.subBody3?.let { subBody3->
            this.subBody3?.applyStyle(subBody3)
        }

        // Runs after the labels are styled and reads the two lateinit views, so it needs the
        // constructor's initView to have completed.
        headerBaseViewStyle(model, layoutBelowHeadline, headerLine)

    }

    private fun initView(context: Context) {
        // The layout is inflated with this view as its parent, so the findViewById lookups below
        // search the newly attached children.
        View.inflate(context, R.layout.headers_h2_pricing_two_rows_molecule_layout, this)
        body = findViewById(R.id.body)
        body2 = findViewById(R.id.body2)
        body3 = findViewById(R.id.body3)
        subBody = findViewById(R.id.subBody)
        subBody2 = findViewById(R.id.subBody2)
        subBody3 = findViewById(R.id.subBody3)
        headerLine = findViewById(R.id.headerLine)
        headlineLabel = findViewById(R.id.headlineLabel)
        layoutBelowHeadline = findViewById(R.id.layoutBelowHeadline)
    }


}
