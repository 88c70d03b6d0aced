/*
 * Shows "scroller" molecule items and avoids rebuilding their content on rebind. hashOfView maps
 * an adapter position to the hash code of the first child the scroller's linear layout held after
 * that position was last styled. Every bind applies item-level styling first. It then compares the
 * current first child with the stored hash: on a match it stops, otherwise it clears the layout,
 * lets applyStyle rebuild it and records the new first child's hash.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ScrollingMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ScrollingMoleculeView

open class ScrollingMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("scroller", ignoreCase = true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        ViewHelper.getView("scroller", context)!!.let {
            it.id = R.id.scrolling_molecule_view_adapter_delegate
            return ScrollingMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, it))
        }
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ScrollingMoleculeViewHolder
        val moleculeModel = items[position].molecule as ScrollingMoleculeModel
        applyItemLevelStyling(
            context,
            items[position],
            viewHolder.itemView
        )
        // linearLayout is nullable, so the !! calls below throw if the scroller has none.
        val linearLayout = viewHolder.scrollingMoleculeView.linearLayout

        // Skip rebuilding when the layout still holds the child created for this position
        if (hashOfView[position] != null) {
            // Example: the first bind of position 3 stores, say, 41. A later bind of position 3
            // whose layout still starts with that child returns here. A holder whose first child
            // has another hash, or none, falls through and is rebuilt.
            if (linearLayout!!.getChildAt(0)?.hashCode() == hashOfView[position])
                return
        }

        linearLayout!!.removeAllViews()
        viewHolder.scrollingMoleculeView.applyStyle(moleculeModel)
        // If applyStyle adds no child, nothing is stored, and the next bind of this position
        // rebuilds again.
        linearLayout.getChildAt(0)?.hashCode()?.let {
            hashOfView[position] = it
        }
    }

    class ScrollingMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val scrollingMoleculeView: ScrollingMoleculeView = itemView.findViewById(R.id.scrolling_molecule_view_adapter_delegate)
    }
    
    /**
     * One map per delegate instance, shared by every holder it binds. Entries are only added or
     * overwritten in onBindViewHolder.
     */
    private var hashOfView: MutableMap<Int, Int> = mutableMapOf()
}
