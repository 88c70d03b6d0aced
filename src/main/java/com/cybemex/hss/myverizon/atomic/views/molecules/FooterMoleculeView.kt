/*
 * Footer made of a two-button molecule and a text-link label, both taken from an inflated layout.
 * applyStyle applies common styles and then passes each sub-model to its view. A missing sub-model
 * leaves its view as it was, and a view missing from the layout is skipped by the safe call.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.FooterMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class FooterMoleculeView : LinearLayout, StyleApplier<FooterMoleculeModel> {

    var twoButtonMoleculeView: TwoButtonMoleculeView? = null
    var textButtonView: LabelAtomView? = null

    constructor(context: Context): super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context){
        // Inflating with this view as root attaches the layout's children here, so the lookups
        // below search them.
        View.inflate(context, R.layout.footer_molecule_layout, this)
        twoButtonMoleculeView = findViewById(R.id.twoButtonView)
        textButtonView = findViewById(R.id.text_button)
    }

    override fun applyStyle(model: FooterMoleculeModel) {

        applyCommonStyles(model)
        // The null check comes first, so the non-null assertion that follows only runs when a
        // two-button model is present.
        if (model.twoButtonMoleculeModel != null) {
            twoButtonMoleculeView?.applyStyle(model.twoButtonMoleculeModel!!)
        }
        if (model.link != null) {
            textButtonView?.applyStyle(model.link!!)
        }
    }
}
