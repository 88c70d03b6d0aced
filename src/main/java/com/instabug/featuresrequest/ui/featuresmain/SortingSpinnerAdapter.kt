/*
 * Adapts a list of sort labels for a spinner, using one layout for the closed spinner (plain text)
 * and another for the open list (radio buttons). The open list checks only the row whose index
 * matches the stored selected position, which callers change through setSelectedPosition.
 */
package com.instabug.featuresrequest.ui.featuresmain

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.instabug.featuresrequest.R

class SortingSpinnerAdapter(
    private val context: Context,
    @LayoutRes
    private val resource: Int,
    @LayoutRes
    private val dropDownResource: Int,
    private val items: ArrayList<String>
) : ArrayAdapter<String>(context, resource, items) {

    /**
     * Starts at 0, so the first label shows as checked until a caller sets another index.
     */
    private var selectedPosition: Int = 0

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(dropDownResource, parent, false)

        // A recycled row may still hold an old text and check state, so both are set again on
        // every bind.
        view?.findViewById<RadioButton>(R.id.spinnerDropDownItemRadioButton)?.apply {
            text = items[position]
            isChecked = (position == selectedPosition)
        }
        return view ?: super.getView(position, null, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)

        view?.findViewById<TextView>(R.id.spinnerItemTextView)?.apply {
            text = items[position]
        }

        return view ?: super.getView(position, null, parent)
    }

    /**
     * Nothing is redrawn here, so rows that are already bound keep their old check until they are
     * bound again.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

}
