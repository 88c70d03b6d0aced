/*
 * Shows the About Us rows in a RecyclerView. setAboutUsItems stores a list and redraws every row,
 * and onCreateViewHolder inflates one shared layout whatever the view type. onBindViewHolder then
 * styles each row by its viewType and hands the model to data binding. A tap on a row's cell goes
 * straight to the listener given at construction, carrying that row's model.
 */
package com.android.mcafee.ui.dashboard.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.framework.R
import com.android.mcafee.ui.framework.databinding.AboutusListItemViewBinding
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView

/**
 * The listener receives every row tap; when the handler is null, inflated rows keep the text sizes
 * from their layout.
 */
class AboutUsAdapter(var onAboutUsItemClickListener: OnAboutUsItemClickListener,
                     private val viewAdjustmentHandler: ViewAdjustmentHandler?) :
    RecyclerView.Adapter<AboutUsAdapter.AboutUsItemViewHolder>() {

    /**
     * viewType values checked in onBindViewHolder; a model with any other value skips every
     * styling branch but is still bound and clickable.
     */
    companion object{
        const val ABOUT_US_WEB_ITEM = 1 // WEB: 1
        const val ABOUT_US_FEEDBACK_ITEM = 2 // Feedback: 2
        const val ABOUT_US_DEVICE_ID = 3 // Device ID: 3
    }

    /**
     * Starts empty, so the list shows no rows until setAboutUsItems is called.
     */
    private var aboutUsItems = listOf<AboutUsDataModel>()

    override fun getItemCount(): Int {
        return aboutUsItems.size
    }

     private fun onItemCellClicked(
         aboutUsAdapter: AboutUsAdapter,
         aboutUsItem: AboutUsDataModel,
         view: View
     ) {
        aboutUsAdapter.onAboutUsItemClickListener.onItemClicked(aboutUsItem)
    }

    override fun onBindViewHolder(itemViewHolder: AboutUsItemViewHolder, position: Int) {
        val aboutUsItem = aboutUsItems[position]
        when (aboutUsItem.viewType) {
            ABOUT_US_WEB_ITEM -> {
                itemViewHolder.aboutUsTitle.setTextColor(itemViewHolder.itemView.context.resources.getColor(R.color.primaryActionTextColor))
                // The spoken label is the title, a comma and a tab, then the opens-in-browser
                // text; for example, a title "Terms" is read as "Terms,\t" followed by that
                // string.
                itemViewHolder.itemView.contentDescription = aboutUsItem.cardTitle.plus(",\t")
                    .plus( itemViewHolder.itemView.context.getString(R.string.opens_in_browser))
            }

            ABOUT_US_FEEDBACK_ITEM -> {
                itemViewHolder.aboutUsTitle.setTextColor(itemViewHolder.itemView.context.resources.getColor(R.color.primaryTextColor))
                itemViewHolder.itemView.contentDescription = aboutUsItem.cardTitle
            }

            // Device ID rows show their value and hide the pop-out arrow; this branch sets no
            // content description.
            ABOUT_US_DEVICE_ID -> {
                itemViewHolder.aboutUsTitle.setTextColor(itemViewHolder.itemView.context.resources.getColor(R.color.primaryTextColor))
                itemViewHolder.popOutIcon.visibility = View.GONE
                itemViewHolder.itemValue.visibility = View.VISIBLE
            }
        }
        itemViewHolder.itemBinding.itemModel =  aboutUsItem
        // The lambda captures this row's model, so a tap reports the item bound here rather than
        // looking one up by position later.
        itemViewHolder.aboutUsCell.setOnClickListener { onItemCellClicked(this, aboutUsItem, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutUsItemViewHolder {
        // viewType is not used here: every row comes from the same layout and differs only by what
        // onBindViewHolder changes.
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.aboutus_list_item_view, parent, false)
        viewAdjustmentHandler?.adjustTextSize(inflater)
        return AboutUsItemViewHolder(inflater)
    }

    class AboutUsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var itemBinding =  AboutusListItemViewBinding.bind(view)
        var aboutUsCell: RelativeLayout = view.findViewById(R.id.rlAboutUSCell)
        var aboutUsTitle: TextView = view.findViewById(R.id.tvTitle_aboutUsItem)
        var popOutIcon: ImageView = view.findViewById(R.id.ivPopOut_aboutUsItem)
        var itemValue: TextView = view.findViewById(R.id.tvAboutUsItemValue)
    }

    interface OnAboutUsItemClickListener {
        fun onItemClicked(cardItem: AboutUsDataModel)
    }

    /**
     * Keeps the passed list itself and redraws all rows, since notifyDataSetChanged reports no
     * per-item changes.
     */
    fun setAboutUsItems(aboutUsItems: List<AboutUsDataModel>) {
        this.aboutUsItems = aboutUsItems
        notifyDataSetChanged()
    }
}
