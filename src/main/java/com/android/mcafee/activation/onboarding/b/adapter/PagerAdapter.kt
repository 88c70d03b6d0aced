/*
 * Feeds a carousel where each CarouselViewData supplies a drawable resource, and binding sets that
 * resource on the image view of onboarding_bg_pager_item.
 */
package com.android.mcafee.activation.onboarding.b.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.activation.R
import com.android.mcafee.activation.onboarding.OnBoardingViewModel
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView

class PagerAdapter(
    val data: List<OnBoardingViewModel.CarouselViewData>,
    val isChromeOs: Boolean
) :
    RecyclerView.Adapter<PagerAdapter.CarouselVH>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselVH {
        return CarouselVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.onboarding_bg_pager_item, parent, false)
        ).apply {
            // The ChromeOS layout tweak runs only when a holder is created, not on each bind, so
            // recycled holders keep it.
            if (isChromeOs) {
                ViewAdjustmentUtils.adjustLayoutParam(icon)
            }
        }
    }

    override fun onBindViewHolder(holder: CarouselVH, position: Int) {
        // position indexes data directly, which relies on getItemCount reporting the same list's
        // size.
        holder.icon.setImageResource(data[position].resource)
    }

    inner class CarouselVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(R.id.img_quick_tour)
    }
}
