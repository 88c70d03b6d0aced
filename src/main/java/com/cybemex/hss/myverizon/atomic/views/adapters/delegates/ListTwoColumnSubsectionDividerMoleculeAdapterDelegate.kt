/*
 * Binds list items whose molecule is named "list2CSbscDiv" to a
 * ListTwoColumnSubsectionDividerMoleculeView in a RecyclerView. isForViewType claims the position,
 * onCreateViewHolder builds and tags the view, and onBindViewHolder styles the row and then the
 * molecule. An item whose style is ListItemStyle.NULL is given ListItemStyle.TALLDIVIDER, so these
 * rows get a tall divider unless the data sets another style.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnSubsectionDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListTwoColumnSubsectionDividerMoleculeView

open class ListTwoColumnSubsectionDividerMoleculeAdapterDelegate (isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("list2CSbscDiv", true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolderAdapter = holder as ListTwoColumnSubsectionDividerMoleculeViewHolder
        val molecule = items[position].molecule as ListTwoColumnSubsectionDividerMoleculeModel
        // The default is written into the list's DelegateModel itself, so it persists. For
        // example, a NULL item becomes TALLDIVIDER on its first bind and keeps that style on every
        // rebind. Any other style is left as given.
        items[position].apply {
            if (this.style == ListItemStyle.NULL) {
                this.style = ListItemStyle.TALLDIVIDER
            }
        }
        // Re-reading items[position] returns the object just updated, so applyItemLevelStyling
        // sees the defaulted style.
        val itemLevelStyling = items[position]

        applyItemLevelStyling(context, itemLevelStyling, viewHolderAdapter.itemView)

        viewHolderAdapter.listTwoColumnSubsectionDividerMoleculeView.apply {
            applyStyle(molecule)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("list2CSbscDiv", context)!!.apply {
            id = R.id.list_two_column_subsection_divider_molecule_adapter_delegate
        }
        return ListTwoColumnSubsectionDividerMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                view
            )
        )
    }

    class ListTwoColumnSubsectionDividerMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById checks the item view itself before its children, so the lookup finds the
         * tagged view whether it is the item view or a descendant of it.
         */
        val listTwoColumnSubsectionDividerMoleculeView: ListTwoColumnSubsectionDividerMoleculeView =
            itemView.findViewById(R.id.list_two_column_subsection_divider_molecule_adapter_delegate)
    }
}
