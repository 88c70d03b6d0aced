/*
 * Shows LearnMoreModel rows as tappable entries with a title and a description that expands and
 * collapses. Rows are inflated from learn_more_list_item, and their text sizes are adjusted when a
 * ViewAdjustmentHandler is given. Binding sets both texts and a click handler that flips the arrow
 * icon, the description's visibility and the model's state. The state is written into the
 * ArrayList that was passed in, so the caller's models change too.
 */
package com.zenrivio.vsm.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.model.LearnMoreModel
import java.util.ArrayList

class LearnMoreListAdapter(
    private val learnMoreItems: ArrayList<LearnMoreModel>,
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<LearnMoreListAdapter.LearnMoreItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnMoreItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.learn_more_list_item, parent, false)

        viewAdjustmentHandler?.adjustTextSize(view)

        return LearnMoreItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return learnMoreItems.size
    }

    override fun onBindViewHolder(holder: LearnMoreItemViewHolder, position: Int) {

        // Only the first row gets the extra top padding of dimen_7dp, and only when a handler
        // exists.
        if (position == 0) {
            viewAdjustmentHandler?.let {
                it.adjustMarginAndPadding(
                    holder.llItemContainer, padding = ViewAdjustmentUtils.Padding
                        .Builder().setTop(it.getDimension(R.dimen.dimen_7dp)).build()
                )
            }

        }

        val model = learnMoreItems[position]

        holder.tvItemTitle.text = model.itemTitle
        holder.tvItemDesc.text = model.itemDesc

        holder.llItemContainer.setOnClickListener {
            // A state of true means expanded, so a tap collapses the row and shows the down arrow;
            // otherwise the tap expands it and shows the up arrow.
            if (model.state) {
                holder.imgIconArrow.setImageResource(R.drawable.ic_learn_more_down_arrow)
                holder.tvItemDesc.visibility = View.GONE
                learnMoreItems[position].state = false
            } else {
                holder.imgIconArrow.setImageResource(R.drawable.ic_expand_arrow_up)
                holder.tvItemDesc.visibility = View.VISIBLE
                learnMoreItems[position].state = true
            }
        }
    }

    /**
     * The four child views are looked up once per inflated row, and binding reuses them.
     */
    inner class LearnMoreItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llItemContainer: LinearLayout = itemView.findViewById(R.id.llItemContainer)
        var imgIconArrow: ImageView = itemView.findViewById(R.id.imgArrow)
        var tvItemTitle: TextView = itemView.findViewById(R.id.tvItemTitle)
        var tvItemDesc: TextView = itemView.findViewById(R.id.tvItemDesc)

    }
}
