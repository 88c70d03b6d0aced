/*
 * Lets a delegate-driven RecyclerView show items whose molecule name is "ftSpinner". For a
 * matching position, ViewHelper builds a spinner view, which is tagged with a fixed id and wrapped
 * with match-parent sizing. Binding then styles that view from the item's model. The holder finds
 * the spinner by that id, so creation must set the id before the holder is built.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FtSpinnerMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FtSpinnerMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTSpinnerMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    class FtSpinnerMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FtSpinnerMoleculeView =
            itemView.findViewById(R.id.ft_spinner_adapter_delegate)
    }


    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Matches regardless of case. A null molecule or name never matches.
        return items[position].molecule?.moleculeName.equals(
            "ftSpinner",
            true
        )
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = holder as FtSpinnerMoleculeViewHolder
        // Throws ClassCastException if a molecule named "ftSpinner" is not this model class.
        val model = items[position].molecule as FtSpinnerMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, vh.itemView)
        vh.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper returns no view for this name.
        val view = ViewHelper.getView("ftSpinner", context)!!
        view.id = R.id.ft_spinner_adapter_delegate
        val delegateView = getDelegateViewWithMatchParentParams(context, view)
        return FtSpinnerMoleculeViewHolder(delegateView)
    }
}
