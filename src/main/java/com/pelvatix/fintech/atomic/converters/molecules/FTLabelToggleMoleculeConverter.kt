/*
 * Builds a label-toggle model from the base conversion, then fills label, offLabel and ftToggle
 * through their own converters. It does not stop on a null transfer object: the null-safe reads
 * pass null to each child converter.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.converters.atoms.FTToggleAtomConverter
import com.pelvatix.fintech.atomic.models.atoms.FTToggleAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTLabelToggleMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTLabelToggleMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

open class FTLabelToggleMoleculeConverter :
    BaseAtomicConverter<FTLabelToggleMolecule, FTLabelToggleMoleculeModel>() {
    override fun getModel(): FTLabelToggleMoleculeModel = FTLabelToggleMoleculeModel()

    override fun convert(transferObject: FTLabelToggleMolecule?): FTLabelToggleMoleculeModel {
        val baseModel = super.convert(transferObject)
        baseModel?.let { model ->
            model.label = LabelAtomConverter().convert(transferObject?.label)
            model.offLabel = LabelAtomConverter().convert(transferObject?.offLabel)
            // as? leaves ftToggle null when FTToggleAtomConverter returns anything other than an
            // FTToggleAtomModel.
            model.ftToggle =
                FTToggleAtomConverter().convert(transferObject?.ftToggle) as? FTToggleAtomModel

        }
        return baseModel
    }
}
