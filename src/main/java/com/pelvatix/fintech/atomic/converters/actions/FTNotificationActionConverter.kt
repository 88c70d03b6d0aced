/*
 * Converts an FTNotificationAction into its model by running the base action conversion and then
 * delegating the nested notification to FTNotificationHelperConverter. It also copies the
 * scroll-to-top flag.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.converters.molecules.FTNotificationHelperConverter
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.FTNotificationAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FTNotificationActionConverter:ActionConverter() {

    override fun getModel(): ActionModel = FTNotificationActionModel()
    override fun getTransformObject(): Class<Action> = FTNotificationAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as FTNotificationActionModel
        if(transferObject is FTNotificationAction){
            // The nested notification is passed as is, even when null, so how an absent
            // notification is handled depends on the helper converter.
            model.notification= FTNotificationHelperConverter().convert(transferObject.notification)
            model.scrollToTop = transferObject.scrollToTop

        }
        return  model
    }
}
