/*
 * Binds list items whose molecule is named "list2CTxtPrc2" to a
 * ListTwoColumnPriceDetailsMoleculeView in a RecyclerView. isForViewType claims the position,
 * onCreateViewHolder builds and tags the view, and onBindViewHolder applies item-level styling and
 * then the molecule's own style. Before styling, it writes a default style back into the shared
 * DelegateModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnsPriceDetailsMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListTwoColumnPriceDetailsMoleculeView

open class ListTwoColumnPriceDetailsMoleculeAdapterDelegate (isList: Boolean)
    : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("list2CTxtPrc2", true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolderAdapter = holder as ListTwoColumnPriceDetailsMoleculeViewHolder
        // apply returns the same DelegateModel, so the change from NULL to NONE is made on the
        // list's own item and stays for later binds. It must run before applyItemLevelStyling so
        // that call never sees NULL.
        val itemLevelStyling = items[position].apply {
            if (this.style == ListItemStyle.NULL) {
                this.style = ListItemStyle.NONE
            }
        }
        val molecule =
            itemLevelStyling.molecule as ListTwoColumnsPriceDetailsMoleculeModel

        applyItemLevelStyling(context, itemLevelStyling, viewHolderAdapter.itemView)

        viewHolderAdapter.listTwoColumnPriceDetailsMoleculeView.apply {
            applyStyle(molecule)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if ViewHelper returns no view for this name. The id
        // set here is the one the view holder's findViewById looks up.
        val view = ViewHelper.getView("list2CTxtPrc2", context)!!.apply {
            id = R.id.list_two_column_price_details_molecule_adapter_delegate
        }
        return ListTwoColumnPriceDetailsMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                view
            )
        )
    }

    class ListTwoColumnPriceDetailsMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val listTwoColumnPriceDetailsMoleculeView: ListTwoColumnPriceDetailsMoleculeView =
            itemView.findViewById(R.id.list_two_column_price_details_molecule_adapter_delegate)
    }
}
