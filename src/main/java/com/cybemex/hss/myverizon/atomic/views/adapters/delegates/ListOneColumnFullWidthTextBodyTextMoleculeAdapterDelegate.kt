/*
 * Provides RecyclerView rows for molecules named "list1CFWBdy". The molecule view is created
 * directly in onCreateViewHolder with a fixed id that the holder uses to find it. Each bind
 * applies item-level styling from the DelegateModel, followed by the molecule model's style.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.molecules.ListOneColumnFullWidthTextBodyTextMoleculeView

open class ListOneColumnFullWidthTextBodyTextMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case is ignored; a null molecule or moleculeName makes this false instead of null.
        return items[position].molecule?.moleculeName?.equals("list1CFWBdy",true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // Built without ViewHelper or a form validator; the base class is given only isList.
        val view = ListOneColumnFullWidthTextBodyTextMoleculeView(context)
        view.id = R.id.list_one_column_full_width_text_body_text_molecule_adapter_delegate
        return ListOneColumnFullWidthTextBodyTextMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))

    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder: ListOneColumnFullWidthTextBodyTextMoleculeViewHolder = holder as ListOneColumnFullWidthTextBodyTextMoleculeViewHolder
        // Throws ClassCastException if a holder or model of another delegate arrives, so it relies
        // on isForViewType claiming only matching names.
        val itemViewModel = items[position].molecule as ListOneColumnFullWidthTextBodyTextMoleculeModel
        val organism = items[position]
        //Apply margin if defined on atomic item
        applyItemLevelStyling(context, organism, viewHolder.itemView);
        viewHolder.listOneColumnFullWidthTextBodyTextMoleculeView.
                applyStyle(itemViewModel)
    }

    class ListOneColumnFullWidthTextBodyTextMoleculeViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up by the id assigned in onCreateViewHolder; findViewById includes itemView
         * itself, so the lookup holds whether or not the view was wrapped.
         */
        val listOneColumnFullWidthTextBodyTextMoleculeView : ListOneColumnFullWidthTextBodyTextMoleculeView =
                itemView.findViewById(R.id.list_one_column_full_width_text_body_text_molecule_adapter_delegate)
    }
}
