/*
 * Turns "ftNotification" molecules into RecyclerView rows for a delegate-based adapter.
 * isForViewType claims a row by its molecule name. onCreateViewHolder builds the view and tags it
 * with a fixed id, and the holder looks the view up by that id. onBindViewHolder casts the row's
 * model, writes the row position into an add/remove close action, and styles the view from the
 * model.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.actions.FTAddRemoveMoleculeActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTNotificationMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTNotificationMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    /**
     * The name is matched ignoring case, and a row whose molecule or moleculeName is null gives
     * false instead of throwing.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals(
            "ftNotification",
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
        holder as FtNotificationMoleculeViewHolder
        val model: FTNotificationMoleculeModel = items[position].molecule as FTNotificationMoleculeModel
        // This runs on every bind, so the close action always carries the row's current adapter
        // position, even after the holder is recycled. It runs before applyStyle, so the view is
        // styled from the updated model.
        if (model.closeAction is FTAddRemoveMoleculeActionModel) {
            (model.closeAction as? FTAddRemoveMoleculeActionModel)?.index = position
        }
        applyItemLevelStyling(context, items[position], holder.itemView)
        holder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView(
            "ftNotification",
            context
        )!!
        // The holder finds the view by this id, so the id has to be set before the holder is
        // built.
        view.id = R.id.ft_notification_adapter_delegate
        return FtNotificationMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class FtNotificationMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FTNotificationMoleculeView = itemView.findViewById(R.id.ft_notification_adapter_delegate)
    }
}
