/*
 * Renders DelegateModel items whose molecule is named headlineBody, ignoring case, as a
 * HeadlineBodyMoleculeView in a list adapter. onCreateViewHolder gets the view from ViewHelper,
 * gives it a fixed id and wraps it with wrap-content params. MoleculeViewHolder finds the view
 * again by that id. onBindViewHolder styles the wrapper from the DelegateModel and the view from
 * the molecule model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView

/**
 * Headline and body molecule adapter delegate.
 */

open class HeadlineBodyMoleculeAdapterDelegate(isList: Boolean) :
	BaseAdapterDelegate<List<DelegateModel>>(isList) {
	override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
		val molecule = items[position].molecule
		// A null molecule gives false, so items without a molecule fall through to other
		// delegates.
		return molecule?.moleculeName.equals("headlineBody", true)
	}

	override fun onBindViewHolder(
		context: Context,
		items: List<DelegateModel>,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: List<Any>
	) {
		// The casts hold only when isForViewType matched this position. Payloads are ignored.
		val viewHolder = holder as MoleculeViewHolder
		val molecule = items[position].molecule as HeadlineBodyMoleculeModel
		val model = items[position]
		applyItemLevelStyling(context, model, holder.itemView)
		viewHolder.view.applyStyle(molecule)
	}

	override fun onCreateViewHolder(
		context: Context,
		items: List<DelegateModel>,
		parent: ViewGroup
	): RecyclerView.ViewHolder? {
		val view = ViewHelper.getView("headlineBody", context)
		// A null view from ViewHelper throws here. The id is set before wrapping so that
		// MoleculeViewHolder can find the view.
		view!!.id = R.id.headline_body_molecule_adapter_delegate
		val delegateView = getDelegateViewWithWrapContentParams(context, view)
		return MoleculeViewHolder(delegateView)
	}

	class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val view: HeadlineBodyMoleculeView =
			itemView.findViewById(R.id.headline_body_molecule_adapter_delegate)
	}
}
