package com.android.mcafee.identity.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.identity.R
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.zenrivio.dws.einstein.data.Asset

/**
 * Monitored emails (or phone numbers) of the user. The primary email is marked and cannot be
 * removed; a row whose monitoring is off says so. Tapping the remove icon hands the asset to the
 * listener.
 */
class IdentityMoniterEmailsListAdapter(
    private val listener: OnIdentityEmailItemListener,
    private var primaryEmail: String,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<IdentityMoniterEmailsListAdapter.ViewHolder>() {

    interface OnIdentityEmailItemListener {
        fun onIdentityEmailItemListener(item: Asset)
    }

    private val items = ArrayList<Asset>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.itemTitle)
        val subTitle: TextView = view.findViewById(R.id.itemSubTitle)
        val monitoringOff: TextView = view.findViewById(R.id.itemMonitoringOff)
        val remove: ImageView = view.findViewById(R.id.imgRemoveEmailIcon)
    }

    /** Replaces the whole list. */
    fun setIdentityEmailsListItems(list: List<Asset>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Sets the email to mark as primary, for example after the user changed it, and redraws. */
    fun updateList(primaryEmail: String) {
        this.primaryEmail = primaryEmail
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.identity_moniter_email_item, parent, false)
        viewAdjustmentHandler?.adjustTextSize(view)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val asset = items[position]
        val value = asset.value.email ?: asset.value.phone ?: ""
        holder.title.text = value
        val isPrimary = primaryEmail.isNotEmpty() && value.equals(primaryEmail, ignoreCase = true)
        holder.subTitle.visibility = if (isPrimary) View.VISIBLE else View.GONE
        if (isPrimary) holder.subTitle.setText(R.string.identity_primary_email_label)
        holder.monitoringOff.visibility = if (asset.meta.dwsMonitor) View.GONE else View.VISIBLE
        holder.remove.visibility = if (isPrimary) View.GONE else View.VISIBLE
        holder.remove.setOnClickListener { listener.onIdentityEmailItemListener(asset) }
    }
}
