package com.zenrivio.creditmonitoring.ui.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable

import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.data.States
import com.zenrivio.creditmonitoring.ui.R

import java.util.ArrayList
import java.util.Locale

/**
 * Provides the data for auto complete state adapter.
 *
 * @param statesList is list of all the states.
 * @param resource is for the layout of the view.
 */
class StateAutoCompleteAdapter(context: Context, val statesList: ArrayList<States>, val resource: Int = R.layout.auto_complete_state_list) : ArrayAdapter<States>(context, resource, statesList), Filterable {
    /**
     * Starts as a copy of every state so the list shows in full before any filtering; statesList
     * stays the unfiltered source that each filter pass reads from.
     */
    private var filteredStatesList: ArrayList<States> = ArrayList(statesList)

    /**
     * ViewHolder class for auto complete adapter.
     *
     * @param rowView object of auto complete.
     */
    inner class ViewHolder(rowView: View) {
        /**
         * data initialization for textView.
         */
        val nameView: TextView = rowView.findViewById<View>(R.id.name) as TextView
        val codeView: TextView = rowView.findViewById<View>(R.id.code) as TextView
    }

    /**
     * Method which returns number of elements.
     */
    override fun getCount(): Int {
        return filteredStatesList.size
    }

    /**
     * Method which sets filter on the list.
     */
    override fun getFilter(): Filter {
        return object : Filter() {

            /**
             * Method called from the background thread.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null constraint leaves count at zero and values unset, which publishResults
                // reads as a request to restore the full list.
                if (constraint != null) {
                    val filteredList = ArrayList<States>()
                    for (states in statesList) {
                        // Prefix match that ignores case, using Locale.ROOT so the result is the
                        // same on every device locale; a state with a null name is treated as an
                        // empty name and so only matches an empty constraint.
                        if ((states.name?.lowercase(Locale.ROOT) ?: "").startsWith(constraint.toString().lowercase(Locale.ROOT))) {
                            filteredList.add(states)
                        }
                    }
                    filterResults.count = filteredList.size
                    filterResults.values = filteredList
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                // The old results are always dropped first, so a non-null constraint with no
                // matches leaves the list empty.
                filteredStatesList.clear()
                if (results.count > 0) {
                    (results.values as List<*>).forEach { data ->
                        if (data is States) {
                            filteredStatesList.add(data)
                        }
                    }
                    notifyDataSetChanged()
                } else if (constraint == null) {
                    filteredStatesList.addAll(statesList)
                    notifyDataSetInvalidated()
                }
            }

            /**
             * Returns the state name shown for a selected result.
             */
            override fun convertResultToString(resultValue: Any): String {
                // Decides the text written into the field when a suggestion is picked; a null name
                // becomes an empty string.
                return (resultValue as States).name ?: ""
            }
        }
    }

    /**
     * Returns a View that displays the data at the specified position in the data set.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View

        if (convertView == null) {
            // Assumes the adapter was built with an Activity context; any other context type fails
            // this cast.
            val inflater = (context as Activity).layoutInflater
            view = inflater.inflate(resource, parent, false)
            holder = ViewHolder(view)
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        val statesInfo = filteredStatesList[position]
        holder.nameView.setText(statesInfo.name)
        holder.codeView.setText(statesInfo.sortName)

        // Stores the holder so a recycled convertView can skip the findViewById lookups.
        view.tag = holder

        return view
    }

    /**
     * Get the data item associated with the specified position in the data set.
     */
    override fun getItem(position: Int): States {
        return filteredStatesList[position]
    }
}
