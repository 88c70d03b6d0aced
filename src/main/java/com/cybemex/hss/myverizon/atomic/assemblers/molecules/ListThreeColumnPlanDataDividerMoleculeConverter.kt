/*
 * Converts a plan-data divider transfer object into its model, where each of the three columns is
 * a headline-body molecule rather than a single label. The base converter supplies the model, and
 * each column is passed through its own new HeadlineBodyMoleculeConverter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListThreeColumnPlanDataDividerMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListThreeColumnPlanDataDividerMolecule

class ListThreeColumnPlanDataDividerMoleculeConverter : BaseAtomicConverter<ListThreeColumnPlanDataDividerMolecule, ListThreeColumnPlanDataDividerMoleculeModel>() {
    override fun getModel(): ListThreeColumnPlanDataDividerMoleculeModel {
        return ListThreeColumnPlanDataDividerMoleculeModel()
    }

    override fun convert(transferObject: ListThreeColumnPlanDataDividerMolecule?): ListThreeColumnPlanDataDividerMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            // HeadlineBodyMoleculeConverter needs no import because it lives in this same package.
            model.leftHeadlineBody = HeadlineBodyMoleculeConverter().convert(this.leftHeadlineBody)
            model.centerHeadlineBody = HeadlineBodyMoleculeConverter().convert(this.centerHeadlineBody)
            model.rightHeadlineBody = HeadlineBodyMoleculeConverter().convert(this.rightHeadlineBody)
        }
        return model
    }
}
