/*
 * Lets a recycler list show molecules named "ftBadgeImageWithRoundBGToggle". isForViewType picks
 * the rows, onCreateViewHolder inflates the view and gives it an id, and onBindViewHolder passes
 * each row's model to that view. The id set on the inflated view is the one the holder looks up
 * again, so both places must use the same resource.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTBadgeImageWithRoundBGToggleMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTBadgeImageWithRoundBGToggleMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class FTBadgeImageWithRoundBGToggleMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList,atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The name match ignores case, so "FTBadgeImageWithRoundBGToggle" also matches. A null
        // molecule or null name gives false instead of throwing.
        return items[position].molecule?.moleculeName?.equals(
            "ftBadgeImageWithRoundBGToggle", ignoreCase = true) ?: false
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as FTBadgeImageWithRoundBGToggleMoleculeAdapterDelegate.FTBadgeImageWithRoundBGToggleMoleculeViewHolder

        // The cast assumes any row accepted by isForViewType carries this model type. A different
        // model class with the same name throws ClassCastException here. payloads is not read, so
        // every bind reapplies the whole model.
        val model = items[position].molecule as FTBadgeImageWithRoundBGToggleMoleculeModel

        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! turns a null from getView into a NullPointerException at creation time. The id
        // must be set before the holder is built, because its constructor finds the view by that
        // id. Wrap-content params are used here, where the other delegates use match-parent.
        val view = ViewHelper.getView("ftBadgeImageWithRoundBGToggle",context)!!
        view.id = R.id.ft_badge_image_with_round_bg_toggle
        return FTBadgeImageWithRoundBGToggleMoleculeViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }

    class FTBadgeImageWithRoundBGToggleMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val view: FTBadgeImageWithRoundBGToggleMoleculeView =
            itemView.findViewById(R.id.ft_badge_image_with_round_bg_toggle)

    }
}
