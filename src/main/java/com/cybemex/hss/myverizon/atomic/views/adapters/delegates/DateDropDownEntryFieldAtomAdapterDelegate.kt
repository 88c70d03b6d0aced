/*
 * Binds rows whose molecule is named dateDropdownEntryField to a DateDropDownEntryFieldAtomView
 * that fills its parent. The optional form validator goes both to the base class and to the view
 * factory when the view is created. Each bind applies item-level styling and then the atom model,
 * with no caching, so every rebind restyles the view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.DateDropDownEntryFieldAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.DateDropDownEntryFieldAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class DateDropDownEntryFieldAtomAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean {
        // A null molecule or name gives false, and the name comparison ignores case.
        return items[position].molecule?.moleculeName?.equals("dateDropdownEntryField", ignoreCase = true) == true
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if no view exists for this name; the id set next is
        // what DateDropDownEntryFieldViewHolder looks up.
        val sspTextAtomView = ViewHelper.getView("dateDropdownEntryField", context, atomicFormValidator)!!
        sspTextAtomView.id =
                R.id.date_drop_down_entry_field_atom_adapter_delegate

        return DateDropDownEntryFieldViewHolder(
                getDelegateViewWithMatchParentParams(
                        context,
                        sspTextAtomView
                )
        )
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as DateDropDownEntryFieldViewHolder
        // Throws ClassCastException if a row with this name carries another model type.
        val atomModel = items[position].molecule as DateDropDownEntryFieldAtomModel
        val delegateModel = items[position]
        viewHolder.apply {
            applyItemLevelStyling(context, delegateModel, itemView)
            dropDown.applyStyle(atomModel)
        }
    }

    class DateDropDownEntryFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dropDown: DateDropDownEntryFieldAtomView =
                itemView.findViewById(R.id.date_drop_down_entry_field_atom_adapter_delegate)
    }
}
