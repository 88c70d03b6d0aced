/*
 * Claims entries whose molecule is named "toggle" and renders each with a ToggleAtomView. The view
 * comes from ViewHelper.getView with this delegate's atomicFormValidator and is wrapped by
 * getDelegateViewWithWrapContentParams. No id is assigned here, so the holder's lookup depends on
 * an id already present on the view or the wrapper. Binding styles the item view, then applies the
 * ToggleAtomModel to the toggle.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.ToggleAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class ToggleAtomAdapterDelegate(isList: Boolean, atomicFormValidator : AtomicFormValidator?) : BaseAdapterDelegate<List<DelegateModel>>(
        isList, atomicFormValidator
) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case-insensitive match; a null molecule gives false.
        return items[position].molecule?.moleculeName.equals("toggle", ignoreCase = true)
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val vh = holder as ToggleAtomViewHolder
        // Entries named "toggle" must hold a ToggleAtomModel, or this throws ClassCastException.
        val currentObject = items[position].molecule as ToggleAtomModel
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.toggle.applyStyle(currentObject)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if ViewHelper returns null for "toggle".
        val toggle = ViewHelper.getView("toggle", context, atomicFormValidator)!!
        return ToggleAtomViewHolder(getDelegateViewWithWrapContentParams(context, toggle))
    }

    class ToggleAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Declared var, so it can be replaced after construction; it starts as the descendant
         * carrying R.id.toggle_atom_adapter_delegate.
         */
        var toggle: ToggleAtomView = itemView.findViewById(R.id.toggle_atom_adapter_delegate)
    }

}
