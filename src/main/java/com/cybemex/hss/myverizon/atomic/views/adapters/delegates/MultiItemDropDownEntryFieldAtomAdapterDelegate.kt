/*
 * Supplies RecyclerView rows for molecules named "multiDropdown", compared without regard to case.
 * Unlike delegates built only with isList, it also passes an AtomicFormValidator, which may be
 * null, to the base class and to ViewHelper, so the dropdown is built with that validator. The
 * created view gets a fixed id and the holder finds it by that id. Each bind applies item-level
 * styling to the row first, then styles the dropdown from its
 * MultiItemDropDownEntryFieldAtomModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.MultiItemDropDownEntryFieldAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.MultiItemDropDownEntryFieldAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class MultiItemDropDownEntryFieldAtomAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName.equals("multiDropdown", true)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // Uses the inherited atomicFormValidator, so every view this delegate builds receives the
        // validator passed to the constructor. The !! throws if no view is returned.
        val view = ViewHelper.getView("multiDropdown", context, atomicFormValidator)!!
        // Must be set before wrapping, because MultiItemDropDownEntryFieldViewHolder locates the
        // dropdown by this id.
        view.id = R.id.multi_item_drop_down_entry_field_atom_adapter_delegate
        return MultiItemDropDownEntryFieldViewHolder(
            getDelegateViewWithMatchParentParams(context, view)
        )
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as MultiItemDropDownEntryFieldViewHolder).apply {
            // Fails with ClassCastException if a "multiDropdown" item holds another model class.
            val model = items[position].molecule as MultiItemDropDownEntryFieldAtomModel
            val item = items[position]
            applyItemLevelStyling(context, item, itemView)
            multiItemDropDown.applyStyle(model)
        }
    }

    class MultiItemDropDownEntryFieldViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val multiItemDropDown: MultiItemDropDownEntryFieldAtomView =
            itemView.findViewById(R.id.multi_item_drop_down_entry_field_atom_adapter_delegate)
    }
}
