/*
 * Binds list entries whose molecule is named "tag", ignoring case, to a tag view built by
 * ViewHelper. The view holder finds that view by the id set in onCreateViewHolder. Binding applies
 * the wrapper's item-level styling first and then the tag model's style.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.TagMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.TagMoleculeView

open class TagMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName.equals("tag", true)

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view= ViewHelper.getView("tag", context)?.apply {
            id = R.id.tag_molecule_adapter_delegate
        }

        // The non-null assertion throws if ViewHelper has no view registered for "tag".
        return MoleculeViewHolder(getDelegateViewWithMatchParentParams(context,view!!))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as MoleculeViewHolder
        // This cast relies on isForViewType having matched, so any other model type under this
        // name throws here.
        val model = items[position].molecule as TagMoleculeModel
        val wrapperModel = items[position]
        applyItemLevelStyling(context, wrapperModel, holder.itemView)
        holder.view.applyStyle(model)
    }

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks the view up by the same id assigned in onCreateViewHolder, so the two ids must
         * stay in step.
         */
        val view: TagMoleculeView= itemView.findViewById(R.id.tag_molecule_adapter_delegate)
    }
}
