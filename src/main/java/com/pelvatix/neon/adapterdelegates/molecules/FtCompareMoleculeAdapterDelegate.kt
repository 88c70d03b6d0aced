/*
 * Shows rows whose molecule is named "FTCompareMolecule" as a FtCompareMoleculeView. The flow is
 * the same as in the other molecule delegates: match by name, build and tag the view, find it
 * again by id in the holder, then bind. The class is open, so subclasses can change the name match
 * or the binding.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.FtCompareMoleculeModel
import com.pelvatix.neon.views.molecules.FtCompareMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FtCompareMoleculeAdapterDelegate(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * The match ignores case. When the molecule is null the result is false, so such rows fall to
     * some other delegate.
     */
    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean =
        items[position].molecule?.moleculeName.equals(
            "FTCompareMolecule",
            true
        )

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as FtCompareMoleculeViewHolder

        // The cast is unchecked. A model of another type that still carries the name
        // "FTCompareMolecule" throws ClassCastException here.
        val model = items[position].molecule as FtCompareMoleculeModel

        val mDelegateModel = items[position]
        val view = holder.itemView
        // Item-level styling goes on the row's itemView first; the molecule's own style is applied
        // to the inner view after it.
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
                "FTCompareMolecule",
                context
            )!!.apply {
                // FtCompareMoleculeViewHolder finds the view by this id. A null from
                // ViewHelper.getView throws NullPointerException at the !! above.
                id = R.id.ft_compare_molecule_adapter_delegate
            }
        )

        return FtCompareMoleculeViewHolder(
            delegateView,
        )
    }

    class FtCompareMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById checks itemView itself as well as its children, so the lookup succeeds
         * whether or not the created view was put inside a parent.
         */
        val view: FtCompareMoleculeView =
            itemView.findViewById<FtCompareMoleculeView>(R.id.ft_compare_molecule_adapter_delegate)
    }
}
