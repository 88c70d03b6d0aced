/*
 * Lets a delegate-driven RecyclerView show items whose molecule name is "ftCategoryHeader".
 * isForViewType claims matching positions. onCreateViewHolder builds the header view, tags it with
 * a fixed id and wraps it with match-parent sizing. onBindViewHolder then styles that view from
 * the item's model. The id links creation to binding, because the holder finds its view by it.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTRewardsCategoryHeaderMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTRewardsCategoryHeaderMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTRewardsCategoryHeaderMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    class FTRewardsCategoryHeaderMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Found once per holder, so binding never searches the tree again. findViewById matches
         * the wrapper itself or any descendant, so it finds the id set in onCreateViewHolder.
         */
        val view: FTRewardsCategoryHeaderMoleculeView =
            itemView.findViewById(R.id.ft_rewards_category_header_molecule_adapter_delegate)
    }


    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The comparison ignores case, so "FTCategoryHeader" also matches. A null molecule or name
        // gives false rather than throwing.
        return items[position].molecule?.moleculeName.equals(
            "ftCategoryHeader",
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
        val vh = holder as FTRewardsCategoryHeaderMoleculeViewHolder
        // The cast assumes every molecule matched by name is this model class. Any other type
        // throws ClassCastException.
        val model = items[position].molecule as FTRewardsCategoryHeaderMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, vh.itemView)
        vh.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("ftCategoryHeader", context)!!
        view.id = R.id.ft_rewards_category_header_molecule_adapter_delegate
        val delegateView = getDelegateViewWithMatchParentParams(context, view)
        return FTRewardsCategoryHeaderMoleculeViewHolder(delegateView)
    }
}
