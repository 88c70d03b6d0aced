/*
 * Renders list items whose molecule is named "multiProgressBar", in any letter case, as
 * RecyclerView rows through the BaseAdapterDelegate contract. isForViewType routes the item here,
 * and onCreateViewHolder builds the view once and tags it with a resource id. The holder looks
 * that id up, so each onBindViewHolder can restyle the cached view from the item's
 * MultiColorProgressBarAtomModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.MultiColorProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.MultiColorProgressBarAtomView

open class MultiColorProgressBarAtomAdapterDelegate(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The null-safe call makes a missing molecule or name compare as false, and ignoreCase
        // lets "MultiProgressBar" match too.
        return items[position].molecule?.moleculeName.equals("multiProgressBar", true)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if ViewHelper returns no view. The id set here is the
        // one ProgressViewHolder searches for, so the two must stay in step.
        val view = ViewHelper.getView("multiProgressBar", context)!!.apply {
            id = R.id.multi_progress_bar_atom_adapter_delegate
        }
        return ProgressViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ProgressViewHolder).apply {
            // Throws ClassCastException if an item routed here by name carries a different model
            // type.
            val model = items[position].molecule as MultiColorProgressBarAtomModel
            applyItemLevelStyling(context, items[position], itemView)
            colorProgressView.applyStyle(model)
        }
    }

    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val colorProgressView: MultiColorProgressBarAtomView =
            itemView.findViewById(R.id.multi_progress_bar_atom_adapter_delegate)
    }
}
