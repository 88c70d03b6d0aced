/*
 * Builds a RadioSwatchesMoleculeModel from its transfer object. Each swatch is converted to an
 * atom model in list order, the index of the selected swatch becomes the initial value, and the
 * field key and group name are copied across. A null transfer object returns the base-converted
 * model unchanged.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.RadioSwatchAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.RadioSwatchesMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.RadioSwatchesMolecule

open class RadioSwatchesMoleculeConverter : BaseAtomicConverter<RadioSwatchesMolecule, RadioSwatchesMoleculeModel>() {

  override fun getModel(): RadioSwatchesMoleculeModel {
    return RadioSwatchesMoleculeModel()
  }

  override fun convert(transferObject: RadioSwatchesMolecule?): RadioSwatchesMoleculeModel {
    val moleculeModel = super.convert(transferObject)
    transferObject?.let { represent ->
      val atomsList = mutableListOf<BaseModel>()
      for ((index, item) in represent.swatches.withIndex()) {
        // When several swatches are selected the last one wins: selections at indices 0 and 2 give
        // initialValue 2. When none is selected, initialValue keeps whatever the base conversion
        // set.
        if (item.selected) {
          moleculeModel.initialValue = index
        }
        atomsList.add(RadioSwatchAtomConverter().convert(item))
      }
      moleculeModel.apply {
        swatches = atomsList
        fieldKey = represent.fieldKey
        // A missing group name falls back to the string form of FormGroup.default.
        groupName = represent.groupName ?: FormGroup.default.toString()
      }
    }
    return moleculeModel
  }


}
