/*
 * Shows molecules named "notificationXButton", with case ignored, as RecyclerView rows holding a
 * NotificationCloseButtonMoleculeView. It follows the same create-then-bind path as the other
 * delegates: ViewHelper builds the view, the view is tagged with a fixed id and wrapped, and
 * MoleculeViewHolder finds it by that id. Unlike the match-parent delegates, it wraps the view
 * with wrap-content params. Binding applies item-level styling first, then the
 * NotificationCloseButtonMoleculeModel style.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.NotificationCloseButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.NotificationCloseButtonMoleculeView

open class NotificationCloseButtonMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName.equals("notificationXButton", true)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if no view is created for the name.
        val notifCloseBtnView = ViewHelper.getView("notificationXButton", context)!!
        // MoleculeViewHolder finds the button by this id, so the id must be set before the holder
        // is built.
        notifCloseBtnView.id = R.id.notification_close_btn_molecule_adapter_delegate
        val moleculeViewHolder = MoleculeViewHolder(
            getDelegateViewWithWrapContentParams(
                context,
                notifCloseBtnView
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
        // A name match that carries a different model class throws ClassCastException here.
        val molecule = items[position].molecule as NotificationCloseButtonMoleculeModel
        val delegateModel = items[position]
        viewHolder.apply {
            applyItemLevelStyling(context, delegateModel, itemView)
            view.applyStyle(molecule)
        }
    }

    /**
     * This nested MoleculeViewHolder is separate from the class of the same name in
     * NotificationMoleculeAdapterDelegate, and each looks up its own id.
     */
    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: NotificationCloseButtonMoleculeView =
            itemView.findViewById(R.id.notification_close_btn_molecule_adapter_delegate)
    }
}
