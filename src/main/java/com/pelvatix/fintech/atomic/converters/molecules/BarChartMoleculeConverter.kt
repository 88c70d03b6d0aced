/*
 * Turns a BarChartMolecule into the model used to draw a bar chart. Layout sizes, fonts and colors
 * are copied straight across. The average, max and min labels and the optional last-update label
 * go through LabelAtomConverter, and each chart item is converted by ChartItemMoleculeConverter in
 * list order.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.BarChartMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.ChartItemModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.BarChartMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class BarChartMoleculeConverter : BaseAtomicConverter<BarChartMolecule, BarChartMoleculeModel>() {
    override fun getModel() = BarChartMoleculeModel()

    override fun convert(transferObject: BarChartMolecule?) = super.convert(transferObject).apply {
        // A null input returns the base model with none of the chart fields set.
        if (transferObject == null)
            return@apply
        //height
        height = transferObject.height
        topPadding = transferObject.topPadding
        leftPadding = transferObject.leftPadding
        bottomPadding = transferObject.bottomPadding
        barWidth = transferObject.barWidth
        stripeWidth = transferObject.stripeWidth
        spacing = transferObject.spacing
        topLabelFontSize = transferObject.topLabelFontSize
        bottomLabelFontSize = transferObject.bottomLabelFontSize
        boldTopLabel = transferObject.boldTopLabel
        boldBottomLabel = transferObject.boldBottomLabel
        graphAccessibilityText = transferObject.graphAccessibilityText

        averageValueLabel = LabelAtomConverter().convert(transferObject.averageValueLabel)
        averageLineColor = transferObject.averageLineColor
        maxValueLabel = LabelAtomConverter().convert(transferObject.maxValueLabel)
        minValueLabel = LabelAtomConverter().convert(transferObject.minValueLabel)
        averageHeight = transferObject.averageHeight

        // Unlike the average, max and min labels, this label is converted only when present, so a
        // missing one keeps the model's default.
        transferObject.chartLastUpdateLabel?.let {
            chartLastUpdateLabel = LabelAtomConverter().convert(it)
        }

        val chartItemModelList = ArrayList<ChartItemModel>()
        // Each item gets a fresh converter, and the built list replaces any list the model held
        // before.
        transferObject.chartItems.forEach {
            chartItemModelList.add(ChartItemMoleculeConverter().convert(it))
        }
        this.chartItemModelList = chartItemModelList
    }
}
