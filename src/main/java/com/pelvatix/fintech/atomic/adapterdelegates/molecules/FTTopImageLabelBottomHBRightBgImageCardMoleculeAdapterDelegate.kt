/*
 * Connects the "topImageLabelBottomHBRightBgImageCard" molecule to a RecyclerView adapter that is
 * built from BaseAdapterDelegate delegates. For each row, the adapter calls isForViewType to check
 * the molecule name. It then calls onCreateViewHolder to get the card view from ViewHelper, and
 * onBindViewHolder to style that row with its model. The id set during creation is what lets the
 * nested holder find the card view again.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTTopImageLabelBottomHBRightBgImageCardMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTTopImageLabelBottomHBRightBgImageCardView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTTopImageLabelBottomHBRightBgImageCardMoleculeAdapterDelegate :
    BaseAdapterDelegate<List<DelegateModel>> {
    constructor(
        isList: Boolean,
        atomicFormValidator: AtomicFormValidator?
    ) : super(isList, atomicFormValidator)

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        val molecule = items[position].molecule
        // Case is ignored when matching, so "TopImageLabelBottomHBRightBgImageCard" also matches.
        // A null molecule or a null name gives false.
        return molecule?.let {
            molecule.moleculeName?.equals(
                "topImageLabelBottomHBRightBgImageCard",
                ignoreCase = true
            )
        } ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts expect a row that isForViewType accepted and a holder made by this delegate's
        // onCreateViewHolder. Any other type throws ClassCastException.
        val model = items[position].molecule as FTTopImageLabelBottomHBRightBgImageCardMoleculeModel
        val viewHolder = holder as FTCardContainerMoleculeViewHolder
        val delegate = items[position]
        // Row-level styling from the DelegateModel is applied to the outer item view before the
        // model styles the inner card.
        applyItemLevelStyling(context, delegate, viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if ViewHelper has no view for this name.
        val view = ViewHelper.getView(
            "topImageLabelBottomHBRightBgImageCard",
            context,atomicFormValidator
        )!!
        // FTCardContainerMoleculeViewHolder looks up this exact id, so the two must change
        // together.
        view.id = R.id.ft_cardContainer_background_image_adapter_delegate
        return FTCardContainerMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class FTCardContainerMoleculeViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val moleculeView =
            view.findViewById<View>(R.id.ft_cardContainer_background_image_adapter_delegate) as FTTopImageLabelBottomHBRightBgImageCardView
    }
}
