/*
 * Binds BreachInfo rows. Each bind loads the site's icon through PicassoUtil from the configured
 * icon base URL, sets a title and the exposed asset value, and makes the row report its breach to
 * the listener. setData swaps in a new list and redraws all rows. The title falls back to a shared
 * label when the site is empty or a placeholder; otherwise it is the capitalized host that URLUtil
 * takes from the site.
 */
package com.android.mcafee.identity.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.identity.R
import com.android.mcafee.identity.providers.ConfigProvider
import com.android.mcafee.identity.ui.listeners.OnBreachListItemClickListener
import com.android.mcafee.identity.utils.PicassoUtil
import com.android.mcafee.identity.utils.URLUtil
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.zenrivio.dws.einstein.data.breachhistory.BreachInfo

import java.util.Locale

/**
 * Lists the breaches of the breach tabs (new and addressed): the site with its icon and the asset
 * it exposed. A tap hands the breach to [mListener].
 */
class BreachAdapter(
    private val mConfigProvider: ConfigProvider,
    private var mBreachList: List<BreachInfo>,
    private val mListener: OnBreachListItemClickListener,
    private val mViewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<BreachAdapter.ViewHolder>() {

    inner class ViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val mIcon: ImageView = mView.findViewById(R.id.iv_icon)
        val mTitle: TextView = mView.findViewById(R.id.tv_title)
        val mAsset: TextView = mView.findViewById(R.id.tv_asset_value)
    }

    /** Shows [list]; the adapter keeps the list it is given. */
    fun setData(list: List<BreachInfo>) {
        mBreachList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mBreachList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val breachInfo = mBreachList[position]
        // The base URL is read from config on every bind, so a changed remote value applies to
        // rows bound afterwards. The icon load also runs for the placeholder sites that get the
        // fallback title.
        PicassoUtil.loadImage(mConfigProvider.iconProviderBaseUrl, breachInfo.site, holder.mIcon)
        // The non-short-circuit or runs all three checks, and equals with true ignores case, so
        // "Unknown" and "NA" also fall back. Otherwise a host of "example.com" from URLUtil
        // becomes "Example.com"; Locale.ROOT keeps the result the same whatever the device
        // language.
        holder.mTitle.text = when {
            // An empty, "unknown" or "na" site shows the compiled-breach label, as on the other
            // breach lists.
            TextUtils.isEmpty(breachInfo.site) or breachInfo.site.equals("unknown", true) or breachInfo.site.equals("na", true) ->
                holder.itemView.context.resources?.getString(R.string.compiled_breach_list)
            else -> URLUtil.getHostFromURL(breachInfo.site).capitalize(Locale.ROOT)
        }
        holder.mAsset.text = breachInfo.assetValue
        // Captured per bind, so a recycled row reports the breach it now shows.
        holder.itemView.setOnClickListener { mListener.onItemClick(breachInfo) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.breach_list_item, parent, false)
        mViewAdjustmentHandler?.setBodyTextSize(view.findViewById<TextView>(R.id.tv_title))
        mViewAdjustmentHandler?.setBodyTextSize(view.findViewById<TextView>(R.id.tv_asset_value))
        return ViewHolder(view)
    }
}
