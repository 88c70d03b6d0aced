/*
 * Feeds a carousel of learn-more pages. The size of the data list sets how many pages there are,
 * and each page is the inflated learn-more item layout, which onBindViewHolder leaves unchanged
 * for every position.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringLearnMoreViewModel

class CreditMonitoringQuickTourInfoViewPagerAdapter(val data : List<CreditMonitoringLearnMoreViewModel.CreditMonitoringCarouselViewData>): RecyclerView.Adapter<CreditMonitoringQuickTourInfoViewPagerAdapter.CarouselVH>(){


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselVH {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.cm_learn_more_pager_item, parent, false)
        return CarouselVH(view)
    }

    override fun onBindViewHolder(holder: CarouselVH, position: Int) {
    }

    /**
     * Plain holder for the inflated page; it keeps no references to child views and no per-page
     * state.
     */
    inner class CarouselVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
