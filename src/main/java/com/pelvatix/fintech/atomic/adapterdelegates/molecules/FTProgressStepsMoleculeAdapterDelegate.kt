/*
 * Turns "ftProgressStepsMolecule" molecules into RecyclerView rows. isForViewType picks rows by
 * molecule name. onCreateViewHolder builds that molecule through ViewHelper and tags it with a
 * fixed id. onBindViewHolder casts the row's model and styles the view the holder stored when it
 * was created.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTProgressStepsMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTProgressStepsMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTProgressStepsMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // This name and the one passed to ViewHelper.getView are the same string, and ignoreCase
        // lets a name such as "FTProgressStepsMolecule" still match.
        return items[position].molecule?.moleculeName?.equals(
            "ftProgressStepsMolecule",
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
        // A holder or molecule of another type throws ClassCastException here. The holder found
        // its view once at creation, so binding does no lookup.
        holder as FTProgressStepsMoleculeViewHolder
        val model: FTProgressStepsMoleculeModel = items[position].molecule as FTProgressStepsMoleculeModel
        applyItemLevelStyling(context, items[position], holder.itemView)
        holder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView(
            "ftProgressStepsMolecule",
            context
        )!!
        // The holder class reads the view back by this id.
        view.id = R.id.ft_progress_steps_molecule_adapter_delegate
        return FTProgressStepsMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class FTProgressStepsMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FTProgressStepsMoleculeView = itemView.findViewById(R.id.ft_progress_steps_molecule_adapter_delegate)
    }
}
