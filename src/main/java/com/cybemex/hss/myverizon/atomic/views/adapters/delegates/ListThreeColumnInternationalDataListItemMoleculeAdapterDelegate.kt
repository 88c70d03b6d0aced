/*
 * Shows list items whose molecule is named list3CIntData as a three-column international data row.
 * isForViewType claims an item by that name, ignoring case. onCreateViewHolder builds the row and
 * gives it a fixed id, and the nested holder finds the molecule view by that id. onBindViewHolder
 * applies item-level styling to the row and then the molecule's own style, and it leaves the
 * item's style unchanged.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnInternationalDataListItemMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListThreeColumnInternationalDataListItemMoleculeView

open class ListThreeColumnInternationalDataListItemMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Returns false when the molecule or its name is null; "LIST3CINTDATA" matches because
        // case is ignored.
        return items[position].molecule?.moleculeName?.equals("list3CIntData", true) ?: false
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws if no view is produced for this name.
        val lineView = ViewHelper.getView("list3CIntData", context)!!
        // The holder's initializer looks up this id, so the id has to be set before the holder is
        // created.
        lineView.id = R.id.list_three_column_international_data_list_item_molecule_adapter_delegate
        return ListThreeColumnInternationalDataListItemMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, lineView))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as ListThreeColumnInternationalDataListItemMoleculeViewHolder
        // The casts require a holder made by this delegate and an international data list item
        // model; any other type throws ClassCastException.
        val moleculeModel = items[position].molecule as ListThreeColumnInternationalDataListItemMoleculeModel

        val model = items[position]
        val delegateView = viewHolder.itemView
        // Row-level styling is applied to the item view before the molecule view styles its own
        // content.
        applyItemLevelStyling(context, model, delegateView)
        viewHolder.listThreeColumnInternationalDataListItemMoleculeView.applyStyle(moleculeModel)
    }

    /**
     * The molecule view is resolved once here, so each rebind reuses it without another lookup.
     */
    class ListThreeColumnInternationalDataListItemMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val listThreeColumnInternationalDataListItemMoleculeView: ListThreeColumnInternationalDataListItemMoleculeView = view.findViewById(R.id.list_three_column_international_data_list_item_molecule_adapter_delegate)
    }
}
