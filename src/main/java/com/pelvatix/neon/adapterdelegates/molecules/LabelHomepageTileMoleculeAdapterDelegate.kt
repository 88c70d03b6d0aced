/*
 * Shows rows whose molecule is named labelHomepageTile in a RecyclerView. isForViewType selects
 * those rows, onCreateViewHolder builds the tile view through ViewHelper and gives it a fixed id,
 * and the holder finds that view again by the same id. onBindViewHolder styles the row at item
 * level first, then passes the cast model to the view's applyStyle.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.LabelHomepageTileMoleculeModel
import com.pelvatix.neon.views.molecules.LabelHomepageTileMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class LabelHomepageTileMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    /**
     * The name is compared ignoring case, so "LabelHomepageTile" also selects this delegate; a
     * null molecule or null name gives false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("labelHomepageTile", true) ?: false

    override fun onBindViewHolder(
        context: Context, items: List<DelegateModel>,
        position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {

        // This cast throws ClassCastException if a row named labelHomepageTile carries a different
        // model type.
        val molecule = items[position].molecule as LabelHomepageTileMoleculeModel
        val delegate = items[position]

        holder as LabelHomepageTileMoleculeViewHolder
        applyItemLevelStyling(context, delegate, holder.itemView)
        holder.view.applyStyle(molecule)

    }

    override fun onCreateViewHolder(
        context: Context, items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? = LabelHomepageTileMoleculeViewHolder(
        getDelegateViewWithMatchParentParams(
            context,
            ViewHelper.getView("labelHomepageTile", context)!!
                .also { it.id = R.id.label_homepage_tile_view_adapter_delegate })
    )


    class LabelHomepageTileMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val view: LabelHomepageTileMoleculeView =
            itemView.findViewById<LabelHomepageTileMoleculeView>(R.id.label_homepage_tile_view_adapter_delegate)
    }
}
