/*
 * Lists cities in a RecyclerView with a checkmark on the selected one. Selection state lives in
 * each City's isCitySelected flag, which a row tap rewrites across the whole list before redrawing
 * and reporting the chosen name through CitySelection.
 */
package com.zenrivio.vpn.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zenrivio.vpn.model.City
import com.zenrivio.vpn.ui.R

class CitySelectionAdapter(val cityList: List<City>, val callBack: CitySelection) :
    RecyclerView.Adapter<CitySelectionAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return cityList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view = view

        val tvCityName: TextView = view.findViewById(R.id.tv_city_name)
        val ivCitySelection: ImageView = view.findViewById(R.id.iv_city_selection)
        val parentView: ConstraintLayout = view.findViewById(R.id.parent_view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val city = cityList[position]
        if(city.isCitySelected) {
            holder.ivCitySelection.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the checkmark's space, so selected and unselected
            // rows share the same layout.
            holder.ivCitySelection.visibility = View.INVISIBLE
        }
        if (cityList.size - 1 > position) {
            holder.tvCityName.text = city.cityName
        }

        holder.parentView.setOnClickListener {
            onCityClick(position, city, it)
        }
    }

    /**
     * Clears the flag on every city but the tapped one, redraws all rows so an old checkmark
     * disappears, then passes the tapped city's name to the callback. The City objects are changed
     * in place, so a caller holding the same list sees the new flags.
     */
    private fun onCityClick(position: Int, cityNames: City, view: View) {

        cityList.forEachIndexed { currentIndex, city ->
            city.isCitySelected = (position == currentIndex)
        }
        cityNames.isCitySelected = true
        notifyDataSetChanged()
        callBack.citySelected(cityList[position].cityName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.city_selection_row, parent, false)
        return ViewHolder(view)
    }

    interface CitySelection {
        fun citySelected(citySelected: String)
    }
}
