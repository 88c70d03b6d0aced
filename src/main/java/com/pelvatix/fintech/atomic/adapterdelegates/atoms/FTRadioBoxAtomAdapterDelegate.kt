/*
 * Shows radio box atoms in a RecyclerView list of DelegateModel items. isForViewType claims rows
 * whose molecule is named ftRadioBox, and onCreateViewHolder builds an FTRadioBoxAtomView through
 * ViewHelper and wraps it with wrap-content params. onBindViewHolder then styles the row and the
 * atom from the item's RadioBoxAtomModel. The holder finds the atom again by the id set at
 * creation, so that id links creation and binding.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.views.atoms.FTRadioBoxAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioBoxAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTRadioBoxAtomAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class FTRadioBoxAtomViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val view: FTRadioBoxAtomView = itemView.findViewById(
            R.id.ft_radio_box_atom_adapter_delegate
        )
    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The name match ignores case, so "FTRadioBox" also matches; a null molecule or name
        // yields false.
        return items[position].molecule?.moleculeName?.equals("ftRadioBox", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as FTRadioBoxAtomViewHolder).apply {
            // Throws ClassCastException if an item named ftRadioBox carries another model type.
            val model = items[position].molecule as RadioBoxAtomModel
            applyItemLevelStyling(context, items[position], itemView)
            view.applyStyle(model)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = ViewHelper.getView("ftRadioBox", context) as FTRadioBoxAtomView
        view.id = R.id.ft_radio_box_atom_adapter_delegate
        return FTRadioBoxAtomViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }

}
