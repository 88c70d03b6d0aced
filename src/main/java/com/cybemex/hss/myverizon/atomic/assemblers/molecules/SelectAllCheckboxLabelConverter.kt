/*
 * Copies a select-all checkbox molecule onto its model. The select and deselect titles, their
 * accessibility texts, the willSelect flag and the checkbox alignment are carried over as they
 * are. The nested checkbox and label each go through their own atom converter. When the transfer
 * object is null, only the base conversion applies.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.CheckboxAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.SelectAllCheckboxLabelModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.SelectAllCheckboxLabelMolecule

class SelectAllCheckboxLabelConverter : BaseAtomicConverter<SelectAllCheckboxLabelMolecule, SelectAllCheckboxLabelModel>() {

    override fun getModel(): SelectAllCheckboxLabelModel {
        return SelectAllCheckboxLabelModel()
    }

    /**
     * Each call creates new checkbox and label converters, so no converter state is shared between
     * conversions.
     */
    override fun convert(transferObject: SelectAllCheckboxLabelMolecule?): SelectAllCheckboxLabelModel {
        val moleculeModel = super.convert(transferObject)
        transferObject?.also { representModel ->
            moleculeModel.apply {
                deSelectAllTitle = representModel.deSelectAllTitle
                selectAllTitle = representModel.selectAllTitle
                deselectAllTitleAccessibilityText = representModel.deselectAllTitleAccessibilityText
                selectAllTitleAccessibilityText = representModel.selectAllTitleAccessibilityText
                willSelect = representModel.willSelect
                checkbox = CheckboxAtomConverter().convert(representModel.checkbox)
                label = LabelAtomConverter().convert(representModel.label)
                checkboxAlignment = representModel.checkboxAlignment
            }
        }
        return moleculeModel
    }
}
