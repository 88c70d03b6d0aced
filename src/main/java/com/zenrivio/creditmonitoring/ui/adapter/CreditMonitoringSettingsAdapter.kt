/*
 * Lists credit monitoring settings, one row per CMSettingsModel, and reports taps as the tapped
 * row's bureau. Each row is inflated from the settings item layout, passed to the optional
 * handler's adjustTextSize and bound through data binding. It then gets a click listener that
 * hands the model's bureau to the onBureauClick callback.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.zenrivio.creditmonitoring.data.Bureau
import com.zenrivio.creditmonitoring.data.CMSettingsModel
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.databinding.CreditMonitoringSettingsListItemBinding

class CreditMonitoringSettingsAdapter(private val creditSettingItems: List<CMSettingsModel>,
                                      private val onBureauClick: (Bureau) -> Unit,private val mViewAdjustmentHandler: ViewAdjustmentHandler?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.credit_monitoring_settings_list_item, parent, false)
        mViewAdjustmentHandler?.adjustTextSize(itemView)
        return ItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return creditSettingItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val settingItem: CMSettingsModel = creditSettingItems[position]
        // The cast holds because onCreateViewHolder creates only ItemViewHolder, whatever the view
        // type.
        val mHolder = holder as ItemViewHolder
        mHolder.itemBinding.setItemModel(settingItem)
        // The listener captures this row's model, and a later rebind of the same holder replaces
        // it with a listener for the new model.
        holder.itemView.setOnClickListener {
            handleItemClick(settingItem, it)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var itemBinding = CreditMonitoringSettingsListItemBinding.bind(itemView)

    }

    /**
     * Reads the bureau when the tap happens and passes it straight to the callback.
     */
    private fun handleItemClick(settingItem : CMSettingsModel, view: View) {
        val bureau = settingItem.bureau
        onBureauClick.invoke(bureau)
    }
}
