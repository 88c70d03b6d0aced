/*
 * Maps items whose molecule name is roundContentDivider to a TopRoundContentDividerAtomView in a
 * RecyclerView. Creation asks ViewHelper for the view by that name and gives it a fixed id, and
 * the holder caches the view by that id once. Each bind styles the holder's root from the
 * DelegateModel and then the divider view from its TopRoundContentDividerAtomModel.
 */
package com.pelvatix.neon.adapterdelegates.atoms

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.atoms.TopRoundContentDividerAtomModel
import com.pelvatix.neon.views.misc.TopRoundContentDividerAtomView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class TopRoundContentDividerAtomAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(
        items: List<DelegateModel>, position: Int,
    ): Boolean {
        // Matching ignores case. A missing molecule or name counts as no match because the
        // safe-call chain yields null.
        return items[position].molecule?.moleculeName?.equals("roundContentDivider", true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val viewHolder = holder as TopRoundContentDividerViewHolder
        val moleculeUI = items[position].molecule
        // The cast throws if the named molecule is some other model type.
        val moleculeModel = moleculeUI as TopRoundContentDividerAtomModel
        val delegateModel = items[position]
        // Item-level styling targets itemView, the outer root, while applyStyle below targets the
        // inner divider view.
        applyItemLevelStyling(
            context,
            delegateModel,
            viewHolder.itemView
        )
        viewHolder.view.applyStyle(moleculeModel)

    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder? {
        // The !! throws when ViewHelper returns null for this name.
        val view = ViewHelper.getView("roundContentDivider", context)!!.also {
            it.id = R.id.top_round_content_divider_view_adapter_delegate
        }
        return TopRoundContentDividerViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                view
            )
        )
    }

    class TopRoundContentDividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Resolved once per holder, so every bind reuses the same view instead of searching the
         * tree again.
         */
        val view: TopRoundContentDividerAtomView =
            itemView.findViewById<TopRoundContentDividerAtomView>(R.id.top_round_content_divider_view_adapter_delegate)
    }
}
