/*
 * Lets a delegate-based RecyclerView adapter show items whose molecule is named
 * toggleHomepageTile, in any letter case, as a ToggleHomepageTileMoleculeView. The class is open,
 * so subclasses may override its steps. Binding applies item-level styling to itemView first, then
 * the model's own styling to the molecule view.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.ToggleHomepageTileMoleculeModel
import com.pelvatix.neon.views.molecules.ToggleHomepageTileMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class ToggleHomepageTileMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class ToggleHomepageTileMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This lookup depends on onCreateViewHolder giving the view this same id; with a different
         * id there is no view to find.
         */
        val view: ToggleHomepageTileMoleculeView = itemView.findViewById<ToggleHomepageTileMoleculeView>(R.id.toggle_homepage_tile_view_adapter_delegate)
    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("toggleHomepageTile", ignoreCase = true) == true

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val moleculeHolder = holder as ToggleHomepageTileMoleculeViewHolder
        // isForViewType only checked the name, so a matching item whose molecule is another type
        // makes this cast throw ClassCastException.
        val model = items[position].molecule as ToggleHomepageTileMoleculeModel
        applyItemLevelStyling(context, items[position], moleculeHolder.itemView)
        moleculeHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("toggleHomepageTile", context)!!
        // The id is set before wrapping, so the holder's findViewById can locate the view.
        view.id = R.id.toggle_homepage_tile_view_adapter_delegate
        return ToggleHomepageTileMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }
}
