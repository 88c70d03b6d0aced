/*
 * Converts a LabelHomepageTileMolecule into its model by running the base conversion and then
 * converting four parts: a top headline/body, a middle image, a middle label and a bottom label.
 * LazyHomepageTileMoleculeConverter uses it for its default label tile.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.neon.models.molecules.LabelHomepageTileMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.LabelHomepageTileMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter

class LabelHomepageTileMoleculeConverter :
    BaseAtomicConverter<LabelHomepageTileMolecule, LabelHomepageTileMoleculeModel>() {

    override fun convert(transferObject: LabelHomepageTileMolecule?): LabelHomepageTileMoleculeModel {
        val model = super.convert(transferObject)
        // The parts are copied only when the transfer object is non-null. Each child converter
        // still receives its field even when that field is null.
        transferObject?.let {
            model.topHB = HeadlineBodyMoleculeConverter().convert(it.topHB)
            model.middleImage = ImageAtomConverter().convert(it.middleImage)
            model.middleLabel = LabelAtomConverter().convert(it.middleLabel)
            model.bottomLabel = LabelAtomConverter().convert(it.bottomLabel)
        }
        return model
    }

    override fun getModel(): LabelHomepageTileMoleculeModel {
        return LabelHomepageTileMoleculeModel()
    }
}
