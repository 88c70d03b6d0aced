/*
 * Binds a list of assets, fixed at construction, to rows inflated from dws_asset_list_item. Text
 * is resized once per created view through the optional ViewAdjustmentHandler. Each bind shows the
 * first non-empty field of the asset's Value, checked in a fixed order, and shows the label only
 * when one is present. It also wires the delete icon to pass that same asset to
 * OnDeleteAssetListener.
 */
package com.android.mcafee.identity.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.identity.R
import com.android.mcafee.identity.ui.listeners.OnDeleteAssetListener
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.zenrivio.dws.einstein.data.Asset
import com.zenrivio.dws.einstein.data.Value

/**
 * Monitored assets of one type (passports, bank accounts, ...): the nickname and the value the
 * service returned (already masked by it), with a delete icon that hands the asset to the
 * listener.
 */
class AssetListAdapter(
    private val assets: List<Asset>,
    private val featureType: String,
    private val listener: OnDeleteAssetListener,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<AssetListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val value: TextView = view.findViewById(R.id.asset)
        val nickName: TextView = view.findViewById(R.id.nick_name)
        val delete: ImageView = view.findViewById(R.id.delete)
    }

    override fun getItemCount(): Int = assets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dws_asset_list_item, parent, false)
        // Done once per inflated view rather than on each bind, because recycled views keep the
        // sizes set here.
        viewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val asset = assets[position]
        // displayValue checks passport first and email last. A value with only an email set shows
        // the email, and a value with no field set shows an empty string.
        holder.value.text = displayValue(asset.value)
        // A null label gives empty text. A null or empty label also hides the nickname view, so no
        // blank line is left.
        holder.nickName.text = asset.label ?: ""
        holder.nickName.visibility = if (asset.label.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The lambda captures the asset bound to this position, so a recycled row reports the
        // asset it currently shows.
        holder.delete.setOnClickListener { listener.onDeleteAsset(asset) }
    }

    /** The first value field that is set; which one depends on [featureType]. */
    private fun displayValue(value: Value): String =
        listOf(
            value.passport, value.driver_lic, value.taxID, value.bankAccount, value.lastFour,
            value.userName, value.nationalId, value.ssn, value.dob, value.healthId, value.phone,
            value.email
        ).firstOrNull { !it.isNullOrEmpty() } ?: ""
}
