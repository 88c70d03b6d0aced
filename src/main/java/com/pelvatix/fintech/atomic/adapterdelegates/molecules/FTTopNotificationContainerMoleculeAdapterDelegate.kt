/*
 * Connects the "ftTopNotificationContainer" molecule to a delegate-driven RecyclerView adapter. It
 * does this by creating an FTTopNotificationContainerMoleculeView, tagging it with an id, and
 * styling it from FTTopNotificationContainerModel when a row is bound. Unlike the card delegates,
 * it takes no AtomicFormValidator, so ViewHelper.getView is called with only a name and a context.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.views.molecules.FTTopNotificationContainerMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTTopNotificationContainerMoleculeAdapterDelegate : BaseAdapterDelegate<List<DelegateModel>> {
    constructor(isList: Boolean) : super(isList)

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        val molecule = items[position].molecule
        return molecule?.let {
            // Case-insensitive match. A null molecule or name makes the expression null, and the
            // elvis operator turns that into false.
            molecule.moleculeName?.equals("ftTopNotificationContainer", ignoreCase = true)
        } ?: false
    }

    override fun onBindViewHolder(
        context: Context, items: List<DelegateModel>, position: Int,
        holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        // The holder must have come from onCreateViewHolder and the molecule must be
        // FTTopNotificationContainerModel. Otherwise the cast throws.
        val viewHolder = holder as FtNotificationContainerMoleculeViewHolder
        val model = items[position].molecule as FTTopNotificationContainerModel
        val delegate = items[position]
        applyItemLevelStyling(context, delegate, viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper returns null for this name.
        val view = ViewHelper.getView("ftTopNotificationContainer", context)!!
        // The holder's findViewById depends on this id. findViewById also checks the view itself,
        // not only its children.
        view.id = R.id.ft_top_notification_container_adapter_delegate
        return FtNotificationContainerMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class FtNotificationContainerMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val view =
            itemView.findViewById<View>(R.id.ft_top_notification_container_adapter_delegate) as FTTopNotificationContainerMoleculeView
    }
}
