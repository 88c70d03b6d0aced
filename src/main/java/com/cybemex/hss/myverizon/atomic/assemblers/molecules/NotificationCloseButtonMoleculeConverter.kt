/*
 * Builds the close-button model of a notification. The image does not come from the input: a blank
 * image atom is converted and then given a fixed image name. The color and the action are taken
 * from the transfer object.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NotificationCloseButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.NotificationCloseButtonMolecule

class NotificationCloseButtonMoleculeConverter : BaseAtomicConverter<NotificationCloseButtonMolecule, NotificationCloseButtonMoleculeModel>() {
    override fun convert(transferObject: NotificationCloseButtonMolecule?): NotificationCloseButtonMoleculeModel {
        val newModel = super.convert(transferObject)

        transferObject?.let {

            val imageAtom = ImageAtom().apply {
                moleculeName = "image"
            }

            newModel.closeImage = ImageAtomConverter().convert(imageAtom)
            newModel.closeImage?.image = "ic_close_notification"

            // A null color leaves the model's default color in place.
            if (it.color != null) {
                newModel.color = it.color!!
             }

            // The safe cast leaves action null when the factory result is not an ActionModel.
            newModel.action = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.action) as? ActionModel
         }

        return newModel
    }

    override fun getModel() = NotificationCloseButtonMoleculeModel()
}
