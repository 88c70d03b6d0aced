/*
 * Supplies RecyclerView rows for items whose molecule name is safeReconnectToggleMolecule.
 * isForViewType claims the row, and onCreateViewHolder builds the view under that same name and
 * tags it with a fixed id. onBindViewHolder then casts the item's molecule to its model and styles
 * the view. The nested holder finds the toggle view again through that id, so the id set at
 * creation and the one the holder looks up must stay equal.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.SafeReconnectToggleMoleculeModel
import com.pelvatix.neon.views.molecules.SafeReconnectToggleMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

/**
 * Adapter delegate for [SafeReconnectToggleMoleculeView]
 */
class SafeReconnectToggleMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or a null name yields false. The compare ignores case, so
        // SafeReconnectToggleMolecule also matches.
        return items[position].molecule?.moleculeName?.equals("safeReconnectToggleMolecule",ignoreCase = true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view =
            ViewHelper.getView("safeReconnectToggleMolecule", context)!!.apply { id = R.id.safe_reconnect_toggle_adapter_delegate }
        return SafeReconnectToggleViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val tmpHolder = holder as SafeReconnectToggleViewHolder
        val model = items[position].molecule as SafeReconnectToggleMoleculeModel
        // Item-level styling goes on the outer itemView before the molecule view is styled.
        // Payloads are not read, so each bind restyles in full.
        applyItemLevelStyling(context, items[position], tmpHolder.itemView)
        tmpHolder.view.applyStyle(model)
    }

    class SafeReconnectToggleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val view: SafeReconnectToggleMoleculeView =
            itemView.findViewById<SafeReconnectToggleMoleculeView>(R.id.safe_reconnect_toggle_adapter_delegate)
    }
}
