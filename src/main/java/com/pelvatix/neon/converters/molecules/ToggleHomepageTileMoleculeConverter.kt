/*
 * Builds a homepage toggle tile model from its transfer object. Each of the four parts is handed
 * to its own converter: two headline/body blocks, a toggle atom and a spinner.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.fintech.atomic.converters.atoms.FTToggleAtomConverter
import com.pelvatix.fintech.atomic.converters.molecules.FtSpinnerMoleculeConverter
import com.pelvatix.fintech.atomic.models.atoms.FTToggleAtomModel
import com.pelvatix.neon.models.molecules.ToggleHomepageTileMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.ToggleHomepageTileMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter

class ToggleHomepageTileMoleculeConverter : BaseAtomicConverter<ToggleHomepageTileMolecule, ToggleHomepageTileMoleculeModel>(){

    override fun convert(transferObject: ToggleHomepageTileMolecule?): ToggleHomepageTileMoleculeModel {
        val moleculeModel = super.convert(transferObject)
        // If the source is null, none of the four fields is assigned. Otherwise every field is
        // overwritten, even when the matching part is null, with whatever its converter returns
        // for that input.
        transferObject?.let {
            moleculeModel.apply {
                topHB = HeadlineBodyMoleculeConverter().convert(it.topHB)
                offHB = HeadlineBodyMoleculeConverter().convert(it.offHB)
                // Only this result is cast, narrowing the toggle converter's return type to
                // FTToggleAtomModel.
                ftToggle = FTToggleAtomConverter().convert(it.ftToggle) as FTToggleAtomModel
                ftSpinner = FtSpinnerMoleculeConverter().convert(it.ftSpinner)
            }
        }
        return moleculeModel
    }
    /**
     * Returns a new, empty model on each call.
     */
    override fun getModel(): ToggleHomepageTileMoleculeModel {
        return ToggleHomepageTileMoleculeModel()
    }
}
