/*
 * Copies a spinner molecule's colours and its top and bottom padding onto an
 * FtSpinnerMoleculeModel after the base converter has filled the common fields. A null input
 * returns the base result with nothing added.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FtSpinnerMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FtSpinnerMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FtSpinnerMoleculeConverter: BaseAtomicConverter<FtSpinnerMolecule, FtSpinnerMoleculeModel>() {

    override fun getModel(): FtSpinnerMoleculeModel {
        return FtSpinnerMoleculeModel()
    }

    override fun convert(transferObject: FtSpinnerMolecule?): FtSpinnerMoleculeModel {
        val ftSpinnerMoleculeModel = super.convert(transferObject)
        // The source label lets the inner apply read the transfer object's fields, because both
        // objects have properties with the same names.
        transferObject?.apply source@{
            ftSpinnerMoleculeModel.apply {
                spinnerColor = this@source.spinnerColor
                backgroundColor = this@source.backgroundColor
                topPadding = this@source.topPadding
                bottomPadding = this@source.bottomPadding
            }
        }
        return ftSpinnerMoleculeModel
    }
}
