/*
 * Supplies pages for a pager carousel of brokers, one page per PDCCarouselViewData entry. Every
 * page inflates the same pdc_learn_more_pager_item layout, and onBindViewHolder writes nothing
 * into it. As a result, the list decides only how many pages appear, not what they show.
 */
package com.zenrivio.pdc.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.viewmodel.PDCSeeAllBrokersListViewModel

class PDCBrokersListViewPagerAdapter(val data: List<PDCSeeAllBrokersListViewModel.PDCCarouselViewData>) :
    RecyclerView.Adapter<PDCBrokersListViewPagerAdapter.CarouselVH>() {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pdc_learn_more_pager_item, parent, false)

        return CarouselVH(view)
    }

    override fun onBindViewHolder(holder: CarouselVH, position: Int) {
    }

    inner class CarouselVH : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView)
    }
}
