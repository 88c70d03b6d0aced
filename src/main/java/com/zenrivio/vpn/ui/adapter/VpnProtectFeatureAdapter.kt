/*
 * Lists VPN protection features, each with a title, description and icon, in a RecyclerView. The
 * list is fixed when the adapter is built, since it has no update method. A divider separates
 * rows, and the last row has none.
 */
package com.zenrivio.vpn.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.viewmodel.VpnProtectFeatureViewSheetModel

/**
 * protectFeaturesList is the only data source, and getItemCount follows its size.
 */
class VpnProtectFeatureAdapter(
    private val protectFeaturesList: List<VpnProtectFeatureViewSheetModel.ProtectFeatureData>,
    val viewAdjustmentHandler: ViewAdjustmentHandler?
) :
    RecyclerView.Adapter<VpnProtectFeatureAdapter.VpnProtectFeatureViewHolder>() {

    /**
     * Caches the row's views; item is set on each bind before any field is read.
     */
    inner class VpnProtectFeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var item: VpnProtectFeatureViewSheetModel.ProtectFeatureData
        val mTitle: TextView = itemView.findViewById(R.id.tv_vpn_protect_title)
        val mDesc: TextView = itemView.findViewById(R.id.tv_vpn_protect_desc)
        val mIcon: ImageView = itemView.findViewById(R.id.img_vpn_protect_icon)
        val mDivider: View = itemView.findViewById(R.id.vpn_divider_line)
    }

    override fun getItemCount(): Int {
        return protectFeaturesList.size
    }

    override fun onBindViewHolder(holder: VpnProtectFeatureViewHolder, position: Int) {
        holder.item = protectFeaturesList[position]
        holder.mTitle.setText(holder.item.title)
        holder.mDesc.setText(holder.item.desc)
        holder.mIcon.setImageResource(holder.item.resource)
        // Only the final row hides its divider; with four items, position 3 hides it and positions
        // 0 to 2 show it.
        if (position == (protectFeaturesList.size - 1)) {
            holder.mDivider.visibility = View.GONE
        } else {
            // Set explicitly because a recycled holder may have been the last row before.
            holder.mDivider.visibility = View.VISIBLE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VpnProtectFeatureViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.vpn_protect_feature_item, parent, false)
        // Text size is adjusted once per inflated view, before the holder caches its views.
        viewAdjustmentHandler?.adjustTextSize(view)
        return VpnProtectFeatureViewHolder(view)
    }
}
