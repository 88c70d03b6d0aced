/*
 * Lists breach records in a RecyclerView. Each row shows the breached site's icon, a title, and
 * the same asset value that was passed in at construction. onCreateViewHolder inflates the row
 * and, when a ViewAdjustmentHandler is given, sets body text size on the title and asset views.
 * onBindViewHolder has PicassoUtil load the icon from the configured icon base URL and the site,
 * then picks the title.
 */
package com.android.mcafee.identity.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.identity.R
import com.android.mcafee.identity.providers.ConfigProvider
import com.android.mcafee.identity.utils.PicassoUtil
import com.android.mcafee.identity.utils.URLUtil
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.zenrivio.dws.einstein.data.breachhistory.BreachInfo

import java.util.Locale

class TroubleListAdapter(
        private var assetValue: String,
        private var mConfigProvider: ConfigProvider,
        private val mTroubleList: List<BreachInfo>,
        private val mViewAdjustmentHandler: ViewAdjustmentHandler?)
    : RecyclerView.Adapter<TroubleListAdapter.ViewHolder>() {


    inner class ViewHolder(mView:View):RecyclerView.ViewHolder(mView) {
        val mIcon:ImageView = mView.findViewById(R.id.iv_icon)
        val mTitle:TextView = mView.findViewById(R.id.tv_title)
        val mAsset:TextView = mView.findViewById(R.id.tv_asset_value)
    }

    override fun getItemCount(): Int {
        return mTroubleList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val breachInfo = mTroubleList[position]
        PicassoUtil.loadImage(mConfigProvider.iconProviderBaseUrl, breachInfo.site, holder.mIcon)
        holder.mTitle.text = when {
            // A site that is empty, "unknown" or "na" in any letter case falls back to the
            // compiled-breach-list string. For example, "NA" takes this branch.
            TextUtils.isEmpty(breachInfo.site) or breachInfo.site.equals("unknown", true) or breachInfo.site.equals("na", true) -> {
                holder.itemView.context.resources?.getString(R.string.compiled_breach_list)
            }
            else -> {
                // Otherwise the row shows the site's host with its first letter upper-cased under
                // Locale.ROOT. A host of example.com, for example, shows as Example.com.
                URLUtil.getHostFromURL(breachInfo.site).capitalize(Locale.ROOT)
            }
        }
        // Every row shows the same asset value, because it comes from the constructor and not from
        // BreachInfo.
        holder.mAsset.text = assetValue
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.dws_threats_list_item, parent, false)
        mViewAdjustmentHandler?.let {
            it.setBodyTextSize(binding.findViewById<TextView>(R.id.tv_title))
            mViewAdjustmentHandler?.setBodyTextSize(binding.findViewById<TextView>(R.id.tv_asset_value))
        }
        return ViewHolder(binding)
    }

}
