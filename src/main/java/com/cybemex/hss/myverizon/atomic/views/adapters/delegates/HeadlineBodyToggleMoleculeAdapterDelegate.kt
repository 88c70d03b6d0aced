/*
 * Shows DelegateModel items whose molecule is named headlineBodyToggle, ignoring case, as a
 * HeadlineBodyToggleMoleculeView. The AtomicFormValidator given to the constructor goes to the
 * base class and from there into ViewHelper when the view is built. This delegate wraps the view
 * with match-parent params rather than wrap-content. The holder looks the view up by the id set at
 * creation. Binding styles the wrapper from the DelegateModel and then the toggle view from its
 * model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyToggleMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * HeadlineBodyToggle adapter delegate.
 */
open class HeadlineBodyToggleMoleculeAdapterDelegate(
	isList: Boolean,
	atomicFormValidator: AtomicFormValidator?
) :
	BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {
	override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
		val molecule = items[position].molecule
		// Returns false when the molecule is null. The name comparison ignores case.
		return molecule?.moleculeName.equals("headlineBodyToggle", true)
	}

	override fun onCreateViewHolder(
		context: Context,
		items: List<DelegateModel>,
		parent: ViewGroup
	): RecyclerView.ViewHolder? {
		// The validator may be null, as the constructor allows.
		val view = ViewHelper.getView(
			"headlineBodyToggle",
			context,
			atomicFormValidator
		)
		// A null view throws here. The id must be set before wrapping, because the holder's lookup
		// relies on it.
		view!!.id = R.id.headline_body_toggle_molecule_adapter_delegate
		val delegateView = getDelegateViewWithMatchParentParams(context, view)
		return HeadlineBodyToggleMoleculeViewHolder(delegateView)
	}

	override fun onBindViewHolder(
		context: Context,
		items: List<DelegateModel>,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: List<Any>
	) {
		// The casts assume isForViewType matched this position. Payloads are not used.
		val viewHolder = holder as HeadlineBodyToggleMoleculeViewHolder
		val molecule = items[position].molecule as HeadlineBodyToggleMoleculeModel
		val model = items[position]
		applyItemLevelStyling(context, model, holder.itemView)
		viewHolder.view.applyStyle(molecule)
	}

	class HeadlineBodyToggleMoleculeViewHolder(itemView: View) :
		RecyclerView.ViewHolder(itemView) {
		/**
		 * The view is generic over its model. This type argument matches the model that
		 * onBindViewHolder casts to.
		 */
		val view: HeadlineBodyToggleMoleculeView<HeadlineBodyToggleMoleculeModel> =
			itemView.findViewById<HeadlineBodyToggleMoleculeView<HeadlineBodyToggleMoleculeModel>>(
				R.id.headline_body_toggle_molecule_adapter_delegate)
	}
}
