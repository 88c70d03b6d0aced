/*
 * Builds a loading-toggle model from a spinner and a toggle, each converted by its own converter
 * after the base conversion.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.converters.atoms.FTToggleAtomConverter
import com.pelvatix.fintech.atomic.models.atoms.FTToggleAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTLoadingToggleMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTLoadingToggleMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTLoadingToggleMoleculeConverter :
    BaseAtomicConverter<FTLoadingToggleMolecule, FTLoadingToggleMoleculeModel>() {

    override fun convert(transferObject: FTLoadingToggleMolecule?): FTLoadingToggleMoleculeModel {
        val ftLoadingToggleMoleculeModel = super.convert(transferObject)
        // No null check guards this: a null transfer object passes null to both child converters,
        // so their null handling decides these fields.
        ftLoadingToggleMoleculeModel.ftSpinner =
            FtSpinnerMoleculeConverter().convert(transferObject?.spinner)
        ftLoadingToggleMoleculeModel.ftToggle =
            FTToggleAtomConverter().convert(transferObject?.toggle) as? FTToggleAtomModel
        return ftLoadingToggleMoleculeModel
    }

    override fun getModel() = FTLoadingToggleMoleculeModel()
}
