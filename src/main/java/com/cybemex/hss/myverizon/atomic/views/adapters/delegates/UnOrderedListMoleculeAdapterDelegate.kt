/*
 * Renders unOrderedList molecules as RecyclerView rows and avoids rebuilding the list when a
 * holder is rebound with children it already built. onCreateViewHolder gets the list view, gives
 * it the delegate id and wraps it. onBindViewHolder styles the wrapper, then either returns early
 * or clears and restyles the list. One record per delegate instance, shared by every holder it
 * binds, tracks the first child built for each position.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.UnOrderedListMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.UnOrderedListMoleculeView

open class UnOrderedListMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: UnOrderedListMoleculeView<UnOrderedListMoleculeModel> = itemView.findViewById(R.id.unordered_list_molecule_adapter_delegate)
    }

    /**
     * Maps adapter position to the hashCode of the first child after the last rebuild; only
     * onBindViewHolder writes it, and entries are overwritten, never removed. Example: building
     * position 3 with a first child whose hash is 42 stores 3 to 42.
     */
    private var hashOfView: MutableMap<Int, Int> = mutableMapOf()
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("unOrderedList", true) == true
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder: ViewHolder = holder as ViewHolder
        val model: UnOrderedListMoleculeModel  = items[position].molecule as (UnOrderedListMoleculeModel)
        val delegateModel: DelegateModel  = items[position]
        applyItemLevelStyling(context, delegateModel, viewHolder.itemView)

        // Skip rebuilding when the holder still shows the child created for this position
        hashOfView[position]?.run {
            // Item-level styling has already run, so an early return skips only the rebuild. A
            // holder with no child gives null, which never equals the stored Int, so the list is
            // rebuilt.
            if (viewHolder.view.getChildAt(0)?.hashCode() == this) {
                return
            }
        }
        viewHolder.view.removeAllViews()
        viewHolder.view.applyStyle(model)
        // If applyStyle leaves no child, nothing is recorded and the next bind rebuilds again.
        viewHolder.view.getChildAt(0)?.run {
            hashOfView[position] = hashCode()
        }
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view: View = ViewHelper.getView("unOrderedList", context)!!.apply { id = R.id.unordered_list_molecule_adapter_delegate }
        return ViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }
}
