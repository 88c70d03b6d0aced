/*
 * Maps a ListOneColumnFullWidthTextAllTextLinkMolecule transfer object onto a
 * PushNotificationStatusMoleculeModel. The four text fields go through LabelAtomConverter and the
 * link through LinkAtomConverter. The enable and disable actions are built by MoleculeModelFactory
 * under the "action" name, and both status values are copied as they are. A null transfer object
 * returns the base converter's model without any of these fields.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.molecules.PushNotificationStatusMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnFullWidthTextAllTextLinkMolecule

class PushNotificationStatusMoleculeConverter :  BaseAtomicConverter<ListOneColumnFullWidthTextAllTextLinkMolecule, PushNotificationStatusMoleculeModel>(){
    override fun convert(transferObject: ListOneColumnFullWidthTextAllTextLinkMolecule?): PushNotificationStatusMoleculeModel {
        val newModel = super.convert(transferObject)

        transferObject?.let {
            newModel.eyebrow = LabelAtomConverter().convert(transferObject.eyebrow)
            newModel.headline = LabelAtomConverter().convert(transferObject.headline)
            newModel.subHeadline = LabelAtomConverter().convert(transferObject.subHeadLine)
            newModel.body = LabelAtomConverter().convert(transferObject.body)
            newModel.link = LinkAtomConverter().convert(transferObject.link)
            // A plain cast is used here, so a factory result that is not an ActionModel throws.
            // The notification converters use a safe cast instead, which leaves the field null.
            newModel.enableAction = MoleculeModelFactory.getMoleculeModel("action", null,transferObject.enableAction) as ActionModel
            newModel.disableAction = MoleculeModelFactory.getMoleculeModel("action", null,transferObject.disableAction) as ActionModel
            newModel.enableStatus = transferObject.enableStatus
            newModel.disableStatus = transferObject.disableStatus

        }
        return newModel
    }

    override fun getModel(): PushNotificationStatusMoleculeModel {
        return PushNotificationStatusMoleculeModel()
    }
}
