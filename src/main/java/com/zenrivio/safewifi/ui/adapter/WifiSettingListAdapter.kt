package com.zenrivio.safewifi.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.vzw.databinding.WifiSettingListItemBinding
import com.zenrivio.safewifi.ui.viewmodel.WifiSettingModel

import unnamed.PPSAnimationUtil

/**
 * The row at position 0 is the automatic scan toggle; all other rows are plain settings items with
 * an icon.
 */
class WifiSettingListAdapter(
        private var itemListener: OnWifiSettingItemListener,
        public var autoWifiScanStatus: Boolean,
        val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<WifiSettingListAdapter.ViewHolder>() {
    interface OnWifiSettingItemListener {
        fun wifiSettingItemClick(item: WifiSettingModel, autoOnOffSwitch: LottieAnimationView)
    }

    private var wifiSettingList: List<WifiSettingModel> = emptyList()
    /**
     * Replaces the whole list and redraws every row; the first item of the list given here always
     * becomes the toggle row.
     */
    fun setWifiServicesListItems(wifiItems: List<WifiSettingModel>) {
        wifiSettingList = wifiItems
        notifyDataSetChanged()
    }

    /**
     * Holds the references to the item views
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var itemBinding = WifiSettingListItemBinding.bind(view)
    }

    /**
     * Called when RecyclerView needs a new
     * [RecyclerView.ViewHolder] of the given type to represent
     * an item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.wifi_setting_list_item, parent,
                        false)
        // Text size is adjusted once per inflated view, not on each bind.
        viewAdjustmentHandler?.adjustTextSize(layout)
        return ViewHolder(layout)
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
        val wifiSettingModel = wifiSettingList[position]
        holder.itemBinding.wifiItemModel = wifiSettingModel

        // Every branch sets all three visibilities, because a recycled view may have shown the
        // other kind of row.
        if(position == 0) {
            holder.itemBinding.autoOnOffSwitch.visibility = View.VISIBLE
            holder.itemBinding.imgCardSecIcon.visibility = View.GONE
            holder.itemBinding.itemsubText.visibility = View.VISIBLE
            // The animation follows autoWifiScanStatus as it is when the row is bound, so a change
            // to that field shows only after this row is bound again. The right-to-left variant is
            // chosen from the title's text, not from the device setting.
            PPSAnimationUtil.startAnimation(
                holder.itemBinding.autoOnOffSwitch,
                if (autoWifiScanStatus) {
                    if(CommonPhoneUtils.isRTL(wifiSettingModel.wifiSettingTitle)) R.raw.toggle_on_ar else R.raw.toggle_on
                } else {
                    if(CommonPhoneUtils.isRTL(wifiSettingModel.wifiSettingTitle)) R.raw.toggle_off_ar else R.raw.toggle_off
                },
                0,
                4f, null
            )

            // The toggle receives its own click, so a tap on it reaches the listener whether or
            // not the row itself also gets the touch; the view is passed so the listener can
            // animate it.
            holder.itemBinding.autoOnOffSwitch.setOnClickListener {
                itemListener.wifiSettingItemClick(wifiSettingModel, holder.itemBinding.autoOnOffSwitch)
            }
        } else {
            holder.itemBinding.autoOnOffSwitch.visibility = View.GONE
            holder.itemBinding.imgCardSecIcon.visibility = View.VISIBLE
            holder.itemBinding.itemsubText.visibility = View.GONE
        }

        // Every row is clickable, including the toggle row; autoOnOffSwitch is passed even for
        // rows where it is hidden.
        holder.view.setOnClickListener {
            itemListener.wifiSettingItemClick(wifiSettingModel, holder.itemBinding.autoOnOffSwitch)
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return wifiSettingList.size
    }
}
