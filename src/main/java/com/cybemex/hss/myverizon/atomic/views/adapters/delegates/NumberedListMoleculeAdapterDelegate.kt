/*
 * Shows items whose molecule is named "numberedList" (any case) in a RecyclerView.
 * onCreateViewHolder builds a NumberedListMoleculeView through ViewHelper. onBindViewHolder styles
 * the item and fills that view from its NumberedListMoleculeModel. All holders share the
 * hashOfView map, so a rebind is skipped when the holder still has the child built for that
 * position.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.NumberedListMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.NumberedListMoleculeView

class NumberedListMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(
        isList
    ) {

    /**
     * Maps an adapter position to the hashCode of the first child that applyStyle left for it;
     * after position 2 is built, a rebind of 2 in that holder finds a matching hash and returns
     * early.
     */
    private var hashOfView: MutableMap<Int, Int> = mutableMapOf()
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or name gives false.
        return items[position]?.molecule?.moleculeName?.equals(
            "numberedList",
            ignoreCase = true
        ) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view =
            ViewHelper.getView("numberedList", context)!!
        // The holder finds the list view by this id inside whatever the wrapper returns.
        view.id = R.id.numbered_list_molecule_adapter_delegate
        return ViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                view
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
        // Throws ClassCastException if a numberedList item holds another model type, since
        // isForViewType checks only the name.
        val targetItem =
            items[position].molecule as NumberedListMoleculeModel
        applyItemLevelStyling(context, items[position], (holder as ViewHolder).itemView)
        // Skip rebuilding when the child view cached for this position is still in place
        if (hashOfView.get(position) != null) {
            // A recycled holder that showed another position has a different child, so the hashes
            // differ and the list is rebuilt.
            val matchItem = holder.view.getChildAt(0)?.hashCode()
            if (matchItem != hashOfView.get(
                    position
                )
            ) {
                holder.view.apply {
                    removeAllViews()
                    applyStyle(targetItem)
                    // If applyStyle added no child, nothing is cached and the next bind rebuilds
                    // again.
                    val viewAt = holder.view.getChildAt(0) ?: return
                    hashOfView.put(position, viewAt.hashCode())
                }
            } else {
                return
            }
        } else {
            holder.view.apply {
                removeAllViews()
                applyStyle(targetItem)
                val viewAt = holder.view.getChildAt(0) ?: return
                hashOfView.put(position, viewAt.hashCode())
            }
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: NumberedListMoleculeView =
            itemView.findViewById(R.id.numbered_list_molecule_adapter_delegate)
    }
}
