/*
 * Lets a delegate-driven RecyclerView show items named "copyLabelSecure" or "copyLabel" with a
 * single view type. Both names are matched ignoring case. Both get the view built for
 * "copyLabelSecure" and both are bound as FTShowCopyLabelSecureMoleculeModel. The view goes to the
 * holder without a wrapper, carrying the id the holder uses to find it.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTShowCopyLabelSecureMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTShowCopyLabelSecureMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTShowCopyLabelSecureMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        val moleculeName = items[position].molecule?.moleculeName
        // Either name selects this delegate. A null molecule or name makes both checks false.
        if (moleculeName.equals("copyLabelSecure", true))
            return true
        if(moleculeName.equals("copyLabel", true))
            return true
        return false
    }


    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = holder as FTShowCopyLabelSecureMoleculeViewHolder
        val model = items[position].molecule as FTShowCopyLabelSecureMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, vh.itemView)
        vh.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // Always asks for the "copyLabelSecure" view, even when the item is named "copyLabel". The
        // !! throws if ViewHelper returns null.
        val view = ViewHelper.getView("copyLabelSecure", context)!!
        view.id = R.id.ft_show_copy_label_secure_adapter_delegate
        return FTShowCopyLabelSecureMoleculeViewHolder(view)
    }

    class FTShowCopyLabelSecureMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The view is the holder's own root here, and findViewById returns the root itself when
         * its id matches.
         */
        val view: FTShowCopyLabelSecureMoleculeView =
            itemView.findViewById(R.id.ft_show_copy_label_secure_adapter_delegate)
    }
}
