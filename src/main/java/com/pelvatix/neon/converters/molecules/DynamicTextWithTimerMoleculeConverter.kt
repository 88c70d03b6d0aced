/*
 * Converts a dynamic-text-with-timer transfer object into its model: the base converter produces
 * the model, then the string ids, timer interval and label style are copied onto it.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.neon.models.molecules.DynamicTextWithTimerMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.DynamicTextWithTimerMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class DynamicTextWithTimerMoleculeConverter :
    BaseAtomicConverter<DynamicTextWithTimerMolecule, DynamicTextWithTimerMoleculeModel>() {

    override fun getModel(): DynamicTextWithTimerMoleculeModel = DynamicTextWithTimerMoleculeModel()

    override fun convert(transferObject: DynamicTextWithTimerMolecule?): DynamicTextWithTimerMoleculeModel {
        val dynamicTextWithTimerMoleculeModel = super.convert(transferObject)
        // toMutableList gives the model its own copy of the id list, and a null id list stays
        // null.
        dynamicTextWithTimerMoleculeModel.stringFileId = transferObject?.stringFileId?.toMutableList()
        // Falls back to an interval of 5.0 when either the transfer object or its interval is
        // null.
        dynamicTextWithTimerMoleculeModel.timerInterval = transferObject?.timerInterval ?: 5.0
        dynamicTextWithTimerMoleculeModel.style = LabelAtomConverter()
            .convert(transferObject?.style)
        return dynamicTextWithTimerMoleculeModel
    }
}
