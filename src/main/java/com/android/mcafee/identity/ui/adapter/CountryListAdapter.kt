/*
 * Copies the given countries into its own list at construction. filteredCountries replaces that
 * list's contents with a search result and redraws all rows. Each bind shows the name and dial
 * code and checks the row whose code equals selectedCode, ignoring case. A tap reports the item
 * through CountrySelection. Rows are inflated with the context passed in, not the parent's.
 */
package com.android.mcafee.identity.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.identity.R
import com.android.mcafee.identity.utils.CountryListDTO
import com.android.mcafee.identity.utils.CountryListDTOItem

/**
 * Countries to pick from (name and dial code); the currently chosen country, matched by code, is
 * checked. Tapping a row reports that country.
 */
class CountryListAdapter(
    private val selectedCode: String,
    private val context: Context,
    countries: CountryListDTO,
    private val selection: CountrySelection
) : RecyclerView.Adapter<CountryListAdapter.ViewHolder>() {

    interface CountrySelection {
        fun onCountrySelected(item: CountryListDTOItem)
    }

    /**
     * A copy, so clearing it in filteredCountries never empties the list the caller passed in.
     */
    private val items = ArrayList<CountryListDTOItem>(countries)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvCountryName)
        val dialCode: TextView = view.findViewById(R.id.tvCountryDialCode)
        val selected: ImageView = view.findViewById(R.id.imgCountrySelected)
    }

    /** Shows only the given countries (the result of a search). */
    fun filteredCountries(countries: CountryListDTO) {
        // An empty result leaves no rows, and the full list comes back only if the caller passes
        // it in again.
        items.clear()
        items.addAll(countries)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.dws_country_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.dialCode.text = item.dial_code
        // Case is ignored, so a selectedCode of "us" still checks the row coded "US". GONE also
        // removes the icon's space from unchecked rows.
        holder.selected.visibility =
            if (item.code.equals(selectedCode, ignoreCase = true)) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { selection.onCountrySelected(item) }
    }
}
