/*
 * Turns "ftNumberedLabelList" molecules into RecyclerView rows. The adapter asks isForViewType
 * whether a row's molecule name matches. onCreateViewHolder then builds the view by that name and
 * tags it with a fixed id, and the holder finds the view through that id. onBindViewHolder applies
 * the row-level styling and hands the cast model to the view. The form validator is only passed on
 * to the base class, not to ViewHelper.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTNumberedLabelListMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTNumberedLabelListMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTNumberedLabelListMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match ignores case, and a null molecule or name gives false.
        return items[position].molecule?.moleculeName?.equals(
            "ftNumberedLabelList",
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
        // Both casts throw ClassCastException if a row this delegate claimed holds another model
        // type, or if the holder came from another delegate.
        holder as FTNumberedLabelListMoleculeViewHolder
        val model: FTNumberedLabelListMoleculeModel = items[position].molecule as FTNumberedLabelListMoleculeModel
        applyItemLevelStyling(context, items[position], holder.itemView)
        holder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper returns null for this name.
        val view = ViewHelper.getView(
            "ftNumberedLabelList",
            context
        )!!
        view.id = R.id.ft_numbered_label_list_molecule_adapter_delegate
        return FTNumberedLabelListMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class FTNumberedLabelListMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FTNumberedLabelListMoleculeView = itemView.findViewById(R.id.ft_numbered_label_list_molecule_adapter_delegate)
    }
}
