/*
 * Renders search text field molecules inside a delegate-based RecyclerView adapter. isForViewType
 * claims a row when its molecule name is searchtextfield in any case. onCreateViewHolder builds
 * the view through the shared view helper and tags it with a fixed id, and the view holder finds
 * the view again by that id. onBindViewHolder then styles the row container first and the field
 * second, both from the row's model.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.SearchTextFieldMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.SearchTextFieldMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class SearchTextFieldMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {


    /**
     * A row with no molecule or no molecule name yields false, so it falls through to another
     * delegate.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int) =
        items[position].molecule?.moleculeName?.equals("searchtextfield", true) ?: false

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts rely on isForViewType having matched this row, so the holder came from
        // onCreateViewHolder here and the molecule is a search text field model.
        val viewHolder = holder as SearchTextFieldAtomViewHolder
        val model = items[position].molecule as SearchTextFieldMoleculeModel

        applyItemLevelStyling(context,items[position],viewHolder.itemView)
        viewHolder.view.applyStyle(model)

    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val organismView = ViewHelper.getView(
            "searchTextField",
            context,
            atomicFormValidator
        )!!
        organismView.id = R.id.search_text_field_atom_adapter_delegate
        return SearchTextFieldAtomViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                organismView
            )
        )
    }

    class SearchTextFieldAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val view: SearchTextFieldMoleculeView = itemView.findViewById(R.id.search_text_field_atom_adapter_delegate)
    }
}
