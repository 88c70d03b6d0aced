/*
 * Shows each list row whose molecule is named "headlineBodyCircle" as a
 * FtHeadlineBodyCircleMoleculeView. isForViewType claims the row by name, and onCreateViewHolder
 * builds the view and tags it with a fixed id. The view holder finds the view again by that id,
 * and onBindViewHolder styles the row item and then the molecule view. Binding casts the molecule
 * to FtHeadlineBodyCircleMoleculeModel without a check, so only models of that type may carry this
 * name.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.FtHeadlineBodyCircleMoleculeModel
import com.pelvatix.neon.views.molecules.FtHeadlineBodyCircleMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class FtCenteredTextOutlinedCircleHeaderBodyMoleculeAdapterDelegate(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * The match ignores case, so "HeadlineBodyCircle" also matches. A null molecule makes the
     * receiver null, and the call then returns false because the other string is not null.
     */
    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean =
        items[position].molecule?.moleculeName.equals(
            "headlineBodyCircle",
            true
        )

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // This throws ClassCastException if a holder from another delegate arrives here; the right
        // type comes from onCreateViewHolder below.
        holder as FtCenteredTextOutlinedCircleHeaderBodyMoleculeViewHolder

        val model = items[position].molecule as FtHeadlineBodyCircleMoleculeModel

        val mDelegateModel = items[position]
        val view = holder.itemView
        super.applyItemLevelStyling(
            context,
            mDelegateModel,
            view
        )
        holder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val delegateView = getDelegateViewWithMatchParentParams(
            context,
            ViewHelper.getView(
                "headlineBodyCircle",
                context
            )!!.apply {
                // The view holder looks the molecule view up by this id, so the two must stay the
                // same. A null result from ViewHelper.getView throws NullPointerException at the
                // !! before this runs.
                id = R.id.ft_centered_text_outlined_circle_header_body_adapter_delegate
            }
        )

        return FtCenteredTextOutlinedCircleHeaderBodyMoleculeViewHolder(
            delegateView
        )
    }


    class FtCenteredTextOutlinedCircleHeaderBodyMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * findViewById also matches itemView itself, so the lookup works whether
         * getDelegateViewWithMatchParentParams returns the tagged view or a parent of it.
         */
        val view: FtHeadlineBodyCircleMoleculeView =
            itemView.findViewById<FtHeadlineBodyCircleMoleculeView>(R.id.ft_centered_text_outlined_circle_header_body_adapter_delegate)
    }
}
