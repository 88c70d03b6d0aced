/*
 * Shows VPN setting entries as RecyclerView rows, each bound through data binding to its
 * VpnSettingsModel. The caller replaces the whole list with setVpnServicesListItems, which
 * triggers a full rebind. A tap on a row passes that row's model to the listener's
 * vpnSettingItemClick.
 */
package com.zenrivio.vpn.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.databinding.VpnSettingListItemBinding
import com.zenrivio.vpn.ui.viewmodel.VpnSettingsModel

class VpnSettingItemsListAdapter(
    private var listener: OnVpnSettingItemListener,
    val viewAdjustmentHandler: ViewAdjustmentHandler?
) :
    RecyclerView.Adapter<VpnSettingItemsListAdapter.ViewHolder>() {
    /**
     * The list starts empty, so getItemCount returns zero until setVpnServicesListItems is called.
     */
    private var items: List<VpnSettingsModel>

    init {
        items = emptyList()
    }

    /**
     * The given list reference is stored as it is, and every row is rebound because no diff is
     * computed.
     */
    fun setVpnServicesListItems(vpnSettingItems: List<VpnSettingsModel>) {
        items = vpnSettingItems
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: View = view
        var itemBinding: VpnSettingListItemBinding = VpnSettingListItemBinding.bind(view)
    }

    interface OnVpnSettingItemListener {
        fun vpnSettingItemClick(item: VpnSettingsModel)
        fun onToggleChanged(item: VpnSettingsModel, state: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.vpn_setting_list_item, parent, false)
        // When the handler is null, rows keep the text sizes set in the layout.
        viewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vpnSettingListItem = items[position]
        // The layout reads the row's fields through its vpnItemModel variable.
        holder.itemBinding.vpnItemModel = vpnSettingListItem

        // The listener is set again on every bind, so a tap reports the item at the bound position
        // and not one from an earlier use of this holder.
        holder.view.setOnClickListener { view ->
            this.onItemClick(
                vpnSettingListItem, view
            )
        }
    }

    /**
     * The view argument is not read; only the item goes to the listener.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onItemClick(vpnSettingItem: VpnSettingsModel, view: View) {
        listener.vpnSettingItemClick(vpnSettingItem)
    }

}
