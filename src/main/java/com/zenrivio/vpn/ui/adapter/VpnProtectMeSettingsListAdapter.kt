/*
 * Shows VPN protection options as a single-choice list of RecyclerView rows, each with a radio
 * button. The caller passes the rows and the selected option id through
 * setProtectMeSettingListItems, which rebinds every row. On bind, the row whose id matches
 * mSelectVpnProtectOptions, ignoring case, is checked and its radio button is kept in
 * selectedCheck. A tap on the row or on its radio button goes through selectItem. It unchecks the
 * kept button, checks the tapped one and passes the item to the listener.
 */
package com.zenrivio.vpn.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.databinding.VpnProtectMeSettingListItemBinding
import com.zenrivio.vpn.ui.viewmodel.VpnProtectMeSettingModel

/**
 * mSelectVpnProtectOptions holds the id of the option shown as checked. When viewAdjustmentHandler
 * is null, inflated rows keep the text sizes set in the layout.
 */
class VpnProtectMeSettingsListAdapter(
    var mSelectVpnProtectOptions: String,
    private var listener: OnVpnProtectSettingItemListener,
    val viewAdjustmentHandler: ViewAdjustmentHandler?,
) : RecyclerView.Adapter<VpnProtectMeSettingsListAdapter.ViewHolder>() {
    private var items: List<VpnProtectMeSettingModel>
    /**
     * Radio button of the row currently shown as checked, so that the next selection can uncheck
     * it; it stays null until a matching row is bound or a row is tapped.
     */
    private var selectedCheck: RadioButton? = null

    init {
        items = emptyList()
    }

    fun setProtectMeSettingListItems(
        vpnSettingItems: List<VpnProtectMeSettingModel>,
        selectedItem: String
    ) {
        // The selected id is stored before notifyDataSetChanged so that the rebind it triggers
        // compares rows against the new id.
        mSelectVpnProtectOptions = selectedItem
        items = vpnSettingItems
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: View = view
        var vpnSettingWifiWeakRecommanded: TextView = view
            .findViewById<TextView>(R.id.tv_vpn_setting_protect_recommended)
        var vpnSettingWifiWeakDesc: TextView = view
            .findViewById<TextView>(R.id.tv_vpn_setting_protect_desc)
        var vpnProtectSettingContainer: RelativeLayout = view
            .findViewById<RelativeLayout>(R.id.vpn_protect_setting_container)
        var vpnProtectCheck: RadioButton =
            view.findViewById<RadioButton>(R.id.rbnSelectedItem)

        /**
         * Data binding over the same inflated view, used to give the row its model; the
         * findViewById fields above point to views in this same layout.
         */
        var itemBinding: VpnProtectMeSettingListItemBinding
        init {
            itemBinding = VpnProtectMeSettingListItemBinding.bind(view)
        }
    }

    interface OnVpnProtectSettingItemListener {
        fun vpnProtectSettingsItemClick(item: VpnProtectMeSettingModel)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.vpn_protect_me_setting_list_item,
            parent,
            false
        )
        // Text sizes are adjusted once per inflated row rather than on each bind, so recycled rows
        // keep the adjusted sizes.
        viewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vpnProtectSettingListItem = items[position]
        holder.itemBinding.itemModel = vpnProtectSettingListItem

        // Null or empty recommended text hides the label with GONE, so the row leaves no space for
        // it; the description below follows the same rule.
        if (TextUtils.isEmpty(vpnProtectSettingListItem.VpnProtectSettingRecommendedText)) {
            holder.vpnSettingWifiWeakRecommanded.visibility = View.GONE
        } else {
            holder.vpnSettingWifiWeakRecommanded.visibility = View.VISIBLE
        }

        if (TextUtils.isEmpty(vpnProtectSettingListItem.VpnProtectSettingDesc)) {
            holder.vpnSettingWifiWeakDesc.visibility = View.GONE
        } else {
            holder.vpnSettingWifiWeakDesc.visibility = View.VISIBLE
        }

        // The comparison ignores case, so a selected value "Auto" matches an item id "auto".
        if (mSelectVpnProtectOptions.equals(vpnProtectSettingListItem.VpnProtectSettingId, true)) {
            holder.vpnProtectSettingContainer
            selectedCheck = holder.vpnProtectCheck
            holder.vpnProtectCheck.isChecked = true
        } else {
            // The button is set unchecked explicitly because a recycled row may still show the
            // check from the item it showed before.
            holder.vpnProtectCheck.isChecked = false
        }

        // Both click listeners are set on every bind, so they capture this position's item and not
        // one from an earlier use of the holder.
        holder.vpnProtectCheck.setOnClickListener { view ->
            this.onCheckClick(holder, vpnProtectSettingListItem, view)
        }
        holder.itemView.setOnClickListener { view ->
            this.onItemClick(
                holder,
                vpnProtectSettingListItem, view
            )
        }
    }

    /**
     * The view argument is not read; both click paths end in selectItem.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onCheckClick(
        holder: ViewHolder,
        vpnProtectSettingItem: VpnProtectMeSettingModel,
        view: View
    ) {
        selectItem(holder, vpnProtectSettingItem)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onItemClick(
        holder: ViewHolder,
        vpnProtectSettingItem: VpnProtectMeSettingModel,
        view: View
    ) {
        selectItem(holder, vpnProtectSettingItem)
    }

    /**
     * The kept button is unchecked before the tapped one is checked. If both are the same button,
     * it ends up checked. The listener is called on every tap, even on the row that is already
     * selected. mSelectVpnProtectOptions is not changed here, so a later rebind checks rows
     * against the id last passed in.
     */
    fun selectItem(holder: ViewHolder, vpnProtectSettingItem: VpnProtectMeSettingModel) {
        selectedCheck?.setChecked(false)
        holder.vpnProtectCheck.setChecked(true)
        listener.vpnProtectSettingsItemClick(vpnProtectSettingItem)
        holder.vpnProtectSettingContainer
        // The tapped row's button is kept so that the next selection can clear it.
        selectedCheck = holder.vpnProtectCheck
    }
}
