/*
 * Maps molecules named "catalogListItem" to CatalogListItemView rows in a recycler list. It
 * decides which rows it owns by name, builds the view through ViewHelper, and restyles it from the
 * item on every bind.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.CatalogListItemModel
import com.pelvatix.neon.views.molecules.CatalogListItemView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class CatalogListItemAdapterDelegate(isList:Boolean): BaseAdapterDelegate<List<DelegateModel>>(isList){
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("catalogListItem",true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as CatalogListItemViewHolder
        // Throws ClassCastException if the molecule under the matched name is not a
        // CatalogListItemModel.
        val item = items[position].molecule as CatalogListItemModel
        val delegateModel = items[position]
        val view = viewHolder.itemView
        // Runs before applyStyle, so any property both calls set ends with the molecule's value.
        applyItemLevelStyling(context, delegateModel, view)
        viewHolder.view.applyStyle(item)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! turns a null result from ViewHelper into a NullPointerException at creation time.
        val view = ViewHelper.getView("catalogListItem",context)!!
        view.id = R.id.catalog_list_item_adapter_delegate
        return CatalogListItemViewHolder(getDelegateViewWithMatchParentParams(context,view))
    }

    class CatalogListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * Resolved once when the holder is built, so binds reuse it without another lookup. If no
         * view carries the id, assigning null to this non-null property fails here.
         */
        val view: CatalogListItemView = itemView.findViewById<CatalogListItemView>(R.id.catalog_list_item_adapter_delegate)
    }
}
