/*
 * Combines a headline-body molecule with a link label, both inflated from a layout. Each part is
 * styled from the matching part of the model and skipped when that part is null. Both children are
 * lateinit and bound from every constructor, so the layout must provide the ids headline_body and
 * link.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class HeadlineBodyLinkMoleculeView : LinearLayout, StyleApplier<HeadlineBodyLinkMoleculeModel> {

	/**
	 * Bound in init during construction; accessing it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var headlineBody: HeadlineBodyMoleculeView
	lateinit var link: LabelAtomView

	constructor(context: Context) : super(context) {
		this.configureView(context)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		this.configureView(context)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
		attrs, defStyleAttr) {
		this.configureView(context)
	}

	override fun applyStyle(model: HeadlineBodyLinkMoleculeModel) {
		applyCommonStyles(model)

		model.headlineBodyMoleculeModel?.let { headlineBodyMoleculeModel ->
			headlineBody.applyStyle(headlineBodyMoleculeModel)
		}

		model.linkAtomModel?.let { linkAtomModel ->
			link.applyStyle(linkAtomModel)
		}
	}

	private fun configureView(context: Context) {
		(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
			.inflate(R.layout.headline_body_link_molecule, this, true)
		this.init()
	}

	private fun init() {
		// The headline_body and link ids must exist in the inflated layout so both lateinit fields
		// get a view.
		headlineBody = findViewById(R.id.headline_body)
		link = findViewById(R.id.link)
	}
}
