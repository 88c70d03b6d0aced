/*
 * Shows rows whose molecule is named lazyHomepageTile in a RecyclerView. isForViewType selects
 * those rows, and onCreateViewHolder builds the view through ViewHelper, tagging it with an id
 * that the holder later looks up. onBindViewHolder applies item-level styling to the row's
 * itemView, then passes the LazyHomepageTileMoleculeModel to the inner view's applyStyle.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.LazyHomepageTileMoleculeModel
import com.pelvatix.neon.views.molecules.LazyHomepageTileMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class LazyHomepageTileMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    /**
     * The comparison ignores case, so "LAZYHOMEPAGETILE" matches. A missing molecule or name
     * yields false, which leaves the row to other delegates.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("lazyHomepageTile", true) ?: false

    override fun onBindViewHolder(
        context: Context, items: List<DelegateModel>,
        position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {

        val molecule = items[position].molecule as LazyHomepageTileMoleculeModel
        val delegate = items[position]

        // From here on holder is smart-cast, and a holder built by another delegate would throw
        // ClassCastException.
        holder as LazyHomepageTileMoleculeViewHolder
        applyItemLevelStyling(context, delegate, holder.itemView)
        holder.view.applyStyle(molecule)

    }

    override fun onCreateViewHolder(
        context: Context, items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? = LazyHomepageTileMoleculeViewHolder(
        getDelegateViewWithMatchParentParams(
            context,
            ViewHelper.getView("lazyHomepageTile", context)!!
                .also { it.id = R.id.lazy_homepage_tile_view_adapter_delegate })
    )


    class LazyHomepageTileMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val view: LazyHomepageTileMoleculeView =
            itemView.findViewById<LazyHomepageTileMoleculeView>(R.id.lazy_homepage_tile_view_adapter_delegate)
    }
}
