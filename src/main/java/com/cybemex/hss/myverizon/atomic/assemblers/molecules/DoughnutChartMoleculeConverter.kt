/*
 * Builds a doughnut chart model. It copies colours and thickness, converts the title and message
 * labels, and turns each section entry into a SectionListModel that holds the section's colour,
 * label, message and percentage.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.DoughnutChartMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.SectionListModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.DoughnutChartMolecule

class DoughnutChartMoleculeConverter :
    BaseAtomicConverter<DoughnutChartMolecule, DoughnutChartMoleculeModel>() {

    override fun convert(transferObject: DoughnutChartMolecule?): DoughnutChartMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            model.backgroundColor = it.backgroundColor
            model.thickness = it.thickness
            // The section list is converted only when present; otherwise the model keeps its own
            // circularProgressBarList.
            it.sectionList?.let {
                model.circularProgressBarList = sectionListConvert(it)
            }
            model.progressBarTitle = LabelAtomConverter().convert(it.progressBarTitle)
            model.progressBarMessage = LabelAtomConverter().convert(it.progressBarMessage)
            model.defaultColor = it.defaultColor
        }
        return model
    }

    override fun getModel(): DoughnutChartMoleculeModel {
        return DoughnutChartMoleculeModel()
    }

    /**
     * Produces one SectionListModel per entry, in input order. A null input returns an empty
     * mutable list rather than null.
     */
    private fun sectionListConvert(sectionList: List<DoughnutChartMolecule.SectionList>?): MutableList<SectionListModel> {
        val modelList = mutableListOf<SectionListModel>()
        if (sectionList != null) {
            for (sectionListValues in sectionList) {
                val sectionModelList = SectionListModel()
                sectionModelList.color = sectionListValues.progressColor
                sectionModelList.label = LabelAtomConverter().convert(sectionListValues.label)
                sectionModelList.message = LabelAtomConverter().convert(sectionListValues.message)
                // progressPercent is converted to Float, so 25 becomes 25.0f. A missing value
                // leaves the model's default percentage.
                sectionListValues.progressPercent?.let {
                    sectionModelList.percentage = it.toFloat()
                }
                modelList.add(sectionModelList)
            }
        }
        return modelList
    }
}
