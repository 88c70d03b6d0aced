/*
 * Supplies the pages of a VPN info carousel, one for each CarouselViewData entry. Each page is
 * inflated from vpn_learn_more_pager_item.
 */
package com.android.mcafee.identity.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.viewmodel.VpnInfoViewModel

/**
 * This class is a adapter for Vpn Info View Pager.
 *
 */
class VpnInfoViewPagerAdapter(val data: List<VpnInfoViewModel.CarouselViewData>):
    RecyclerView.Adapter<VpnInfoViewPagerAdapter.CarouselVH>() {

    /**
     * The page count follows the size of data, so an empty list gives no pages.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselVH {
        return CarouselVH(LayoutInflater.from(parent.context)
            .inflate(R.layout.vpn_learn_more_pager_item, parent, false))
    }

    /**
     * The holder keeps only the inflated page view and looks up none of its children.
     */
    inner class CarouselVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    }

    override fun onBindViewHolder(holder: CarouselVH, position: Int) {
    }

}
