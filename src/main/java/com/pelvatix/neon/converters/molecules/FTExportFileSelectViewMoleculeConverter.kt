/*
 * Builds the export-file-select model from its transfer object. The base converter supplies the
 * model, then a fresh atom converter turns each label, radio button, the password field and the
 * generate button into a model and stores it. When the transfer object is null, the model is
 * returned as the base converter left it. The generate button gets a default style, and the group
 * name is only overwritten when one is sent.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.fintech.atomic.converters.atoms.FTEditTextAtomConverter
import com.pelvatix.neon.models.molecules.FTExportFileSelectViewMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.FTExportFileSelectViewMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.RadioButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTExportFileSelectViewMoleculeConverter :
    BaseAtomicConverter<FTExportFileSelectViewMolecule, FTExportFileSelectViewMoleculeModel>() {

    override fun getModel(): FTExportFileSelectViewMoleculeModel = FTExportFileSelectViewMoleculeModel()

    override fun convert(transferObject: FTExportFileSelectViewMolecule?): FTExportFileSelectViewMoleculeModel {
        val model = super.convert(transferObject)

        if (transferObject != null) {
            model.title = LabelAtomConverter().convert(transferObject.title)
            model.csvRadioLabel = LabelAtomConverter().convert(transferObject.csvRadioLabel)
            model.csvRadioButton = RadioButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel>().convert(transferObject.csvRadioButton)
            model.jsonRadioLabel = LabelAtomConverter().convert(transferObject.jsonRadioLabel)
            model.jsonRadioButton = RadioButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel>().convert(transferObject.jsonRadioButton)
            model.jsonPasswordField = FTEditTextAtomConverter().convert(transferObject.jsonPasswordField)
            model.jsonGenerateButton = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(transferObject.jsonGenerateButton)
            // A converted button with no style is given "primary"; if the button itself is null,
            // the safe calls skip this step.
            if(model.jsonGenerateButton?.style == null) model.jsonGenerateButton?.style = "primary"
            model.fieldKey = transferObject.fieldKey
            // A null group name keeps whatever value the model already holds, unlike fieldKey,
            // which is overwritten even with null.
            transferObject.groupName?.let { model.groupName = it }
        }

        return model
    }
}
