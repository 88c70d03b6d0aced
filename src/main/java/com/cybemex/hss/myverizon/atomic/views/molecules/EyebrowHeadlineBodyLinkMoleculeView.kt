/*
 * Stacks eyebrow, headline, body and link labels inside a container. Every constructor inflates
 * the layout and binds the five lateinit views. applyStyle then styles the whole view, each
 * present label, and finally the container's padding.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.EyebrowHeadlineBodyLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class EyebrowHeadlineBodyLinkMoleculeView : LinearLayout, StyleApplier<EyebrowHeadlineBodyLinkMoleculeModel> {

    lateinit var eyebrow: LabelAtomView
    lateinit var headline: LabelAtomView
    lateinit var body: LabelAtomView
    lateinit var link: LabelAtomView
    lateinit var container: LinearLayout

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mInflater.inflate(R.layout.eyebrow_headline_body_link_molecule_view, this, true)
        // The casts throw ClassCastException if the layout gives one of these ids to a view of
        // another type.
        eyebrow = findViewById(R.id.eyebrow) as LabelAtomView
        headline = findViewById(R.id.headline) as LabelAtomView
        body = findViewById(R.id.body) as LabelAtomView
        link = findViewById(R.id.link) as LabelAtomView
        container = findViewById(R.id.container) as LinearLayout
    }

    override fun applyStyle(model: EyebrowHeadlineBodyLinkMoleculeModel) {
        // The styles shared by all molecules are applied to this view first, before any label is
        // styled.
        applyCommonStyles(model)
        // A label whose model is null keeps its current content and visibility.
        model.eyebrow?.let { eyebrow.applyStyle(it) }
        model.headline?.let { headline.applyStyle(it) }
        model.body?.let { body.applyStyle(it) }
        model.link?.let { link.applyStyle(it) }
        // This runs after all the labels are styled, so it works on the container as it stands
        // once styling is done.
        ViewHelper.removeFirstViewTopPadding(container)
    }
}
