/*
 * Renders "topBadgeLabelBottomImageLabel" molecules as RecyclerView rows. The work splits into
 * three steps: matching a row by its molecule name, creating one view per holder, and binding a
 * row's model to that view. onCreateViewHolder stamps the inflated molecule with a fixed resource
 * id before it wraps the molecule in a match-parent container. The nested MoleculeViewHolder then
 * finds the molecule again by that id. On each bind, the container gets item-level styling from
 * the base class and the molecule view gets applyStyle with the row's model.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTTopBadgeLabelBottomImageLabelMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTTopBadgeLabelBottomImageLabelMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTTopBadgeLabelBottomImageLabelMoleculeAdapterDelegate(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean {
        // Case is ignored, so "topbadgelabelbottomimagelabel" also matches. The result is false
        // when the row has no molecule or its name is null.
        return items[position].molecule?.moleculeName?.equals(
            "topBadgeLabelBottomImageLabel",
            ignoreCase = true
        ) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {

        // With !!, a null view from ViewHelper throws NullPointerException right away.
        val molecule = ViewHelper.getView(
            "topBadgeLabelBottomImageLabel",
            context
        )!!
        // This id must be in place before MoleculeViewHolder is constructed, because that
        // constructor finds the molecule inside the wrapper by this id.
        molecule.id = R.id.ft_top_badge_label_bottom_image_label_molecule_delegate
        return MoleculeViewHolder(
            this.getDelegateViewWithMatchParentParams(context, molecule)
        )
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as MoleculeViewHolder
        // A matching name with a different model class makes this cast throw ClassCastException.
        val molecule: FTTopBadgeLabelBottomImageLabelMoleculeModel =
            items[position].molecule as FTTopBadgeLabelBottomImageLabelMoleculeModel

        val delegateModel = items[position]

        val moleculeView =
            holder.itemView

        // The wrapper, not the molecule, gets the item-level styling.
        applyItemLevelStyling(context, delegateModel, moleculeView)

        val view = holder.view

        view.applyStyle(molecule)
    }

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A null from findViewById makes this cast throw while the holder is being created.
         */
        val view: FTTopBadgeLabelBottomImageLabelMoleculeView =
            itemView.findViewById(R.id.ft_top_badge_label_bottom_image_label_molecule_delegate)
                    as FTTopBadgeLabelBottomImageLabelMoleculeView
    }
}
