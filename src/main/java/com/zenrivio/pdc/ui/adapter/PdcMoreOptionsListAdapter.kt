/*
 * Lists more-options rows, each showing a title and an icon from its PDCMoreOptionsModel, and
 * reports taps with the row's position and model. All rows are inflated from one layout. When a
 * ViewAdjustmentHandler is given, it adjusts text size and sets top and bottom padding on the
 * container. The item list is kept as it was passed in, and no method here changes it.
 */
package com.zenrivio.pdc.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.model.PDCMoreOptionsModel

class PdcMoreOptionsListAdapter(
    private val learnMoreItems: ArrayList<PDCMoreOptionsModel>,
    private val moreOptionsClickListener: OnPDCMoreOptionsClickListener,
    private val mViewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<PdcMoreOptionsListAdapter.MoreOptionsItemViewHolder>() {


    override fun getItemCount(): Int {
        return learnMoreItems.size
    }

    override fun onBindViewHolder(holder: MoreOptionsItemViewHolder, position: Int) {
        val moreOptionModel = learnMoreItems[position]
        holder.tvItemTitle.setText(moreOptionModel.itemTitle)
        // Despite the field name, this shows the option's own icon, so optionIcon must be a
        // drawable resource id.
        holder.imgIconArrow.setImageResource(moreOptionModel.optionIcon)
        // Passes the 0-based position captured when the row was bound, so tapping the first row
        // reports 0.
        holder.llItemContainer.setOnClickListener { moreOptionsClickListener.pdcMoreOptionsItemClick(position, moreOptionModel) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreOptionsItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pdc_more_options_list_item, parent, false)

        mViewAdjustmentHandler?.apply {
            adjustTextSize(view)
            // Both values are read through the handler's getDimension, from the 10dp and 5dp
            // resources.
            val topPadding = getDimension(R.dimen.dimen_10dp)
            val bottomPadding = getDimension(R.dimen.dimen_5dp)

            adjustMarginAndPadding(
                view.findViewById<LinearLayout>(R.id.llItemContainer),
                padding = ViewAdjustmentUtils.Padding.Builder()
                    .setTop(topPadding)
                    .setBottom(bottomPadding)
                    .build()
            )
        }

        return MoreOptionsItemViewHolder(view)
    }


    inner class MoreOptionsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llItemContainer: LinearLayout = itemView.findViewById(R.id.llItemContainer)
        var imgIconArrow: ImageView = itemView.findViewById(R.id.imgArrow)
        var tvItemTitle: TextView = itemView.findViewById(R.id.tvItemTitle)
    }

    interface OnPDCMoreOptionsClickListener {
        /**
         * Receives the tapped row's 0-based position together with its model.
         */
        fun pdcMoreOptionsItemClick(position: Int,item: PDCMoreOptionsModel)
    }
}
