/*
 * Handles molecules named "dividerWithCenteredText" in a recycler list. The name check picks the
 * rows, creation builds the view via ViewHelper and assigns a fixed id, and binding styles the row
 * container and then the divider view from its model.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.DividerWIthCenteredTextMoleculeModel
import com.pelvatix.neon.views.molecules.DividerWIthCenteredTextMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class DividerWithCenteredTextMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Only a case-insensitive match of the whole name counts; a molecule with no name never
        // claims a row.
        return items[position].molecule?.moleculeName?.equals("dividerWithCenteredText",true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast matches the holder class this delegate creates. It holds as long as rows come
        // back to the delegate that created their holder.
        val viewHolder = holder as DividerWithCenteredItemViewHolder

        val item = items[position].molecule as DividerWIthCenteredTextMoleculeModel
        val delegateModel = items[position]

        val view = viewHolder.itemView
        applyItemLevelStyling(context, delegateModel, view)

        // Runs on every bind, including when a recycled holder is reused for another position, so
        // the view takes the new item's style.
        viewHolder.view.applyStyle(item)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("dividerWithCenteredText", context)!!
        view.id = R.id.divider_with_centered_text_adapter_delegate
        return DividerWithCenteredItemViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class DividerWithCenteredItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        /**
         * Looked up once per holder by the id set in onCreateViewHolder, so changing only one of
         * the two ids breaks the lookup.
         */
        val view: DividerWIthCenteredTextMoleculeView = itemView.findViewById<DividerWIthCenteredTextMoleculeView>(R.id.divider_with_centered_text_adapter_delegate)
    }
}
