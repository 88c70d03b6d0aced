/*
 * Supplies the quick tour carousel pages, one per PDCQuickTourInfoViewModel.PDCCarouselViewData
 * entry. Each page is the pdc_learn_more_pager_item layout, inflated and left unchanged because
 * binding sets nothing. The data list therefore controls only the page count, and any page content
 * comes from the layout alone.
 */
package com.zenrivio.pdc.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.viewmodel.PDCQuickTourInfoViewModel

class PDCQuickTourInfoViewPagerAdapter(val data: List<PDCQuickTourInfoViewModel.PDCCarouselViewData>) :
    RecyclerView.Adapter<PDCQuickTourInfoViewPagerAdapter.CarouselVH>() {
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
