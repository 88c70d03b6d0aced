/*
 * Displays a tooltip molecule as one row in a RecyclerView list of DelegateModel items. The
 * adapter calls isForViewType to find rows whose molecule is named "ftTooltip". It then calls
 * onCreateViewHolder to build the molecule view and wrap it, and onBindViewHolder to push each
 * row's model into that view through the holder. The id given to the molecule at creation is the
 * only link the holder uses to find the inner view again.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTTooltipMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTTooltipMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTTooltipMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * Matching ignores case, so "FTTOOLTIP" also selects this delegate. A row with no molecule, or
     * a molecule with no name, gives false through the elvis fallback.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals(
            "ftTooltip",
            ignoreCase = true
        ) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! turns a null from ViewHelper into a NullPointerException here, at creation time,
        // instead of later during binding.
        val molecule = ViewHelper.getView("ftTooltip", context)!!
        // The id has to be set before the holder is built, because the holder's constructor
        // searches the wrapper for this id.
        molecule.id = R.id.ft_tooltip_molecule_adapter_delegate
        return FTTooltipMoleculeViewHolder(this.getDelegateViewWithMatchParentParams(context,molecule))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {

        holder as FTTooltipMoleculeViewHolder

        // If a row whose name matched carries another model type, this cast throws
        // ClassCastException.
        val molecule : FTTooltipMoleculeModel = items[position].molecule as FTTooltipMoleculeModel

        val delegateModel = items[position]

        val moleculeView =
            holder.itemView

        // Item-level styling goes on the outer wrapper view. The molecule-specific style below
        // goes on the inner tooltip view.
        applyItemLevelStyling(context, delegateModel, moleculeView)

        val view = holder.view

        view.applyStyle(molecule)
    }

    class FTTooltipMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Resolved once per holder, so later binds reuse the found view without searching again.
         */
        val view: FTTooltipMoleculeView =
            itemView.findViewById(R.id.ft_tooltip_molecule_adapter_delegate) as FTTooltipMoleculeView
    }

}
