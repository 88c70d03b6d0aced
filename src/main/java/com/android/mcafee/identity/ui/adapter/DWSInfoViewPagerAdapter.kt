/*
 * Binds one carousel page for each CarouselViewData entry of a fixed list. Each bind sets the
 * illustration only for a non-zero resource id and then sets the title. It routes the three
 * description texts through bindLine, which hides any line whose text is empty.
 */
package com.android.mcafee.identity.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.identity.R
import com.android.mcafee.identity.ui.viewmodel.DWSInfoViewModel

/**
 * Pages of the dark web monitoring introduction: an illustration, a title and up to three lines
 * of text; empty lines are hidden. The button under the pager belongs to the fragment.
 */
class DWSInfoViewPagerAdapter(private val data: List<DWSInfoViewModel.CarouselViewData>) :
    RecyclerView.Adapter<DWSInfoViewPagerAdapter.CarouselVH>() {

    class CarouselVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.dwsInfoImage)
        val title: TextView = itemView.findViewById(R.id.dwsInfoTitle)
        val desc1: TextView = itemView.findViewById(R.id.dwsInfoDesc1)
        val desc2: TextView = itemView.findViewById(R.id.dwsInfoDesc2)
        val desc3: TextView = itemView.findViewById(R.id.dwsInfoDesc3)
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselVH =
        CarouselVH(
            LayoutInflater.from(parent.context).inflate(R.layout.dws_info_pager_item, parent, false)
        )

    override fun onBindViewHolder(holder: CarouselVH, position: Int) {
        val item = data[position]
        // Zero stands for no image, so setImageResource is skipped and the image view is left as
        // it is.
        if (item.resource != 0) holder.image.setImageResource(item.resource)
        holder.title.text = item.title
        bindLine(holder.desc1, item.desc1)
        bindLine(holder.desc2, item.dwsc2)
        bindLine(holder.desc3, item.desc3)
    }

    private fun bindLine(view: TextView, text: String) {
        view.text = text
        // GONE frees the empty line's space in the layout instead of leaving a blank gap.
        view.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }
}
