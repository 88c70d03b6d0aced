/*
 * Turns an ImageButtonMolecule transfer object into an ImageButtonMoleculeModel. The base convert
 * produces the model first. The image then goes through ImageAtomConverter, the action goes
 * through MoleculeModelFactory under the key "action", and the remaining plain fields are copied
 * across. When the input is null, the copying is skipped and the base result is returned as it is.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ImageButtonMolecule

class ImageButtonMoleculeConverter :
        BaseAtomicConverter<ImageButtonMolecule,
                ImageButtonMoleculeModel>() {

    override fun getModel(): ImageButtonMoleculeModel {
        return ImageButtonMoleculeModel()
    }

    override fun convert(transferObject: ImageButtonMolecule?): ImageButtonMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            model.imageModel = ImageAtomConverter().convert(transferObject.image)
            // The safe cast leaves action null whenever the factory returns something that is not
            // an ActionModel, so a mismatch does not throw here.
            model.action = (MoleculeModelFactory.getMoleculeModel("action", null, transferObject.action)) as? ActionModel
            model.accessibilityText = it.accessibilityText
            model.enabledTintColor = it.enabledTintColor
            model.disabledTintColor = it.disabledTintColor
            model.enabled = transferObject.enabled
            model.groupName = transferObject.groupName
        }
        return model
    }

}
