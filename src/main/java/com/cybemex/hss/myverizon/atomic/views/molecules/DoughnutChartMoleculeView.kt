/*
 * Shows a doughnut chart with a legend built from the same model. applyStyle passes the whole
 * model to the chart atom. It then rebuilds the legend by adding one DoughnutChartKeyView for each
 * section of circularProgressBarList, in list order. Both child views are looked up once, right
 * after inflation, and calls on them are skipped if either lookup finds nothing.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.DoughnutChartMoleculeModel
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.DoughnutChartAtomView

class DoughnutChartMoleculeView : RelativeLayout,
    StyleApplier<DoughnutChartMoleculeModel> {

    private var doughnutChartAtomView: DoughnutChartAtomView? = null
    private var boxRepresentationContainer: LinearLayout? = null

    constructor(context: Context) : super(context) {
        configureView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configureView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        configureView(context)
    }

    private fun configureView(context: Context) {
        val layoutInfalator = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInfalator.inflate(R.layout.doughnut_chart_molecule_view, this, true)
        initResources()
    }

    private fun initResources() {
        // The chart view is found under the id progressBarAtomView and is used as a
        // DoughnutChartAtomView.
        doughnutChartAtomView = this.findViewById<DoughnutChartAtomView>(R.id.progressBarAtomView)
        boxRepresentationContainer = this.findViewById<LinearLayout>(R.id.boxRepresentationContainer)

    }

    override fun applyStyle(model: DoughnutChartMoleculeModel) {
        doughnutChartAtomView?.applyStyle(model)
        val colorSections = model.circularProgressBarList
        // Clearing the container first means repeated applyStyle calls replace the legend instead
        // of adding to it. A null or empty section list leaves the legend empty. For example,
        // three sections produce three key views, top to bottom in list order.
        boxRepresentationContainer?.removeAllViews()
        colorSections?.let {
            if (colorSections.isNotEmpty()) {
                for(i in colorSections.indices) {
                    // Each entry is a new view whose constructor inflates its own layout. It is
                    // styled before being added to the container.
                    val chartKeyView = DoughnutChartKeyView(context)
                    chartKeyView.applyStyle(colorSections[i])
                    boxRepresentationContainer?.addView(chartKeyView)
                }
            }
        }

    }
}
