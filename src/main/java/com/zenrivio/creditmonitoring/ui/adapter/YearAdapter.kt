/*
 * Shows a list of year strings in a RecyclerView, where each row's text is highlighted when the
 * attached SelectionTracker holds that year. Rows are created at a width that divides the parent
 * into thirds, halves or one full slot, depending on how many years there are. Binding a selected
 * row passes its year to the YearItemClickListener. mSelectionTracker must be assigned before rows
 * are bound, and selection keys are the year strings themselves.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.util.YearDetailsLookUp

import java.util.ArrayList

/**
 * Provided the data for the Year list.
 * @property mViewAdjustmentHandler is an object for the view.
 * @property yearItemClickListener is an object for year item.
 */
class YearAdapter(private val yearList: ArrayList<String>,
                  private val mViewAdjustmentHandler: ViewAdjustmentHandler?,
                  private val yearItemClickListener: YearItemClickListener,)
    : RecyclerView.Adapter<YearAdapter.ItemViewHolder>() {

    /**
     * Used for the selectionTracker.
     */
    var mSelectionTracker: SelectionTracker<String>? = null

    /**
     * Method which returns the Year item list.
     */
    fun getItem(position: Int): String{
       return yearList[position]
    }

    override fun getItemCount(): Int {
        return yearList.size
    }

    override fun getItemId(position: Int): Long {
        // The stable id is the year string's hash, so two identical years in the list get the same
        // id.
        return yearList[position].hashCode().toLong()
    }

    /**
     * Returns the position of the particular year.
     */
    fun getPosition(year: String):Int {
        // Returns -1 when the year is not in the list.
        return yearList.indexOf(year)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val yearTitleView = itemView.findViewById<TextView>(R.id.yearTitle)

        fun getTvItemName(): TextView {
            return yearTitleView
        }

        /**
         *  Selects the clicked year when nothing is selected yet.
         */
        private fun selectItemOnClick(yearAdapter: YearAdapter, s: String?, view: View) {
            // A click only selects when the selection is empty, so a click does nothing once any
            // year is selected.
            if (yearAdapter?.mSelectionTracker != null && yearAdapter?.mSelectionTracker?.selection?.size() == 0) {
                // Throws if the bound item is null.
                yearAdapter?.mSelectionTracker?.select(s!!)
            }
        }

        /**
         * Updates has the data for the viewHolder.
         */
        fun bind(item : String?, isSelected: Boolean) {
            // The click listener is set again on every bind because recycled holders are reused
            // for other years.
            itemView.setOnClickListener { view: View ->
                selectItemOnClick(this@YearAdapter, item, view)
            }
            yearTitleView.text = item
            if (isSelected) {
                yearTitleView.setBackgroundResource(R.drawable.selector_text_selected_indicator)
                // The listener fires on every bind of a selected row, so rebinding or scrolling
                // can report the same year more than once.
                yearItemClickListener.yearItemClick(item.toString())
            } else {
                yearTitleView.setBackgroundResource(R.drawable.selector_text_default_indicator)
            }
        }

        /**
         *  Returns the selection details of the item.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> =
            YearDetailsLookUp(absoluteAdapterPosition, yearList[absoluteAdapterPosition])
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = yearList[position]
        // With no tracker assigned, the holder keeps its old or empty content.
        mSelectionTracker?.let {
            holder.bind(item, it.isSelected(item) )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate( R.layout.year_item, parent, false)
        val dp48 = parent.context.resources.getDimension(R.dimen.dimen_48dp).toInt()
        val layoutParams: LinearLayout.LayoutParams
        val parentWidth = parent.measuredWidth
        // The parent is split into at most three slots, for example a measured width of 900 with
        // five years gives 300 per row, two years give 450, and one year gives 900.
        if (yearList.size >= 3) {
            val viewWidth = parentWidth / 3
            layoutParams= LinearLayout.LayoutParams( viewWidth, dp48)
        }else if(yearList.size == 2) {
            val viewWidth = parentWidth / 2
            layoutParams= LinearLayout.LayoutParams( viewWidth, dp48)
        }
        else{
            layoutParams= LinearLayout.LayoutParams( parentWidth, dp48)
        }
        view.layoutParams = layoutParams
        // Text size is adjusted after the fixed width and height are applied.
        mViewAdjustmentHandler?.adjustTextSize(view)
        return ItemViewHolder(view)
    }

    /**
     * interface for the Year Click listener.
     */
    interface YearItemClickListener {
        fun yearItemClick(selectedYear: String)
    }
}
