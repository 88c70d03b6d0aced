/*
 * Connects the "topImageLabelBottomHBRightBgImageQuizCard" molecule to a delegate-driven
 * RecyclerView adapter. Its structure matches the non-quiz card delegate, but it uses a different
 * name, model, view class and view id. The adapter calls isForViewType to pick this delegate, then
 * onCreateViewHolder to build and tag the view, then onBindViewHolder to style each row. The
 * nested holder finds the quiz card by the id set during creation, so that id must stay the same
 * in both places.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTTopImageLabelBottomHBRightBgImageQuizCardView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeAdapterDelegate :
    BaseAdapterDelegate<List<DelegateModel>> {
    constructor(
        isList: Boolean,
        atomicFormValidator: AtomicFormValidator?
    ) : super(isList, atomicFormValidator)

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        val molecule = items[position].molecule
        // Matching ignores case. A row whose molecule or moleculeName is null is never claimed.
        return molecule?.let {
            molecule.moleculeName?.equals(
                "topImageLabelBottomHBRightBgImageQuizCard",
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
        // These casts assume the row's molecule is the quiz card model and the holder came from
        // this delegate. Otherwise a ClassCastException is thrown.
        val model = items[position].molecule as FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel
        val viewHolder = holder as FTCardContainerMoleculeViewHolder
        val delegate = items[position]
        // The outer item view gets delegate-level styling first, and the quiz card view then gets
        // styled from its model.
        applyItemLevelStyling(context, delegate, viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The AtomicFormValidator is passed through to ViewHelper. The !! fails with
        // NullPointerException if no view is returned.
        val view = ViewHelper.getView(
            "topImageLabelBottomHBRightBgImageQuizCard",
            context,atomicFormValidator
        )!!
        // This id is separate from the one used by the non-quiz card delegate, and the holder's
        // findViewById depends on it.
        view.id = R.id.ft_cardContainer_background_image_quiz_adapter_delegate
        return FTCardContainerMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class FTCardContainerMoleculeViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val moleculeView =
            view.findViewById<View>(R.id.ft_cardContainer_background_image_quiz_adapter_delegate) as FTTopImageLabelBottomHBRightBgImageQuizCardView
    }
}
