/*
 * Shows ftExpandableLabelListItem molecules as RecyclerView rows backed by
 * FTExpandableCardMoleculeView. The name test in isForViewType, the name passed to
 * ViewHelper.getView and the model cast in onBindViewHolder all refer to the same molecule. The id
 * set on the created view is the one the holder later searches for. A change to any of these must
 * be made in every place.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.models.molecules.FTExpandableCardMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTExpandableCardMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTExpandableCardMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList){

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or name gives false, and the comparison ignores case.
        return items[position].molecule?.moleculeName?.equals("ftExpandableLabelListItem",ignoreCase = true)?:false
    }
    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("ftExpandableLabelListItem", context)!!
        // This id must match the one in the holder's findViewById, or the holder's view lookup
        // fails.
        view.id = R.id.ft_tooltip_molecule_adapter_delegate
        return FTExpandableCardMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as FTExpandableCardMoleculeViewHolder
        val model: FTExpandableCardMoleculeModel = items[position].molecule as FTExpandableCardMoleculeModel
        applyItemLevelStyling(context, items[position], holder.itemView)
        holder.view.applyStyle(model)
    }

    class FTExpandableCardMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FTExpandableCardMoleculeView = itemView.findViewById(R.id.ft_tooltip_molecule_adapter_delegate)
    }
}
