/*
 * Displays DelegateModel items whose molecule is named heart, ignoring case, as a HeartAtomView in
 * a list adapter. At creation, the view from ViewHelper gets a fixed id and wrap-content params.
 * HeartAtomViewHolder finds the view by that id. Binding applies item-level styling to the wrapper
 * and the HeartAtomModel to the heart view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.HeartAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.HeartAtomView

/**
 * Heart adapter delegate.
 */

open class HeartAtomAdapterDelegate(isList: Boolean) :
	BaseAdapterDelegate<List<DelegateModel>>(isList) {
	override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
		val molecule = items[position].molecule
		// Returns false for a null molecule. "Heart" or "HEART" also match.
		return molecule?.moleculeName.equals("heart", true)
	}

	override fun onBindViewHolder(
		context: Context,
		items: List<DelegateModel>,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: List<Any>
	) {
		// The casts succeed only when isForViewType matched this item.
		val viewHolder = holder as HeartAtomViewHolder
		val molecule = items[position].molecule as HeartAtomModel
		val model = items[position]
		applyItemLevelStyling(context, model, holder.itemView)
		viewHolder.heart.applyStyle(molecule)
	}

	override fun onCreateViewHolder(
		context: Context,
		items: List<DelegateModel>,
		parent: ViewGroup
	): RecyclerView.ViewHolder? {
		val view = ViewHelper.getView("heart", context)
		// A null view throws here. Setting the id before wrapping lets the holder find the heart
		// inside the wrapper.
		view!!.id = R.id.heart_atom_adapter_delegate
		val delegateView = getDelegateViewWithWrapContentParams(context, view)
		return HeartAtomViewHolder(delegateView)
	}

	class HeartAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val heart: HeartAtomView = itemView.findViewById(R.id.heart_atom_adapter_delegate)
	}
}
