/*
 * Lets a delegate-based RecyclerView adapter show items whose molecule is named
 * wifiScanResultContents, in any letter case, as a WifiScanResultContentsMoleculeView. The name
 * string appears twice, once to match items and once to ask ViewHelper for the view, and the
 * resource id ties the created view to the holder's lookup.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.WifiScanResultContentsMoleculeModel
import com.pelvatix.neon.views.molecules.WifiScanResultContentsMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class WifiScanResultContentsMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class WifiScanResultContentsMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val view: WifiScanResultContentsMoleculeView = itemView.findViewById<WifiScanResultContentsMoleculeView>(R.id.wifi_scan_result_contents_adapter_delegate)
    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("wifiScanResultContents", ignoreCase = true) == true

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // payloads is not read, so every bind restyles the view in full from the model.
        val moleculeHolder = holder as WifiScanResultContentsMoleculeViewHolder
        val model = items[position].molecule as WifiScanResultContentsMoleculeModel
        applyItemLevelStyling(context, items[position], moleculeHolder.itemView)
        moleculeHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // Throws NullPointerException through !! when ViewHelper cannot produce a view for this
        // name.
        val view = ViewHelper.getView("wifiScanResultContents", context)!!
        view.id = R.id.wifi_scan_result_contents_adapter_delegate
        return WifiScanResultContentsMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }
}
