/*
 * Adapts one kind of list row for a RecyclerView. isForViewType claims a row by its molecule name,
 * and onCreateViewHolder builds the view through ViewHelper and gives it a fixed id. The
 * ViewHolder finds that view again by the same id, so onBindViewHolder can style it with the row's
 * model. The id set at creation and the id looked up in ViewHolder must stay the same, or the
 * lookup fails.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.ListTopImageBottomLabelWithProgressBarMoleculeModel
import com.pelvatix.neon.views.molecules.ListTopImageBottomLabelWithProgressBarMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

/**
 * Claims list rows whose molecule is named "topImageBottomLabelWithProgress" and binds them to a ListTopImageBottomLabelWithProgressBarMoleculeView.
 */
open class ListTopImageBottomLabelWithProgressBarMoleculeModelAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * A null molecule or molecule name makes the safe call give null, and `== true` turns that
     * into false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("topImageBottomLabelWithProgress", ignoreCase = true) == true

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // If ViewHelper returns null, the `!!` throws here. The id is set before the view is
        // wrapped in the match-parent container, so ViewHolder can still find the inner view.
        val view = ViewHelper.getView("topImageBottomLabelWithProgress", context)!!.apply { id = R.id.top_image_bottom_label_with_progress_adapter_delegate }
        return ViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ViewHolder
        // This cast relies on isForViewType having claimed the row, so the row's molecule is
        // expected to be this model class.
        val model = items[position].molecule as ListTopImageBottomLabelWithProgressBarMoleculeModel
        // Row-level styling goes on the whole item view first; the molecule's own style is then
        // applied to the inner view.
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks up the view by the id assigned in onCreateViewHolder.
         */
        val view: ListTopImageBottomLabelWithProgressBarMoleculeView = itemView.findViewById<ListTopImageBottomLabelWithProgressBarMoleculeView>(R.id.top_image_bottom_label_with_progress_adapter_delegate)
    }
}
