/*
 * Binds "topBottomLabelTopRightImageButton" molecules into a RecyclerView built from DelegateModel
 * rows. A row is claimed by its molecule name, compared without regard to case. The view for it is
 * inflated once per holder, given a fixed id, and wrapped with match-parent parameters. Binding
 * styles the wrapper at item level, then passes the row's model to the molecule view that the
 * holder found by that id.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTTopBottomLabelTopRightImageButtonMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTTopBottomLabelTopRightImageButtonMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTTopBottomLabelTopRightImageButtonMoleculeAdapterDelegate(isList: Boolean)
    : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // For example, "TopBottomLabelTopRightImageButton" matches. A missing molecule or name
        // yields false.
        return items[position].molecule?.moleculeName?.equals("topBottomLabelTopRightImageButton",
            ignoreCase = true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! makes creation fail with NullPointerException if ViewHelper returns null for this
        // name.
        val molecule = ViewHelper.getView("topBottomLabelTopRightImageButton",context)!!
        // This id is what MoleculeViewHolder searches for, so it is assigned before the holder is
        // built.
        molecule.id = R.id.ft_top_bottom_label_top_right_image_button_molecule
        return MoleculeViewHolder(this.getDelegateViewWithMatchParentParams(context,molecule))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {

        holder as MoleculeViewHolder

        // This cast throws ClassCastException if the matched row's molecule is not this model
        // class.
        val molecule : FTTopBottomLabelTopRightImageButtonMoleculeModel = items[position].molecule as FTTopBottomLabelTopRightImageButtonMoleculeModel

        val delegateModel = items[position]

        val moleculeView = holder.itemView

        // Item-level styling targets the outer itemView, and applyStyle below targets the inner
        // molecule.
        applyItemLevelStyling(context, delegateModel, moleculeView)

        val view = holder.view

        view.applyStyle(molecule)
    }


    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookup runs once in the constructor. A missing id makes the cast throw at creation.
         */
        val view = itemView.findViewById(R.id.ft_top_bottom_label_top_right_image_button_molecule) as FTTopBottomLabelTopRightImageButtonMoleculeView
    }


}
