/*
 * Turns "ftProgressBar" molecules into RecyclerView rows in three steps. isForViewType picks rows
 * by molecule name. onCreateViewHolder builds the view by name and sets its id. onBindViewHolder
 * applies item styling and then styles the view from its model.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTProgressBarMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTProgressBarMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTProgressBarMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    /**
     * Returns false rather than throwing when the molecule or its name is null, and ignores case
     * in the comparison.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals(
            "ftProgressBar",
            ignoreCase = true
        ) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as FTProgressBarMoleculeViewHolder
        val model: FTProgressBarMoleculeModel = items[position].molecule as FTProgressBarMoleculeModel
        // Item-level styling goes on the outer itemView built by
        // getDelegateViewWithMatchParentParams, while applyStyle works on the inner molecule view.
        applyItemLevelStyling(context, items[position], holder.itemView)
        holder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView(
            "ftProgressBar",
            context
        )!!
        // This must match the id that FTProgressBarMoleculeViewHolder looks up. Otherwise
        // findViewById returns null and setting the non-null view property fails.
        view.id = R.id.ft_progress_bar_molecule_adapter_delegate
        return FTProgressBarMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class FTProgressBarMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FTProgressBarMoleculeView = itemView.findViewById(R.id.ft_progress_bar_molecule_adapter_delegate)
    }
}
