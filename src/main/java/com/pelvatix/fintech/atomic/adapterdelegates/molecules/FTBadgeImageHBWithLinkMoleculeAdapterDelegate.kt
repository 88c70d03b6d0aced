/*
 * Shows "ftBadgeImageHBWithLink" rows in a RecyclerView list. onCreateViewHolder inflates the view
 * through ViewHelper, gives it the id that FTBadgeImageHBWithLinkMoleculeViewHolder looks up, and
 * wraps it in a match-parent container. onBindViewHolder applies item-level styling to the
 * container, then passes the model to the view's applyStyle. Unlike the accordion delegate, it
 * keeps no state between binds.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.models.molecules.FTBadgeImageHBWithLinkMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTBadgeImageHBWithLinkMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTBadgeImageHBWithLinkMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Matching ignores case, and a null molecule or null name gives false.
        return items[position].molecule?.moleculeName?.let {
            it.equals("ftBadgeImageHBWithLink", true)
        } ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if no view is registered under this name.
        val layoutView = (ViewHelper.getView("ftBadgeImageHBWithLink", context))!!
        layoutView.id = R.id.ft_badgeimage_hb_link_adapter_delegate
        return FTBadgeImageHBWithLinkMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                layoutView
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
        // Both casts throw if a holder or model from another delegate reaches this method.
        holder as FTBadgeImageHBWithLinkMoleculeViewHolder
        // assuming delegate model will always have a single molecule model
        val molecule = items[position].molecule as FTBadgeImageHBWithLinkMoleculeModel
        // get the container molecule model
        val delegateModel = items[position]

        // apply the styling to delegate view
        applyItemLevelStyling(context, delegateModel, holder.itemView)

        //update the view
        holder.view.applyStyle(molecule)
    }

    class FTBadgeImageHBWithLinkMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This id must match the one set in onCreateViewHolder, or the lookup fails.
         */
        val view: FTBadgeImageHBWithLinkMoleculeView =
            itemView.findViewById(R.id.ft_badgeimage_hb_link_adapter_delegate)
    }
}
