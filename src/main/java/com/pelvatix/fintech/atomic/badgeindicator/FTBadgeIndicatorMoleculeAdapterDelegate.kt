/*
 * Plugs the badge indicator into a delegate-based RecyclerView adapter. A row is claimed when its
 * molecule name is ftBadgeIndicator, in any case. Creation inflates the view under a fixed id, the
 * holder finds the view by that id, and binding applies the item-level styling and then the row's
 * model.
 */
package com.pelvatix.fintech.atomic.badgeindicator

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTBadgeIndicatorMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule gives a null name, and the comparison then returns false, so such rows
        // are not claimed.
        return items[position].molecule?.moleculeName.equals(
            "ftBadgeIndicator",
            ignoreCase = true
        )
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val baseHeaderMoleculeViewHolder = holder as IndicatorViewMoleculeViewHolder
        // Assumes a claimed row's molecule is an FTBadgeIndicatorModel; any other type throws
        // ClassCastException.
        val model = items[position].molecule as FTBadgeIndicatorModel
        val delegateModel = items[position]
        val itemView = baseHeaderMoleculeViewHolder.itemView
        applyItemLevelStyling(context, delegateModel, itemView)
        baseHeaderMoleculeViewHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("ftBadgeIndicator", context)!!
        // The holder looks up the badge view by this id, so the two ids must match.
        view.setId(R.id.rounded_bg_with_image_adapter_delegate)
        return IndicatorViewMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(context, view)
        )
    }

    class IndicatorViewMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val view = itemView.findViewById(R.id.rounded_bg_with_image_adapter_delegate) as FTBadgeIndicatorView
    }
}
