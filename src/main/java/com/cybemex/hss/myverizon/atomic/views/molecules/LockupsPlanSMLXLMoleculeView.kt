/*
 * Shows four text labels from one inflated layout and styles them from a single plan lockup model.
 * Each constructor inflates the layout and looks up the four label views. applyStyle then applies
 * the shared common styles to the container and hands each present part of the model to its
 * matching label.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.LockupsPlanSMLXLMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

class LockupsPlanSMLXLMoleculeView : LinearLayout, StyleApplier<LockupsPlanSMLXLMoleculeModel> {

    /**
     * initView assigns each label right after construction; a label stays null only if the layout
     * has no view with that id.
     */
    var headline: LabelAtomView? = null
    var body: LabelAtomView? = null
    var sub_headline: LabelAtomView? = null
    var planLabel: LabelAtomView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initView(context)
    }

    override fun applyStyle(model: LockupsPlanSMLXLMoleculeModel) {
        this.applyCommonStyles(model)

        // A missing model part leaves its label untouched, so earlier styling on that label is not
        // cleared.
        model.headline?.let {
            headline?.applyStyle(it)
        }

        model.body?.let {
            body?.applyStyle(it)
        }

        model.subHeadline?.let {
            sub_headline?.applyStyle(it)
        }

        model.planLabel?.let {
            planLabel?.applyStyle(it)
        }
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.lockups_plan_smlxl_molecule_layout, this)
        headline = findViewById(R.id.headline)
        body = findViewById(R.id.body)
        sub_headline = findViewById(R.id.sub_headline)
        planLabel = findViewById(R.id.planLabel)
    }

}
