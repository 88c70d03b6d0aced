/*
 * Shows molecules named list3CBillChgDiv in a list adapter. isForViewType claims positions by
 * case-insensitive name, and onCreateViewHolder builds the view and sets the id that the holder
 * then looks up. onBindViewHolder casts the molecule, fills in a default row style, applies
 * item-level styling and finally styles the molecule view. The default is written into the shared
 * DelegateModel, so it lasts beyond one bind.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnBillChangesDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListThreeColumnBillChangesDividerMoleculeView

class ListThreeColumnBillChangesDividerMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class ListThreeColumnBillChangesDividerMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val listThreeColumnBillChangesDividerMoleculeView: ListThreeColumnBillChangesDividerMoleculeView = view.findViewById(R.id.list_three_column_bill_changes_divider_molecule_adapter_delegate)

    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("list3CBillChgDiv", ignoreCase = true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // ViewHelper is asked for the same name that isForViewType matches; a null result throws
        // at !!.
        val delegateView = ViewHelper.getView("list3CBillChgDiv", context)!!
        delegateView.id = R.id.list_three_column_bill_changes_divider_molecule_adapter_delegate
        return ListThreeColumnBillChangesDividerMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, delegateView))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ListThreeColumnBillChangesDividerMoleculeViewHolder
        val model = items[position].molecule as ListThreeColumnBillChangesDividerMoleculeModel
        val delegateModel = items[position]
        // An item whose style is NULL gets TALLDIVIDER before styling, so applyItemLevelStyling
        // receives a concrete style, while any style already set is left untouched. This mutates
        // the item inside items, so later binds see TALLDIVIDER and skip this branch.
        if (delegateModel.style == ListItemStyle.NULL) {
            delegateModel.style = ListItemStyle.TALLDIVIDER
        }
        applyItemLevelStyling(context, delegateModel, viewHolder.itemView)
        viewHolder.listThreeColumnBillChangesDividerMoleculeView.applyStyle(model)

    }
}
