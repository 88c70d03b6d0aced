/*
 * Turns DelegateModel rows named "topBadgeBottomHB" into list items that show a badge-and-body
 * molecule. isForViewType picks the rows. onCreateViewHolder inflates the molecule through
 * ViewHelper, tags it with a fixed id, and wraps it in a container with wrap-content parameters.
 * onBindViewHolder applies the base class's item-level styling to that container, then gives the
 * row's model to the inner view. The holder reaches the inner view through the tagged id.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTTopBadgeBottomHBMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTTopBadgeBottomHBMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTTopBadgeBottomHBMoleculeAdapterDelegate(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean {
        // The name comparison ignores case, so "TopBadgeBottomHB" matches as well. A null molecule
        // or a null name falls through to false.
        return items[position].molecule?.moleculeName?.equals(
            "topBadgeBottomHB",
            ignoreCase = true
        ) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {

        // A null result from ViewHelper for this name ends in a NullPointerException because of
        // !!.
        val molecule = ViewHelper.getView(
            "topBadgeBottomHB",
            context
        )!!
        // Set before the holder exists, since the holder's constructor looks the view up by this
        // id.
        molecule.id = R.id.ft_top_badge_bottom_hb_molecule_adapter_delegate
        // Among the delegates in this package, only this one wraps its molecule with wrap-content
        // parameters. The others use match-parent.
        return FTTopBadgeBottomHBMoleculeViewHolder(
            this.getDelegateViewWithWrapContentParams(
                context,
                molecule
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
        holder as FTTopBadgeBottomHBMoleculeViewHolder
        // The cast assumes every row matched by name holds this model class. Any other class
        // throws ClassCastException.
        val molecule : FTTopBadgeBottomHBMoleculeModel = items[position].molecule as FTTopBadgeBottomHBMoleculeModel

        val delegateModel = items[position]

        val moleculeView =
            holder.itemView

        // The container is styled first, then the molecule view is styled from its own model.
        applyItemLevelStyling(context, delegateModel, moleculeView)

        val view = holder.view
        view.applyStyle(molecule)
    }

    class FTTopBadgeBottomHBMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * If the id is missing from the wrapper, findViewById returns null and the cast to a
         * non-null type throws when the holder is created.
         */
        val view: FTTopBadgeBottomHBMoleculeView =
            itemView.findViewById(R.id.ft_top_badge_bottom_hb_molecule_adapter_delegate)
                    as FTTopBadgeBottomHBMoleculeView
    }
}
