/*
 * Shows one row per AssetLimit in a RecyclerView, with its name, icon, used count and a label that
 * notes when the limit is reached. onCreateViewHolder inflates the row and, when a
 * ViewAdjustmentHandler is given, sets body text size on four text views. ViewHolder looks up the
 * row's views once, and onBindViewHolder fills them from data by position. Rows that are still
 * below their maximum show an arrow and pass taps to the listener given at construction.
 */
package com.android.mcafee.identity.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.identity.R
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ConstraintLayout
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.zenrivio.dws.einstein.data.AssetLimit

class IdentityProtectionListAdapter(val data: List<AssetLimit>,
                                    var onClickListener: OnAssetListItemClickListener,
                                    private val mViewAdjustmentHandler: ViewAdjustmentHandler?)
    : RecyclerView.Adapter<IdentityProtectionListAdapter.ViewHolder>()
{
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val mImgIcon: ImageView = itemView.findViewById(R.id.img_icon)
        val mTxtTitle: TextView = itemView.findViewById(R.id.txt_title)
        val mTxtMonitored: TextView = itemView.findViewById(R.id.txt_monitored)
        val mTxtAdd: TextView = itemView.findViewById(R.id.txt_add)
        val mItemViewCell: ConstraintLayout = itemView.findViewById(R.id.itemViewCell)
        val mNextArrow: ImageView = itemView.findViewById(R.id.imageView5)
        val mMonitoredLabel: TextView = itemView.findViewById(R.id.txt_monitored_label)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val assetLimit = data[position]

        holder.mTxtTitle.text = assetLimit.displayName
        holder.mImgIcon.setImageResource(assetLimit.icon)
        holder.mTxtMonitored.text = "${assetLimit.used} "

        // The test is exact equality. For example, used 5 of maximum 5 hides the arrow and adds
        // the max-limit string to the label. Used 4 of 5 shows the arrow and wires the tap.
        if(assetLimit.used == assetLimit.maximum) {
            holder.mNextArrow.visibility = View.GONE
            holder.mMonitoredLabel.text = "${context.getString(R.string.identity_protection_monitored)} ${context.getString(R.string.identity_protection_monitored_max_limit)}"
        } else {
            holder.mNextArrow.visibility = View.VISIBLE
            holder.mMonitoredLabel.text = context.getString(R.string.identity_protection_monitored)
            // The listener sits on the whole cell, so a tap anywhere in the row reports this row's
            // AssetLimit through handleItemClick.
            holder.mItemViewCell.setOnClickListener {
                handleItemClick(assetLimit, it)
            }
        }
    }

    /**
     * Hands the AssetLimit straight to onClickListener.
     */
    private fun handleItemClick(assetLimit: AssetLimit, v: View?) {
        onClickListener.onItemClick(assetLimit)
    }

    override fun getItemCount(): Int {

        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            LayoutInflater.from(parent.context).inflate(R.layout.identity_protection_list_item, parent, false)
        // Text sizing runs once for each inflated row, not on each bind, so it stays in place when
        // rows are recycled. With a null handler the layout's own sizes are kept.
        mViewAdjustmentHandler?.let {
            it.setBodyTextSize(binding.findViewById<TextView>(R.id.txt_title))
            mViewAdjustmentHandler?.setBodyTextSize(binding.findViewById<TextView>(R.id.txt_monitored))
            mViewAdjustmentHandler?.setBodyTextSize(binding.findViewById<TextView>(R.id.txt_monitored_label))
            mViewAdjustmentHandler?.setBodyTextSize(binding.findViewById<TextView>(R.id.txt_add))
        }
        return ViewHolder(binding)
    }
}
