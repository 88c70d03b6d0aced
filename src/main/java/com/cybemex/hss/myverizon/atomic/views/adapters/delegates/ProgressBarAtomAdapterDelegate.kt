/*
 * Shows items whose molecule is named "progressBar" (any case) as a ProgressBarAtomView that
 * ViewHelper builds and that is given match-parent params. Each bind applies item-level styling to
 * the holder's item view and then the ProgressBarAtomModel to the progress bar.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.ProgressBarAtomView

class ProgressBarAtomAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(
    isList
) {
    /**
     * A null molecule or name counts as no match.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int) =
        items[position]?.molecule?.moleculeName?.equals(
            "progressBar",
            ignoreCase = true
        ) ?: false

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper has no view for this name.
        val view = ViewHelper.getView("progressBar", context)!!
        return ProgressBarAtomViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Fails with ClassCastException if a progressBar item holds another model type.
        val targetItem = items[position].molecule as ProgressBarAtomModel
        applyItemLevelStyling(context, items[position], (holder as ProgressBarAtomViewHolder).itemView)
        holder.progressBar.applyStyle(targetItem)
    }

    class ProgressBarAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBarAtomView = itemView.findViewById(R.id.progress_bar_atom_adapter_delegate)
    }
}
