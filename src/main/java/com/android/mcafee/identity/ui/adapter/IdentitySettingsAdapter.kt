/*
 * Shows a settings list that mixes header rows and clickable item rows in one RecyclerView. The
 * list starts empty, and setIdentitySettingsListItems replaces it as a whole. getItemViewType
 * returns each model's viewType, and onCreateViewHolder uses it to choose a layout. Type 0
 * inflates a header with zero padding, and any other type inflates an item row bound through data
 * binding. Only models with viewType 1 get bound and get a tap that reports the model to the
 * listener.
 */
package com.android.mcafee.identity.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.identity.R
import com.android.mcafee.identity.databinding.IdentitySettingItemBinding
import com.android.mcafee.identity.ui.data.IdentitySettingsModel
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView

class IdentitySettingsAdapter(
        private var identitySettingItemListener: OnIdentitySettingItemListener,
        private val mViewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var settingsItems: List<IdentitySettingsModel> = emptyList()

    interface OnIdentitySettingItemListener {
        fun identitySettingItemClick(item: IdentitySettingsModel)
    }

    override fun getItemViewType(position: Int): Int {
        return settingsItems[position].viewType
    }

    override fun getItemCount(): Int {
        return settingsItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = settingsItems[position]
        // Headers (type 0) take nothing from the model. A type other than 0 or 1 gets the item
        // layout but is left unbound.
        if (currentItem.viewType == 1) {
            // The cast holds because onCreateViewHolder creates an ItemViewHolder for every
            // non-zero type.
            val viewHolder = holder as ItemViewHolder
            viewHolder.itemBinding.itemModel = currentItem

            holder.itemView.setOnClickListener { view: View? ->
                identitySettingItemListener.identitySettingItemClick(currentItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val itemView = inflater.inflate(R.layout.identity_item_header_view, parent, false)
            mViewAdjustmentHandler?.adjustMarginAndPadding(itemView.findViewById<LinearLayout>(R.id.itemHeaderContainer), null,
                ViewAdjustmentUtils.Padding(0, 0, 0, 0))

            HeaderViewHolder(itemView)
        } else {
            val itemView = inflater.inflate(R.layout.identity_setting_item, parent, false)
            mViewAdjustmentHandler?.setBodyTextSize(itemView.findViewById<TextView>(R.id.itemTitle))
            ItemViewHolder(itemView)
        }
    }

    fun setIdentitySettingsListItems(
            vpnSettingItems: List<IdentitySettingsModel>
    ) {
        // The given list is stored as it is. notifyDataSetChanged then rebinds every row, because
        // no diff is computed.
        settingsItems = vpnSettingItems
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is made once for each holder from the inflated view. onBindViewHolder only
         * sets its itemModel.
         */
        var itemBinding = IdentitySettingItemBinding.bind(itemView)
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemHeaderContainer: LinearLayout = itemView.findViewById(R.id.itemHeaderContainer)
    }
}
