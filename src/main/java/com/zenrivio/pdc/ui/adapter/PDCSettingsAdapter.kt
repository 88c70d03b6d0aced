/*
 * Shows PDCSettingModel rows in a RecyclerView and forwards a tap on a row to the
 * OnPDCSettingItemListener. setPDCSettingsListItems replaces the whole list. onCreateViewHolder
 * inflates one row layout, and onBindViewHolder hands the row's model to the generated binding and
 * attaches the click handler.
 */
package com.zenrivio.pdc.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.databinding.PdcSettingItemBinding
import com.zenrivio.pdc.ui.model.PDCSettingModel

class PDCSettingsAdapter(
    private val pdcSettingItemListener: OnPDCSettingItemListener,
    private val mViewAdjustmentHandler: ViewAdjustmentHandler?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so no rows appear until setPDCSettingsListItems is called.
     */
    private var settingItems: List<PDCSettingModel> = listOf()

    override fun getItemCount(): Int = settingItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val settingItem = settingItems[position]
        (holder as ItemViewHolder).itemBinding.setItemModel(settingItem)
        // Rebinding a recycled holder replaces this listener, so a tap reports the model currently
        // shown in that row.
        holder.itemView.setOnClickListener {
            pdcSettingItemListener.pdcSettingItemClick(settingItem)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.pdc_setting_item, parent, false)
        mViewAdjustmentHandler?.adjustTextSize(view)
        return ItemViewHolder(view)
    }

    fun setPDCSettingsListItems(pdcSettingItems: List<PDCSettingModel>) {
        settingItems = pdcSettingItems
        // Refreshes the indices from 0 up to the new list's size, so a 4-item list refreshes
        // positions 0 to 3.
        notifyItemRangeChanged(0, settingItems.size)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemBinding: PdcSettingItemBinding = PdcSettingItemBinding.bind(itemView)
    }

    interface OnPDCSettingItemListener {
        fun pdcSettingItemClick(item: PDCSettingModel)
    }
}
