/*
 * Displays DelegateModel items whose molecule is named image, ignoring case, as an ImageAtomView
 * in a list adapter. At creation, the view from ViewHelper gets a fixed id and wrap-content
 * params. ImageAtomViewHolder finds the view by that id. Binding applies item-level styling to the
 * wrapper and then the ImageAtomModel to the image view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView

/**
 * Image adapter delegate.
 */
open class ImageAtomAdapterDelegate(isList: Boolean) :
	BaseAdapterDelegate<List<DelegateModel>>(isList) {
	override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
		val molecule = items[position].molecule
		// Returns false for a null molecule. "Image" or "IMAGE" also match.
		return molecule?.moleculeName.equals("image", true)
	}

	override fun onBindViewHolder(
		context: Context,
		items: List<DelegateModel>,
		position: Int,
		holder: RecyclerView.ViewHolder,
		payloads: List<Any>
	) {
		// The casts succeed only when isForViewType matched this item.
		val viewHolder = holder as ImageAtomViewHolder
		val molecule = items[position].molecule as ImageAtomModel
		val model = items[position]
		applyItemLevelStyling(context, model, holder.itemView)
		viewHolder.image.applyStyle(molecule)
	}

	override fun onCreateViewHolder(
		context: Context,
		items: List<DelegateModel>,
		parent: ViewGroup
	): RecyclerView.ViewHolder? {
		val view = ViewHelper.getView("image", context)
		// A null view throws here. The id must be set before wrapping so that the holder can find
		// the image inside the wrapper.
		view!!.id = R.id.image_atom_adapter_delegate
		val delegateView = getDelegateViewWithWrapContentParams(context, view)
		return ImageAtomViewHolder(delegateView)
	}

	class ImageAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val image: ImageAtomView = itemView.findViewById(R.id.image_atom_adapter_delegate)
	}
}
