/*
 * Converts a checkmark label molecule into its model by copying the two image references and the
 * field key, converting the label through LabelAtomConverter, and assigning a form group name.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTCheckMarkLabelMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTCheckMarkLabelMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.FormGroup

class FTCheckMarkLabelMoleculeConverter : BaseAtomicConverter<FTCheckMarkLabelMolecule, FTCheckMarkLabelMoleculeModel>() {
    override fun getModel(): FTCheckMarkLabelMoleculeModel {
        return FTCheckMarkLabelMoleculeModel()
    }

    override fun convert(jsonObject: FTCheckMarkLabelMolecule?): FTCheckMarkLabelMoleculeModel {
        val model =  super.convert(jsonObject)
        jsonObject?.let {
            model.enableImage = jsonObject.enableImage
            model.disableImage = jsonObject.disableImage
            model.label  = LabelAtomConverter().convert(jsonObject.label)
            model.fieldKey = jsonObject.fieldKey
            // Without a group name the model falls back to the string form of FormGroup.default,
            // so after a non-null input the model's group name is never null.
            model.groupName = jsonObject.groupName ?: FormGroup.default.toString()
        }
        return model
    }
}
