/*
 * Turns a scan aggregation's six per-category counts into slices of a donut-style pie chart, one
 * colour per category. Only categories with a positive count get a slice, and the entries and
 * colours lists are filled together so that each colour lines up by index with its slice. The
 * caller passes the chart view and display flags; the method fills the data, styles the chart and
 * triggers a redraw.
 */
package com.zenrivio.pdc.ui.utils

import android.graphics.Color
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.zenrivio.sdk.pdc.PDCScanService

class PieChartUtils {

    /**
     * Slice sizes are the raw counts, not percentages. For example, firstLastName = 3, age = 0 and
     * phoneNumber = 5 give two slices, 3/8 and 5/8 of the circle, in the first and third colours.
     * A null aggregation leaves the chart untouched, and all-zero counts set an empty data set.
     */
    fun bindDataBrokersSitesPieChart(
        pieChartView: PieChart,
        scanAggregation: PDCScanService.PDCScanAggregation?,
        isLegendEnabled: Boolean = false,
        isDrawHoleEnabled: Boolean = true,
        isChartDescriptionEnabled: Boolean = false,
        circleRadius: Float = 70f
    ) {

        val entries: ArrayList<PieEntry> = ArrayList()
        val colors: ArrayList<Int> = ArrayList()

        scanAggregation?.let {

            // Each category adds its entry and its colour together. Adding one without the other
            // would shift every later slice onto the wrong colour.
            if (it.firstLastName > 0) {
                entries.add(PieEntry(it.firstLastName.toFloat()))
                colors.add(Color.parseColor("#7575FF"))
            }

            if (it.age > 0) {
                entries.add(PieEntry(it.age.toFloat()))
                colors.add(Color.parseColor("#E21876"))
            }

            if (it.phoneNumber > 0) {
                entries.add(PieEntry(it.phoneNumber.toFloat()))
                colors.add(Color.parseColor("#A9C8F3"))
            }

            if (it.familyInfo > 0) {
                entries.add(PieEntry(it.familyInfo.toFloat()))
                colors.add(Color.parseColor("#B6F6E7"))
            }

            if (it.emailAddresses > 0) {
                entries.add(PieEntry(it.emailAddresses.toFloat()))
                colors.add(Color.parseColor("#E6E6E6"))
            }

            if (it.addresses > 0) {
                entries.add(PieEntry(it.addresses.toFloat()))
                colors.add(Color.parseColor("#FFC766"))
            }

            val dataSet = PieDataSet(entries, "")

            val data: PieData = PieData(dataSet)
            // A text size of 0 hides the numeric labels on the slices.
            data.setValueTextSize(0f)
            pieChartView.setUsePercentValues(false)
            // The colour list is attached after the data set is built, but before the chart
            // receives the data.
            dataSet.colors = colors as List<Int>?

            pieChartView.data = data

            // In this chart library the hole and transparent circle radii are percentages of the
            // chart radius. Setting both to the same value stops a translucent ring from showing
            // around the hole.
            pieChartView.holeRadius = circleRadius
            pieChartView.transparentCircleRadius = circleRadius
            pieChartView.setHoleColor(Color.WHITE)
            pieChartView.description.isEnabled = isChartDescriptionEnabled
            pieChartView.isDrawHoleEnabled = isDrawHoleEnabled
            val l: Legend = pieChartView.legend
            l.isEnabled = isLegendEnabled
            // Forces a redraw so that the new data and styling appear at once.
            pieChartView.invalidate()
        }
    }
}
