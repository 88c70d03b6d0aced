/*
 * Shows a selectable list of countries in a RecyclerView, using one adapter-owned Country list
 * that is replaced wholesale by updateList. Each bind marks the row whose countryCode equals
 * prevCountry as selected, sets the flag from CountryFlagUtils.countryMap, and styles the row from
 * that flag. Only the first row, when its code is "fas", gets the fastest-server icon, label and
 * info button. Countries with cities get a nested CitySelectionAdapter and a drop-down that
 * expands or collapses it. Every user action goes out through CountrySelection: row taps on
 * countries without cities, city taps, and info taps.
 */
package com.zenrivio.vpn.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenrivio.vpn.model.City
import com.zenrivio.vpn.model.Country
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.utils.CountryFlagUtils

/**
 * context is nullable but is force-unwrapped for every colour lookup, while the name string lookup
 * uses safe calls; prevCountry is compared against each row's countryCode; mCountrySelection
 * receives all click callbacks.
 */
class CountrySelectionAdapter(
    private val context: Context?,
    var list: List<Country>,
    val prevCountry: String,
    private val mCountrySelection: CountrySelection
) :
    RecyclerView.Adapter<CountrySelectionAdapter.ViewHolder>() {

    companion object

    //Select the country
    interface CountrySelection {
        /**
         * Receives the adapter position of a tapped row, and is only called for countries without
         * cities.
         */
        fun countrySelection(position: Int)
        /**
         * Called from the info icon, which is visible only on the fastest-server row.
         */
        fun displayFastestCountryDialog()
        /**
         * Receives the city name forwarded from the nested city adapter.
         */
        fun citySelection(cityName: String)
    }

    /**
     * Caches the row's views; country is reassigned on every bind, so click listeners read the
     * item currently shown.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        lateinit var country: Country
        val cvCountryIcon: ImageView = view.findViewById(R.id.cv_country_flag)
        val cvCountrySelected: ImageView = view.findViewById(R.id.cv_country_selected)
        val tvCountryName: TextView = view.findViewById(R.id.tv_country_name)
        val tvCityCount: TextView = view.findViewById(R.id.tv_city_count)
        val ivDropDown: ImageView = view.findViewById(R.id.iv_drop_down)
        val ivInfo: ImageView = view.findViewById(R.id.iv_info)
        val rvCity: RecyclerView = view.findViewById(R.id.rv_city)
        val parentView: ConstraintLayout = view.findViewById(R.id.parent_view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Swaps in the new list and redraws every row, with no diffing.
     */
    fun updateList(updatedList: List<Country>) {
        list = updatedList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder keeps the list element itself, so later writes to isCountrySelected change
        // the model object too.
        holder.country = list[position]
        // Recomputed on every bind, so an expansion made with the drop-down is reset by the next
        // bind; for example, with prevCountry "us" only the "us" row comes back selected.
        holder.country.isCountrySelected =
            holder.country.countryCode.contentEquals(prevCountry)
        val imageData =
            CountryFlagUtils.countryMap.get(holder.country.countryCode)
        // A code with no map entry leaves the icon untouched here.
        if (null != imageData) {
            val imageResource = imageData.first
            holder.cvCountryIcon.setImageResource(imageResource)
        }

        holder.tvCountryName.text = list[position].countryName
        // Overrides the flag and name set above, but only when the code matches at position 0; the
        // same code at any other position binds as a normal row.
        if (holder.country.countryCode.contentEquals("fas") && position == 0) {
            holder.ivInfo.visibility = View.VISIBLE
            holder.ivInfo.setImageResource(R.drawable.info_outline)
            holder.cvCountryIcon.setImageResource(R.drawable.fastest_server)
            holder.tvCountryName.text =
                context?.resources?.getString(R.string.fastest)
        } else {
            // Hidden explicitly so a recycled view does not keep the info icon from the fastest
            // row.
            holder.ivInfo.visibility = View.GONE
        }

        // A new nested adapter and layout manager are created on every bind of a country that has
        // cities.
        if (holder.country.isCityExits) {

            val citys = ArrayList<City>()
            holder.ivDropDown.visibility = View.VISIBLE
            holder.tvCityCount.visibility = View.VISIBLE
            holder.ivDropDown
                .setImageResource(R.drawable.blue_drop_down)
            holder.tvCityCount
                .setText("5")
            holder.rvCity.layoutManager = LinearLayoutManager(context)
            holder.rvCity.setHasFixedSize(true)

            // Build the city list for the nested city adapter
            holder.country.cityName.forEach {
                // Null city names become empty strings, and every city starts unselected.
                citys.add(City(it.orEmpty(), false))
            }
            val cityAdapter = CitySelectionAdapter(citys,
                object : CitySelectionAdapter.CitySelection {
                    // Passes city taps straight up to the host.
                    override fun citySelected(citySelected: String) {
                        mCountrySelection.citySelection(citySelected)
                    }
                })
            holder.rvCity.adapter = cityAdapter
        } else {
            holder.ivDropDown.visibility = View.GONE
            holder.tvCityCount.visibility = View.GONE
        }

        holder.ivInfo.setOnClickListener {
            mCountrySelection.displayFastestCountryDialog()
        }

        // The expand toggle reuses isCountrySelected as its state, so flipping it also changes the
        // selection flag read by the styling block below; expanded rows use primaryColor with
        // white text, and collapsed rows use white with desc_text_color.
        holder.ivDropDown.setOnClickListener {

            if (!holder.country.isCountrySelected) {
                holder.country.isCountrySelected = true
                holder.rvCity.visibility = View.VISIBLE
                holder.ivDropDown
                    .setImageResource(R.drawable.white_drop_down)
                holder.parentView.setBackgroundColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.primaryColor
                    )
                )
                holder.tvCountryName.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.white
                    )
                )
            } else {
                holder.country.isCountrySelected = false
                holder.rvCity.visibility = View.GONE
                holder.ivDropDown
                    .setImageResource(R.drawable.blue_drop_down)
                holder.parentView.setBackgroundColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.white
                    )
                )
                holder.tvCountryName.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.desc_text_color
                    )
                )
            }
        }

        // Rows with cities ignore taps on the row, so selection goes through the city list
        // instead; adapterPosition is read at click time, so it reflects the row's current place
        // in the list.
        holder.parentView.setOnClickListener {
            if (!(holder.country.isCityExits)) {
                mCountrySelection.countrySelection(holder.adapterPosition)
            }
        }
        // Runs last, so the selection styling wins over the colours set earlier; on row 0 the info
        // icon is swapped to its white or outline variant to match the background.
        if (holder.country.isCountrySelected) {
            holder.parentView.setBackgroundColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.primaryColor
                )
            )
            holder.tvCountryName.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.white
                )
            )
            holder.cvCountrySelected.visibility = View.VISIBLE
            holder.cvCountrySelected
                .setImageResource(R.drawable.checkmarkcircle)
            if (position == 0) {
                holder.ivInfo.setImageResource(R.drawable.info_white)
            }
        } else {
            holder.parentView.setBackgroundColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.white
                )
            )
            holder.tvCountryName.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.gray_900
                )
            )
            holder.cvCountrySelected.visibility = View.GONE
            if (position == 0) {
                holder.ivInfo.setImageResource(R.drawable.info_outline)
            }
        }
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        Log.d("Adapter", "onCreateViewHolder: " + list.size)
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.country_selection_row_item, parent, false)
        return ViewHolder(view)
    }
}
