/*
 * Builds carousel pages that all show the same inflated layout, one page per entry in the data
 * list. When a ViewAdjustmentHandler is given, each new page's layout params are adjusted before
 * the holder wraps it.
 */
package com.zenrivio.safewifi.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.zenrivio.safewifi.ui.R
import com.zenrivio.safewifi.ui.viewmodel.WifiScanInfoViewModel

class WifiScanInfoViewPagerAdapter(
    val data: List<WifiScanInfoViewModel.CarouselViewData>,
    val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<WifiScanInfoViewPagerAdapter.CarouselVH>() {

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselVH {
        val itemLayout =
            LayoutInflater.from(parent.context).inflate(R.layout.wifi_learn_more_pager_item, parent, false)
        // A null handler skips the adjustment and leaves the layout params as inflated.
        viewAdjustmentHandler?.adjustLayoutParam(itemLayout)
        return CarouselVH(itemLayout)
    }

    /**
     * Every page has identical content, so there is nothing to set per position.
     */
    override fun onBindViewHolder(holder: CarouselVH, position: Int) {
        // no-op
    }

    inner class CarouselVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
