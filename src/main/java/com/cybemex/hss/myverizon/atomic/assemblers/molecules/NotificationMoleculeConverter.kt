/*
 * Converts a notification transfer object into a NotificationMoleculeModel and fills styling
 * defaults only where a converted child left a value null. The defaults are white text, bold and
 * regular small body fonts, a tiny white-bordered transparent button and a default logo image. The
 * labels, the button and the close button are handed to their own converters. A nested
 * notification is converted recursively by this same method. For the polling variant, the method
 * returns the nested model instead of the outer one, after copying the outer polling settings onto
 * it.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.ButtonSize
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NotificationMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.NotificationMolecule

class NotificationMoleculeConverter : BaseAtomicConverter<NotificationMolecule, NotificationMoleculeModel>() {
    override fun convert(transferObject: NotificationMolecule?): NotificationMoleculeModel {
        val newModel = super.convert(transferObject)

        transferObject?.let {

            val imageAtom = ImageAtom().apply {
                moleculeName = "image"
            }

            // The logo is built from a blank image atom rather than from the input. It gets the
            // default image name only when the converter left it without one.
            newModel.verizonUpImageLogo = ImageAtomConverter().convert(imageAtom)
            if (newModel.verizonUpImageLogo != null && newModel.verizonUpImageLogo?.image == null) {
                newModel.verizonUpImageLogo?.image = "verizonuplogoheaderwhite.png"
            }

            newModel.topLabel = LabelAtomConverter().convert(transferObject.topLabel)

            // Each default below uses safe calls, so a child that converted to null stays null and
            // gets no defaults.
            if(newModel.topLabel?.textColor == null){
                newModel.topLabel?.textColor = "white"
            }

            newModel.topAction = MoleculeModelFactory.getMoleculeModel("action", null,transferObject.topAction) as? ActionModel
            newModel.headline = LabelAtomConverter().convert(transferObject.headline)

            if(newModel.headline?.fontStyle == null){
                newModel.headline?.fontStyle = FontStyle.BOLDBODYSMALL.toString()
            }

            if(newModel.headline?.textColor == null){
                newModel.headline?.textColor = "white"
            }

            newModel.body = LabelAtomConverter().convert(transferObject.body)

            if(newModel.body?.fontStyle == null){
                newModel.body?.fontStyle = FontStyle.REGULARBODYSMALL.toString()
            }

            if(newModel.body?.textColor == null){
                newModel.body?.textColor = "white"
            }

            newModel.button = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(transferObject.button)

            if(newModel.button?.size == null){
                newModel.button?.size = ButtonSize.TINY.toString()
            }

            if(newModel.button?.borderColor == null){
                newModel.button?.borderColor = "white"
            }

            if(newModel.button?.textColor == null){
                newModel.button?.textColor = "white"
            }

            if(newModel.button?.fillColor == null){
                newModel.button?.fillColor = "transparent"
            }

            newModel.closeButton = NotificationCloseButtonMoleculeConverter().convert(transferObject.closeButton)
            newModel.alwaysShowTopLabel = transferObject.alwaysShowTopLabel
            newModel.collapseTime = transferObject.collapseTime
            newModel.initiallyCollapsed = transferObject.initiallyCollapsed

            newModel.pages = transferObject.pages
            newModel.pollingInterval = transferObject.pollingInterval
            newModel.pollingPageType = transferObject.pollingPageType
            // Recursive call: the nested notification gets the same defaults and the same polling
            // unwrap.
            newModel.notificationMolecule = convert(transferObject.notificationMolecule)
        }
        // Example: when moleculeName is "PollingNotification" and a nested notification is
        // present, the caller gets the nested model with the outer pollingInterval and
        // pollingPageType copied onto it. The outer labels, button and their defaults are dropped.
        // Any other name returns the outer model.
        return if (newModel.notificationMolecule != null && newModel.moleculeName.equals("pollingNotification", ignoreCase = true)) {
            newModel.notificationMolecule?.apply {
                pollingInterval = newModel.pollingInterval
                pollingPageType = newModel.pollingPageType
                }!!
        } else newModel
    }

    override fun getModel(): NotificationMoleculeModel = NotificationMoleculeModel()
}
