/*
 * Starts empty and shows the list most recently passed to setBreachesEmailsListItems, redrawing
 * every row on each call. Each bind writes the category name and its count text and shows the
 * check icon only on the row whose assetType equals selectedAssetType, which is fixed at
 * construction. The whole row reports its item to the listener. Title and count text sizes are
 * adjusted once per inflated row through the optional ViewAdjustmentHandler.
 */
package com.android.mcafee.identity.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.identity.R
import com.android.mcafee.identity.ui.data.AssetBreachesListModel
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView

/**
 * The asset filter of the breach screen: one row per asset category with its count of active
 * breaches. The row of the category now shown ([selectedAssetType]) carries a check mark.
 */
class AssetsBreachesListAdapter(
    private val selectedAssetType: String,
    private val mListener: BreachEmailsItemClickListener,
    private val mViewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<AssetsBreachesListAdapter.ViewHolder>() {

    /** Hears the choice of an asset category. */
    interface BreachEmailsItemClickListener {
        fun breachEmailsItemClickListener(item: AssetBreachesListModel)
    }

    /**
     * Empty until the first setBreachesEmailsListItems call, so no rows show before then.
     */
    private var mItems: List<AssetBreachesListModel> = emptyList()

    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val mSelected: ImageView = mView.findViewById(R.id.iv_icon)
        val mTitle: TextView = mView.findViewById(R.id.tv_title)
        val mCount: TextView = mView.findViewById(R.id.tv_asset_value)
    }

    fun setBreachesEmailsListItems(items: List<AssetBreachesListModel>) {
        // The reference is kept, not copied, and a full redraw follows because no diff is
        // computed.
        mItems = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mItems[position]
        holder.mTitle.text = item.assetName
        holder.mCount.text = item.breachCount
        // The match is exact and case-sensitive, so for example "all_breaches" checks only the row
        // with that same type. INVISIBLE keeps the icon's space, so titles stay lined up whether a
        // row is checked or not.
        holder.mSelected.visibility = if (item.assetType == selectedAssetType) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { mListener.breachEmailsItemClickListener(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.breaches_email_list_count_item, parent, false)
        mViewAdjustmentHandler?.setBodyTextSize(view.findViewById<TextView>(R.id.tv_title))
        mViewAdjustmentHandler?.setBodyTextSize(view.findViewById<TextView>(R.id.tv_asset_value))
        return ViewHolder(view)
    }
}
