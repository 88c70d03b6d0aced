/*
 * Lets a delegate-driven RecyclerView show items whose molecule name is
 * "ftRoundImageBadgeHeadlineBodyCustom". It takes an AtomicFormValidator, passes it to the base
 * class and hands it to ViewHelper when the view is created. It wraps the view with wrap-content
 * sizing, not match-parent. Creation tags the view with a fixed id, which the holder uses to find
 * it. Binding then styles the view from the item's model.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTRoundImageHBBottomGenericMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTRoundImageHBBottomGenericMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTRoundImageHBBottomGenericMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {
    class FTRoundImageHBBottomGenericMoleculeViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Looks up the inner view by the id assigned in onCreateViewHolder, searching the wrapper
         * and its descendants.
         */
        val view: FTRoundImageHBBottomGenericMoleculeView =
            view.findViewById(R.id.ft_round_image_hb_bottom_generic_molecule_adapter_delegate)
    }


    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Matching ignores case. A null molecule or name never matches.
        return items[position].molecule?.moleculeName.equals(
            "ftRoundImageBadgeHeadlineBodyCustom",
            true
        )
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = holder as FTRoundImageHBBottomGenericMoleculeViewHolder
        // The cast assumes every molecule matched by name is this model class. Any other type
        // throws ClassCastException.
        val model = items[position].molecule as FTRoundImageHBBottomGenericMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, vh.itemView)
        vh.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! turns a null from ViewHelper into a NullPointerException when the holder is
        // created.
        val view = ViewHelper.getView("ftRoundImageBadgeHeadlineBodyCustom", context, atomicFormValidator)!!
        view.id = R.id.ft_round_image_hb_bottom_generic_molecule_adapter_delegate
        val delegateView = getDelegateViewWithWrapContentParams(context, view)
        return FTRoundImageHBBottomGenericMoleculeViewHolder(delegateView)
    }
}
