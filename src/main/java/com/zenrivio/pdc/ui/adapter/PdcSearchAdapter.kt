/*
 * Shows a list of States as name and code rows and narrows it with a case-insensitive search on
 * the name. The adapter keeps two lists: searchList holds the rows on screen and is rewritten in
 * place by the filter, while filteredList is a copy taken at construction that every search runs
 * against. getFilter returns one shared Filter: its performFiltering builds the matching list, and
 * its publishResults swaps that list into searchList and redraws. Tapping a row passes its States
 * to callback.
 */
package com.zenrivio.pdc.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.TextView
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.data.States
import java.util.Locale

/**
 * PdcSearchAdapter adapter class.
 * @constructor
 * @param searchList List<States>
 * @param callback Function1<States, Unit>
 * @param viewAdjustmentHandler ViewAdjustmentHandler?
 */
class PdcSearchAdapter(
    private val searchList: MutableList<States>,
    val callback: ((States) -> Unit),
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<PdcSearchAdapter.ViewHolder>(), Filterable {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var code: TextView = itemView.findViewById(R.id.code)
    }

    /**
     * Despite its name, this holds the full starting list; it is assigned only here, so an empty
     * query can restore every state.
     */
    private var filteredList: MutableList<States> = ArrayList(searchList)
    override fun getFilter(): Filter {
        return stateFilter
    }

    //return count from the input list
    override fun getItemCount(): Int {
        // The count follows searchList, so after a search it equals the number of matches.
        return searchList.size
    }

    //create view from the layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.pdc_auto_complete_state_list, parent, false)
        viewAdjustmentHandler?.let {
            it.adjustTextSize(itemView)
            val divider = itemView.findViewById<View>(R.id.divider)
            // The divider's margin and padding are adjusted only when a ViewAdjustmentHandler is
            // supplied.
            it.adjustMarginAndPadding(divider, R.dimen.dimen_5dp)
        }
        return ViewHolder(itemView)
    }

    //bind the data to be displayed in the view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Destructuring takes the name from the first component of States and the code from the
        // second.
        val (name, code) = searchList[position]
        holder.name.text = name
        holder.code.text = code
        holder.itemView.setOnClickListener {
            callback(searchList[position])
        }
    }

    //search filter
    private val stateFilter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filteredList: MutableList<States> = ArrayList()

            // A null or empty query returns the whole starting copy, which resets any earlier
            // narrowing.
            if (constraint == null || constraint.isEmpty()) {
                filteredList.addAll(this@PdcSearchAdapter.filteredList)
            } else {
                // The query is lowercased and trimmed of surrounding spaces and control
                // characters, so " New " becomes "new".
                val filterPattern = constraint.toString().lowercase(Locale.ROOT).trim { it <= ' ' }
                for (item in this@PdcSearchAdapter.filteredList) {
                    // Matching is by substring anywhere in the name, so "new" matches "New York";
                    // every name must be non-null because the !! assertion throws otherwise.
                    if (item.name?.lowercase(Locale.ROOT)!!
                            .contains(filterPattern)
                    ) {

                        filteredList.add(item)
                    }
                }
            }
            val results = FilterResults()
            results.values = filteredList
            return results
        }

        /**
         * call when the filtering is completed
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // The list is changed in place, so the MutableList passed to the constructor is the
            // one that gets cleared and refilled.
            searchList.clear()
            searchList.addAll(results.values as List<States>)
            // Rebinds every row, since the whole list may have changed.
            notifyDataSetChanged()
        }
    }
}
