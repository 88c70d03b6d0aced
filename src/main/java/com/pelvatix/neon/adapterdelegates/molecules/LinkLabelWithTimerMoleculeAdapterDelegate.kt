/*
 * Displays rows whose molecule is named linkLabelWithTimer. isForViewType selects those rows by
 * name, and onCreateViewHolder gets the view from ViewHelper and stamps it with an id that the
 * holder uses to find it again. onBindViewHolder casts the row's model and holder, applies
 * item-level styling to itemView, then hands the model to the view's applyStyle.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.LinkLabelWithTimerMoleculeModel
import com.pelvatix.neon.views.molecules.LinkLabelWithTimerMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class LinkLabelWithTimerMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    /**
     * The comparison ignores case, so "LinkLabelWithTimer" matches. A null molecule or name yields
     * false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("linkLabelWithTimer", true) ?: false

    override fun onBindViewHolder(
        context: Context, items: List<DelegateModel>,
        position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {

        // Throws ClassCastException if a row with this name holds some other model type.
        val molecule = items[position].molecule as LinkLabelWithTimerMoleculeModel
        val delegate = items[position]

        holder as LinkLabelWithTimerMoleculeViewHolder
        applyItemLevelStyling(context, delegate, holder.itemView)
        holder.view.applyStyle(molecule)

    }

    override fun onCreateViewHolder(
        context: Context, items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? = LinkLabelWithTimerMoleculeViewHolder(
        getDelegateViewWithMatchParentParams(
            context,
            ViewHelper.getView("linkLabelWithTimer", context)!!
                .also { it.id = R.id.link_label_with_timer_view_adapter_delegate })
    )


    class LinkLabelWithTimerMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        // The lookup relies on the id assigned in onCreateViewHolder.
        val view: LinkLabelWithTimerMoleculeView =
            itemView.findViewById<LinkLabelWithTimerMoleculeView>(R.id.link_label_with_timer_view_adapter_delegate)
    }
}
