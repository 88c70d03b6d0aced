/*
 * Converts an FTOneTimeKeyAction into its model by copying the one-time key. It also converts the
 * nested one-time action with whichever converter is registered for that action's type, so the
 * nested action can be of any action kind.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.FTOneTimeKeyActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.FTOneTimeKeyAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FTOneTimeKeyActionConverter : ActionConverter() {

    override fun getModel(): ActionModel = FTOneTimeKeyActionModel()
    override fun getTransformObject(): Class<Action> = FTOneTimeKeyAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as FTOneTimeKeyActionModel
        if(transferObject is FTOneTimeKeyAction){
            model.oneTimeKey = transferObject.oneTimeKey
            val actionOneTime = transferObject.oneTimeAction
            // The nested action is converted only when it exists and declares an actionType.
            // Otherwise oneTimeAction is not assigned.
            if(actionOneTime != null) {
                val actionType = actionOneTime.actionType
                if (actionType != null) {
                    val converter = getCustomActionConverter(actionType)
                    // If no converter is found for the type, the safe call yields null and
                    // oneTimeAction is set to null.
                    model.oneTimeAction = converter?.convertNullableAction(transferObject.oneTimeAction)
                }
            }
        }
        return  model
    }
}
