/*
 * Converts an OpenPIMAction into an OpenPIMActionModel on top of IdSecureActionConverter, then
 * converts four completion actions: activation, keyphrase creation, keyphrase unlock and landing.
 * Unlike the MoleculeModelFactory path used elsewhere here, each nested action picks its converter
 * by its own actionType through ActionConverter.getCustomActionConverter. The concrete model class
 * therefore depends on the type carried in the data.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.OpenPIMActionModel
import com.pelvatix.neon.transformobjects.actions.OpenPIMAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class OpenPIMActionConverter : IdSecureActionConverter() {

    override fun getModel(): ActionModel = OpenPIMActionModel()

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> = OpenPIMAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as OpenPIMActionModel
        if (transferObject is OpenPIMAction) {
            val actionType = transferObject.completionActionForActivation?.actionType ?: ""
            // When no converter is found, the ?. call leaves completionActionForActivation null
            // instead of throwing.
            val converter = ActionConverter.getCustomActionConverter(actionType)
            model.completionActionForActivation =
                converter?.convertNullableAction(transferObject.completionActionForActivation)

            // The same lookup-then-convert steps repeat for each remaining field. Each field uses
            // its own type and converter, so one unknown type nulls only its own field.
            val actionType2 = transferObject.completionActionForCreateKeyphrase?.actionType ?: ""
            val converter2 = ActionConverter.getCustomActionConverter(actionType2)
            model.completionActionForCreateKeyphrase =
                converter2?.convertNullableAction(transferObject.completionActionForCreateKeyphrase)

            val actionType3 = transferObject.completionActionForUnlockKeyphrase?.actionType ?: ""
            val converter3 = ActionConverter.getCustomActionConverter(actionType3)
            model.completionActionForUnlockKeyphrase =
                converter3?.convertNullableAction(transferObject.completionActionForUnlockKeyphrase)

            val actionType4 = transferObject.completionActionForLanding?.actionType ?: ""
            val converter4 = ActionConverter.getCustomActionConverter(actionType4)
            model.completionActionForLanding =
                converter4?.convertNullableAction(transferObject.completionActionForLanding)
        }
        return model
    }
}
