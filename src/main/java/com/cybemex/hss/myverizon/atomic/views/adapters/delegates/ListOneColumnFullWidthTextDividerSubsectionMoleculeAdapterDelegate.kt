/*
 * Supplies the RecyclerView row for molecules named list1CTxtDiv3, as one delegate of a larger
 * adapter. The adapter asks isForViewType which delegate owns a position, calls onCreateViewHolder
 * to build the row once, and calls onBindViewHolder each time the row shows data. The holder finds
 * the molecule view again by the id set in onCreateViewHolder, so that id and the lookup must stay
 * the same. Binding may write a default style back into the shared DelegateModel before the base
 * class styles the row.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextDividerSubsectionMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.molecules.ListOneColumnFullWidthTextDividerSubsectionMoleculeView

open class ListOneColumnFullWidthTextDividerSubsectionMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * The name match ignores case, so "LIST1CTXTDIV3" also matches; a missing molecule or name
     * gives false instead of throwing.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int) =
        items[position].molecule?.moleculeName?.equals("list1CTxtDiv3",true) ?: false


    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
        ) {
        // Both casts throw ClassCastException if another row's holder or model reaches this
        // delegate, so isForViewType must only accept names backed by this model type.
        val viewHolder = holder as ListOneColumnFullWidthTextDividerSubsectionHolder
        val model = items[position].molecule as ListOneColumnFullWidthTextDividerSubsectionMoleculeModel
            // Only an unset style is replaced, so a style from data wins. The default is stored in
            // the list item and set before applyItemLevelStyling, so that call sees TALLDIVIDER.
            if(items[position].style == ListItemStyle.NULL){
                items[position].style = ListItemStyle.TALLDIVIDER
            }
            applyItemLevelStyling(context, items[position], viewHolder.itemView)
            viewHolder.listOneColumnFullWidthTextDividerSubsectionMoleculeView.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view = ListOneColumnFullWidthTextDividerSubsectionMoleculeView(context)
        // The holder's findViewById looks up this id, whether or not the returned view wraps this
        // one.
        view.id = R.id.list_one_column_full_width_text_divider_subsection_molecule_adapter_delegate
        return ListOneColumnFullWidthTextDividerSubsectionHolder(getDelegateViewWithMatchParentParams(context, view))

    }
    class ListOneColumnFullWidthTextDividerSubsectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val listOneColumnFullWidthTextDividerSubsectionMoleculeView: ListOneColumnFullWidthTextDividerSubsectionMoleculeView =
            view.findViewById(R.id.list_one_column_full_width_text_divider_subsection_molecule_adapter_delegate)
    }
}
