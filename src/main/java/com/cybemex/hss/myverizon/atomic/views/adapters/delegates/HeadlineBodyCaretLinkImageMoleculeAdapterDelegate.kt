/*
 * Shows entries named headlineBodyCaretLinkImage as HeadlineBodyCaretLinkImageMoleculeView rows in
 * a RecyclerView. onCreateViewHolder gets the view from ViewHelper, gives it a fixed id and wraps
 * it in match-parent params. MoleculeViewHolder finds the molecule view by that id once per
 * holder. onBindViewHolder then casts the entry's molecule and styles the row and the molecule for
 * each position.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyCaretLinkImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyCaretLinkImageMoleculeView

open class HeadlineBodyCaretLinkImageMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Ignores case, and gives false for a null molecule or name.
        return items[position]?.molecule?.moleculeName?.equals("headlineBodyCaretLinkImage", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as MoleculeViewHolder
        // A name match with a different model class ends in ClassCastException.
        val heading = items[position]?.molecule as HeadlineBodyCaretLinkImageMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.view.applyStyle(heading)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper returns null. The holder's findViewById depends on this id
        // being assigned first.
        val view = ViewHelper.getView("headlineBodyCaretLinkImage", context)!!.also { it.id = R.id.headline_body_careLink_image_molecule_adapter_delegate }
        return MoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                view
            )
        )
    }

    class MoleculeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Found once when the holder is built, so binds do not search the view tree again.
         */
        val view: HeadlineBodyCaretLinkImageMoleculeView = itemView.findViewById(R.id.headline_body_careLink_image_molecule_adapter_delegate)
    }
}
