/*
 * Shows "topImageBottomLabelTile" molecules as rows of a RecyclerView list of DelegateModel items.
 * It also carries an optional AtomicFormValidator. The constructor hands that validator to the
 * base class. onCreateViewHolder reads it back from the inherited member and passes it to
 * ViewHelper.getView, so the inflated molecule is built with that validator. As with the other
 * delegates, the molecule gets a fixed id before it is wrapped, the holder finds it by that id,
 * and each bind styles the wrapper and then the molecule.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTTopImageBottomLabelTileMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTTopImageBottomLabelTileMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTTopImageBottomLabelTileMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) : BaseAdapterDelegate<List<DelegateModel>>(isList,atomicFormValidator) {

    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean {
        // The comparison ignores case. A row with no molecule or no name never matches.
        return items[position].molecule?.moleculeName?.equals(
            "topImageBottomLabelTile",
            ignoreCase = true
        ) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // atomicFormValidator here is the base-class member, because the constructor parameter is
        // not a property. If ViewHelper returns null, !! throws NullPointerException.
        val molecule = ViewHelper.getView(
            "topImageBottomLabelTile", context, atomicFormValidator)!!
        // Must be set before MoleculeViewHolder runs, since that class finds the molecule by this
        // id.
        molecule.id = R.id.ft_top_image_bottom_label_tile_molecule
        return MoleculeViewHolder(this.getDelegateViewWithMatchParentParams(context,molecule))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as MoleculeViewHolder

        // If the matched row holds a different model class, this cast throws ClassCastException.
        val molecule : FTTopImageBottomLabelTileMoleculeModel = items[position].molecule as FTTopImageBottomLabelTileMoleculeModel
        val delegateModel = items[position]

        val moleculeView = holder.itemView

        // The wrapper is styled at item level before the tile gets its own style.
        applyItemLevelStyling(context, delegateModel, moleculeView)

        val view = holder.view
        view.applyStyle(molecule)
    }


    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * If the id is absent, findViewById returns null and this cast throws during holder
         * creation.
         */
        val view = itemView.findViewById(R.id.ft_top_image_bottom_label_tile_molecule) as FTTopImageBottomLabelTileMoleculeView
    }

}
