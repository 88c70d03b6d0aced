/*
 * Keeps two copies of the state list: allStates, never changed, and searchList, which the
 * RecyclerView shows. The Filter builds its matches from allStates on a worker thread.
 * publishResults then swaps them into searchList on the main thread and redraws every row. A tap
 * hands the row's state to callback.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.data.States
import com.zenrivio.creditmonitoring.ui.R
import java.util.Locale

/**
 * Lists the states of the credit monitoring set-up search sheet, filtered by name as the user types;
 * a tap hands the state to [callback].
 */
class SearchAdapter(
    stateList: List<States>,
    val callback: ((States) -> Unit),
    private val viewAdjustmentHandler: ViewAdjustmentHandler?
) : RecyclerView.Adapter<SearchAdapter.ViewHolder>(), Filterable {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var code: TextView = itemView.findViewById(R.id.code)
    }

    /** The rows shown now: the full list, or the states that match the last query. */
    private val searchList: MutableList<States> = ArrayList(stateList)

    /** The full list; filtering always runs against it. */
    private val allStates: List<States> = ArrayList(stateList)

    /**
     * The same Filter instance is returned on every call.
     */
    override fun getFilter(): Filter = stateFilter

    override fun getItemCount(): Int = searchList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.auto_complete_state_list, parent, false)
        // Only when a handler is given are the text sizes scaled and the divider's margin and
        // padding adjusted with R.dimen.dimen_5dp.
        viewAdjustmentHandler?.let {
            it.adjustTextSize(itemView)
            val divider = itemView.findViewById<View>(R.id.divider)
            it.adjustMarginAndPadding(divider, R.dimen.dimen_5dp)
        }
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (name, code) = searchList[position]
        holder.name.text = name
        holder.code.text = code
        holder.itemView.setOnClickListener {
            callback(searchList[position])
        }
    }

    private val stateFilter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filtered: MutableList<States> = ArrayList()
            // A null or empty query restores the full list. Otherwise a state matches when its
            // name contains the trimmed query, ignoring case. For example, "new" keeps states
            // named New York and New Jersey. A query of only spaces trims to "" and keeps every
            // state that has a name. A state whose name is null never matches a non-empty query.
            if (constraint.isNullOrEmpty()) {
                filtered.addAll(allStates)
            } else {
                // Trimming with "<= ' '" removes spaces and control characters at both ends.
                val filterPattern = constraint.toString().lowercase(Locale.ROOT).trim { it <= ' ' }
                allStates.filterTo(filtered) {
                    it.name?.lowercase(Locale.ROOT)?.contains(filterPattern) == true
                }
            }
            val results = FilterResults()
            results.values = filtered
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            searchList.clear()
            searchList.addAll(results.values as List<States>)
            notifyDataSetChanged()
        }
    }
}
