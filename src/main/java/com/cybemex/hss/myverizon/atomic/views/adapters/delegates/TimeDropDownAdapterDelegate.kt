/*
 * Claims list entries whose molecule is named "timeDropdownEntryField" and shows each as a
 * TimeDropDownEntryFieldView. The view comes from ViewHelper.getView, which is given the
 * atomicFormValidator passed to this delegate. The view gets a fixed id and is wrapped by
 * getDelegateViewWithMatchParentParams, and the holder locates it again through that id. Binding
 * styles the item view, then applies the TimeDropDownEntryFieldAtomModel to the dropdown.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.TimeDropDownEntryFieldAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.TimeDropDownEntryFieldView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * Time Pick Drop Down Adapter Delegate
 */
class TimeDropDownAdapterDelegate(isList: Boolean, atomicFormValidator : AtomicFormValidator?) : BaseAdapterDelegate<List<DelegateModel>>(
        isList, atomicFormValidator
) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case-insensitive name test; a null molecule yields false rather than throwing.
        return items[position].molecule?.moleculeName.equals("timeDropdownEntryField", ignoreCase = true)
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val vh = holder as TimeDropDownEntryFieldViewHolder
        // Entries that pass isForViewType must hold a TimeDropDownEntryFieldAtomModel; any other
        // model throws ClassCastException.
        val currentObject = items[position].molecule as TimeDropDownEntryFieldAtomModel
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.dropDown.applyStyle(currentObject)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // Uses the same name string as isForViewType; the !! throws NullPointerException if
        // ViewHelper returns no view for it.
        val dropDownView = ViewHelper.getView("timeDropdownEntryField", context, atomicFormValidator)!!.apply {
            id = R.id.time_drop_down_adapter_delegate
        }
        return TimeDropDownEntryFieldViewHolder(getDelegateViewWithMatchParentParams(context, dropDownView))
    }

    class TimeDropDownEntryFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The property type drives findViewById's generic type, so a view of another class fails
         * here with ClassCastException.
         */
        val dropDown: TimeDropDownEntryFieldView = itemView.findViewById(R.id.time_drop_down_adapter_delegate)
    }
}
