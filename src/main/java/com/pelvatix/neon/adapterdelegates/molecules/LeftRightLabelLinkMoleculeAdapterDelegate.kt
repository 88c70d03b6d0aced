/*
 * Binds rows whose molecule is named leftRightLabelLinkMolecule to a
 * LeftRightLabelLinkMoleculeView. onCreateViewHolder gets the view from ViewHelper by that same
 * name and gives it the id select_deselect_with_count_label_adapter_delegate. The holder's
 * selectDeselectLabelWithCountView field finds the view by that id. onBindViewHolder styles the
 * item first and then applies the cast LeftRightLabelLinkMoleculeModel.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.LeftRightLabelLinkMoleculeModel
import com.pelvatix.neon.views.molecules.LeftRightLabelLinkMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class LeftRightLabelLinkMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    /**
     * The match ignores case, and the name here must equal the one passed to ViewHelper.getView
     * below. A null molecule or name gives false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("leftRightLabelLinkMolecule", true) ?: false

    override fun onBindViewHolder(
        context: Context, items: List<DelegateModel>,
        position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {

        // The cast throws ClassCastException if the matched molecule is not a
        // LeftRightLabelLinkMoleculeModel.
        val molecule = items[position].molecule as LeftRightLabelLinkMoleculeModel
        val delegate = items[position]

        // A holder from a different delegate would fail this cast.
        holder as LeftRightLabelLinkMoleculeViewHolder
        applyItemLevelStyling(context, delegate, holder.itemView)
        holder.selectDeselectLabelWithCountView.applyStyle(molecule)

    }

    override fun onCreateViewHolder(
        context: Context, items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? = LeftRightLabelLinkMoleculeViewHolder(
        getDelegateViewWithMatchParentParams(
            context,
            ViewHelper.getView("leftRightLabelLinkMolecule", context)!!
                .also { it.id = R.id.select_deselect_with_count_label_adapter_delegate })
    )


    class LeftRightLabelLinkMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        // The id must match the one set in onCreateViewHolder.
        val selectDeselectLabelWithCountView: LeftRightLabelLinkMoleculeView =
            itemView.findViewById<LeftRightLabelLinkMoleculeView>(R.id.select_deselect_with_count_label_adapter_delegate)
    }
}
