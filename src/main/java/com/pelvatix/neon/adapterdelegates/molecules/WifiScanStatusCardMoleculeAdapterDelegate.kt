/*
 * Lets a delegate-based RecyclerView adapter show a WifiScanStatusCardMoleculeView for items whose
 * molecule is named topLabelBadgesBottomImageLabel, in any letter case. onCreateViewHolder
 * requests the view from ViewHelper under that same name. Binding casts the molecule to
 * WifiScanStatusCardMoleculeModel and styles the view with it.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.WifiScanStatusCardMoleculeModel
import com.pelvatix.neon.views.molecules.WifiScanStatusCardMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class WifiScanStatusCardMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class WifiScanStatusCardMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The id set in onCreateViewHolder is what lets findViewById locate the molecule view
         * inside itemView.
         */
        val view: WifiScanStatusCardMoleculeView = itemView.findViewById<WifiScanStatusCardMoleculeView>(R.id.wifi_scan_status_card_adapter_delegate)
    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("topLabelBadgesBottomImageLabel", ignoreCase = true) == true

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val moleculeHolder = holder as WifiScanStatusCardMoleculeViewHolder
        val model = items[position].molecule as WifiScanStatusCardMoleculeModel
        // Item-level styling goes on itemView. The model's own styling then goes on the view found
        // by id.
        applyItemLevelStyling(context, items[position], moleculeHolder.itemView)
        moleculeHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ViewHelper.getView("topLabelBadgesBottomImageLabel", context)!!
        view.id = R.id.wifi_scan_status_card_adapter_delegate
        return WifiScanStatusCardMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }
}
