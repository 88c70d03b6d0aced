/*
 * Builds the calculator listener model by having the base converter create it and then converting
 * the left and right labels, each with its own LabelAtomConverter instance.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTCalculatorListenerMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTCalculatorListenerMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTCalculatorListenerMoleculeConverter :
    BaseAtomicConverter<FTCalculatorListenerMolecule,FTCalculatorListenerMoleculeModel >(){
    override fun convert(jsonObject: FTCalculatorListenerMolecule?): FTCalculatorListenerMoleculeModel {
      val model = super.convert(jsonObject)
      // A null input skips both label conversions and returns the base model unchanged.
      jsonObject?.let {
          model.leftLabel = LabelAtomConverter().convert(jsonObject.leftLabel)
          model.rightLabel = LabelAtomConverter().convert(jsonObject.rightLabel)

      }
        return model
    }

    override fun getModel(): FTCalculatorListenerMoleculeModel {
        return FTCalculatorListenerMoleculeModel()
    }
}
