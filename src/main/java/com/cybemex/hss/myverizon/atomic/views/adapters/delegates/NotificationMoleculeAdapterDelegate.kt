/*
 * Routes three molecule names, "notification", "collapsableNotification" and
 * "pollingNotification", each compared without case, to one kind of RecyclerView row built around
 * a NotificationMoleculeView. onCreateViewHolder always builds the view registered under
 * "notification", whatever name the item had, then tags it with a fixed id and wraps it in
 * match-parent params. On bind, the item of each name is cast to NotificationMoleculeModel and
 * styled after item-level styling, so all three names must carry that model type or a subtype.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.NotificationMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.NotificationMoleculeView

open class NotificationMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Any one matching name is enough. For example, a molecule named "PollingNotification"
        // fails the first two checks and passes the third, while a null molecule fails all three.
        return items[position].molecule?.moleculeName.equals("notification", true)
                || items[position].molecule?.moleculeName.equals(
            "collapsableNotification",
            true
        )
                || items[position].molecule?.moleculeName.equals(
            "pollingNotification",
            true
        )
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // Builds the "notification" view even for collapsable or polling items, because one holder
        // type serves all three names. The !! throws if no view is returned.
        val notifView = ViewHelper.getView("notification", context)!!
        notifView.id = R.id.notification_molecule_adapter_delegate
        val moleculeViewHolder = MoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                notifView
            )
        )
        return moleculeViewHolder
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder: MoleculeViewHolder = holder as MoleculeViewHolder
        // Throws ClassCastException for any of the three names whose model is not a
        // NotificationMoleculeModel.
        val molecule = items[position].molecule as NotificationMoleculeModel
        val delegateModel = items[position]
        viewHolder.apply {
            applyItemLevelStyling(context, delegateModel, itemView)
            view.applyStyle(molecule)
        }
    }

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: NotificationMoleculeView =
            itemView.findViewById(R.id.notification_molecule_adapter_delegate)
    }
}
