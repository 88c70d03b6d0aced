package com.zenrivio.safewifi.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.databinding.TrustedWifiListItemBinding
import com.zenrivio.safewifi.ui.viewmodel.TrustedWifiListModel

/**
 * Shows the trusted networks; a tap on an item's security icon is passed to the listener, and the
 * whole row is never made clickable.
 */
class TrustedWifiListAdapter (
        var mTrustedWifiItemClickListener: OnTrustedWifiItemClickListener,
        val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<TrustedWifiListAdapter.ViewHolder>() {
    interface OnTrustedWifiItemClickListener {
        fun wifiSettingItemClick(item: TrustedWifiListModel)
    }

    private var trustedWifiList: List<TrustedWifiListModel> = emptyList()

    /**
     * Replaces the whole list and redraws every row, so callers must pass the full current list,
     * not a change; an empty list shows no rows.
     */
    fun setTrustedWifiList(mList: List<TrustedWifiListModel>) {
        trustedWifiList = mList
        notifyDataSetChanged()
    }

    /**
     * Holds the references to the item views
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var itemBinding = TrustedWifiListItemBinding.bind(view)
    }

    /**
     * Called when RecyclerView needs a new
     * [RecyclerView.ViewHolder] of the given type to represent
     * an item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.trusted_wifi_list_item, parent,
                                false)
        )
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should update the contents of the [RecyclerView.ViewHolder.itemView] to reflect the item at
     * the given position.
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method again if the position of the item changes in the data set unless the item itself is invalidated or the new position cannot be determined.
     * For this reason, you should only use the `position` parameter while acquiring the related data item inside this method and should not keep a copy of it. If you need the
     * position of an item later on (e.g. in a click listener), use [RecyclerView.ViewHolder.getBindingAdapterPosition] which will have the updated
     * adapter position.
     *
     *
     * Override [.onBindViewHolder] instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The model is captured here for the click listener, so a click reports the item bound at
        // this position, not a later one.
        val wifiSettingModel = trustedWifiList[position]
        holder.itemBinding.wifiItemModel = wifiSettingModel
        holder.itemBinding.imgCardSecIcon.setOnClickListener {
            mTrustedWifiItemClickListener.wifiSettingItemClick(wifiSettingModel)
        }
        // The title is hidden when the subtitle is empty, so both change together; the else branch
        // is needed because recycled views keep the last visibility set.
        if (wifiSettingModel.trustedItemSubTitle.isEmpty())
            holder.itemBinding.itemTitle.visibility = View.GONE
        else
            holder.itemBinding.itemTitle.visibility = View.VISIBLE

        // Strip quotation marks from the displayed sub text
        holder.itemBinding.itemsubText.text = holder.itemBinding.itemsubText.text.toString().replace("\"","")
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return trustedWifiList.size
    }
}
