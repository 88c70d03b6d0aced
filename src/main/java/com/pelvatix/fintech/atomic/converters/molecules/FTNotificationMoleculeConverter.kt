/*
 * Copies a notification transfer object into a new notification model. Plain fields are copied as
 * they are, the two actions go through MoleculeModelFactory under the "action" key, the two
 * buttons go through ButtonAtomConverter and the link goes through LinkAtomConverter. The base
 * convert supplies the model, so a null input returns it with only what the base sets.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTNotificationMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTNotificationMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

open class FTNotificationMoleculeConverter : BaseAtomicConverter<FTNotificationMolecule, FTNotificationMoleculeModel>() {

    override fun getModel(): FTNotificationMoleculeModel {
        return FTNotificationMoleculeModel()
    }

    override fun convert(transferObject: FTNotificationMolecule?): FTNotificationMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            model.title = transferObject.title
            model.subTitle = transferObject.subTitle
            model.style = transferObject.style
            model.surface = transferObject.surface
            // A factory result that is not an ActionModel becomes null through the safe cast.
            model.closeAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.closeAction) as? ActionModel
            model.notificationAction = MoleculeModelFactory.getMoleculeModel("action", null, transferObject.notificationAction) as? ActionModel
            model.primaryButton = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(transferObject.primaryButton)
            model.secondaryButton = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(transferObject.secondaryButton)
            model.swipeToDismiss = transferObject.swipeToDismiss
            model.autoDismiss = transferObject.autoDismiss
            // dismissTime is scaled by 1000 and truncated to Long, so 2.5 gives 2500; a null
            // dismissTime leaves the value the model already holds.
            model.autoDismissTime = transferObject.dismissTime?.toFloat()?.times(1000)?.toLong() ?: model.autoDismissTime
            model.link = LinkAtomConverter().convert(transferObject.link)
        }
        return model
    }
}
