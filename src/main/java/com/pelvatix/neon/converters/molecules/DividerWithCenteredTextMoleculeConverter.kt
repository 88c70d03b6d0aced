/*
 * Builds a divider model whose only extra field is a centred label, converted by the shared label
 * converter.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.neon.models.molecules.DividerWIthCenteredTextMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.DividerWithCenteredTextMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

/**
 * This is a converter class responsible for converting the transfer object to model
 */
class DividerWithCenteredTextMoleculeConverter :BaseAtomicConverter<DividerWithCenteredTextMolecule,DividerWIthCenteredTextMoleculeModel>() {
    override fun convert(`object`: DividerWithCenteredTextMolecule?): DividerWIthCenteredTextMoleculeModel {
          val model= super.convert(`object`)
        // This line runs even for a null object, passing null to the label converter, so the
        // label's value then depends entirely on how that converter handles null.
        model.centerText=LabelAtomConverter().convert(`object`?.centerText)
        return model
    }

    override fun getModel(): DividerWIthCenteredTextMoleculeModel = DividerWIthCenteredTextMoleculeModel()
}
