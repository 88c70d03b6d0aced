/*
 * Binds the hyperlink label molecule into a delegate-driven RecyclerView adapter. Rows match when
 * their molecule name equals "ftHyperlinkLable" in any case. The view is built from ViewHelper
 * under that key and tagged with a fixed id that the holder resolves. On bind, the row's
 * item-level styling is applied before the label view styles itself from its model.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTHyperLinkLabelMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTHyperLinkLabelMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class FTHyperLinkLabelMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * A row with no molecule, or a molecule with no name, is not claimed, because the let block
     * never runs and the method returns false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        items.get(position).molecule?.moleculeName?.let {
            return it.equals("ftHyperlinkLable", ignoreCase = true)
        }
        return false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The key passed here has to match the name tested in isForViewType, and the !! turns a
        // missing registration into an immediate exception.
        val ftHyperlinkLableMoleculeView = ViewHelper.getView("ftHyperlinkLable", context)!!
        // FTHyperLabelMoleculeViewHolder finds the view by this id while it is being constructed,
        // so the assignment has to come before the holder is created.
        ftHyperlinkLableMoleculeView.id = R.id.ft_hyperlink_label_adapter_delegate
        return FTHyperLabelMoleculeViewHolder(
            getDelegateViewWithWrapContentParams(
                context,
                ftHyperlinkLableMoleculeView
            )
        )
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The holder cast holds because only onCreateViewHolder of this delegate makes
        // FTHyperLabelMoleculeViewHolder instances.
        val viewHolder = holder as FTHyperLabelMoleculeViewHolder
        val model = items.get(position).molecule as FTHyperLinkLabelMoleculeModel
        // Styling order matters: outer row styling first, then the molecule's own applyStyle on
        // the inner view.
        applyItemLevelStyling(context!!, items.get(position), viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(model)
    }

    class FTHyperLabelMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * If the id is missing, findViewById returns null and assigning it to this non-null
         * property throws during construction.
         */
        val moleculeView: FTHyperLinkLabelMoleculeView = view.findViewById(R.id.ft_hyperlink_label_adapter_delegate)
    }


}
