/*
 * Shows molecules named listStoreLocator in a list adapter. isForViewType picks positions by
 * molecule name, and onCreateViewHolder inflates the view through ViewHelper and gives it the id
 * the holder searches for. onBindViewHolder styles the row container first and then the molecule
 * view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListStoreLocatorMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListStoreLocatorMoleculeView

class ListStoreLocatorMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class ListStoreLocatorMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Relies on the id that onCreateViewHolder assigns before constructing this holder.
         */
        val moleculeView: ListStoreLocatorMoleculeView = itemView.findViewById(R.id.list_store_locator_molecule_adapter_delegate)

    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The comparison ignores case, so listStoreLocator and LISTSTORELOCATOR both match; items
        // with no molecule or no name yield false.
        return items[position].molecule?.moleculeName?.equals("listStoreLocator", ignoreCase = true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val delegateView = ViewHelper.getView("listStoreLocator", context)!!
        delegateView.id = R.id.list_store_locator_molecule_adapter_delegate
        return ListStoreLocatorMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, delegateView))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ListStoreLocatorMoleculeViewHolder
        // Throws if the molecule at this position is of another type, so this delegate must only
        // be handed positions it claimed in isForViewType.
        val model = items[position].molecule as ListStoreLocatorMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(model)

    }
}
