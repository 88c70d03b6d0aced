/*
 * Binds list items whose molecule is named "list2CTxtPrc1" to a
 * ListTwoColumnPriceDescriptionMoleculeView inside a RecyclerView. The recycler first asks
 * isForViewType to claim a position, then calls onCreateViewHolder to build the view and
 * onBindViewHolder to fill it. Creation and lookup share one resource id: onCreateViewHolder tags
 * the created view with it and the view holder finds the molecule view by it, so the two must stay
 * the same.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnPriceDescriptionMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListTwoColumnPriceDescriptionMoleculeView

open class ListTwoColumnPriceDescriptionMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Matching ignores case, so "LIST2CTXTPRC1" also matches. A missing molecule or name
        // yields null, which the == true comparison turns into false.
        return items[position].molecule?.moleculeName?.equals("list2CTxtPrc1", true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts throw ClassCastException unless the holder came from this delegate's
        // onCreateViewHolder and the item's molecule is a
        // ListTwoColumnPriceDescriptionMoleculeModel.
        val viewHolderAdapter = holder as ListTwoColumnPriceDescriptionMoleculeViewHolder
        val molecule = items[position].molecule as ListTwoColumnPriceDescriptionMoleculeModel
        val itemLevelStyling = items[position]

        applyItemLevelStyling(context, itemLevelStyling, viewHolderAdapter.itemView)

        viewHolderAdapter.listTwoColumnPriceDescriptionMoleculeView.apply {
            applyStyle(molecule)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("list2CTxtPrc1", context)!!.apply {
            id = R.id.list_two_column_price_description_molecule_adapter_delegate
        }
        return ListTwoColumnPriceDescriptionMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class ListTwoColumnPriceDescriptionMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val listTwoColumnPriceDescriptionMoleculeView: ListTwoColumnPriceDescriptionMoleculeView =
            itemView.findViewById(R.id.list_two_column_price_description_molecule_adapter_delegate)
    }
}
