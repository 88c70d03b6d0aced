/*
 * Binds list entries whose molecule is named "tags", ignoring case, to a tags-list view that
 * ViewHelper creates. onCreateViewHolder gives that view a fixed id, and
 * TagsListMoleculeViewHolder finds the view again by the same id. Each bind first styles the item
 * from its wrapper and then applies the TagsListMoleculeModel to the view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.TagsListMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.TagsListMoleculeView

open class TagsListMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName.equals("tags", true)

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("tags", context)?.apply {
            id = R.id.tag_list_molecule_adapter_delegate
        }

        // The non-null assertion throws if ViewHelper returns no view for "tags".
        return TagsListMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view!!))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as TagsListMoleculeViewHolder
        // This cast holds only because isForViewType matched "tags".
        val tagListModel = items[position].molecule as TagsListMoleculeModel
        val wrapperModel = items[position]
        // The wrapper's item-level styling goes on itemView before the molecule view gets its own
        // style.
        applyItemLevelStyling(context, wrapperModel, holder.itemView)
        holder.view.applyStyle(tagListModel)
    }

    class TagsListMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Relies on the id set in onCreateViewHolder. A mismatch makes this lookup return null and
         * fail the non-null property.
         */
        val view: TagsListMoleculeView =
            itemView.findViewById(R.id.tag_list_molecule_adapter_delegate)
    }
}
