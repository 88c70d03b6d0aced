/*
 * Converts a select-all action behavior transfer object into its model with only the base behavior
 * conversion, so the model holds just behaviorName.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.behaviors

import com.cybemex.hss.myverizon.atomic.models.behaviors.SelectAllActionHandlerBehaviorModel
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.SelectAllActionBehavior

class SelectAllActionHandlerBehaviorConverter :
    BaseBehaviorConverter<SelectAllActionBehavior, SelectAllActionHandlerBehaviorModel>() {
    override fun getModel(): SelectAllActionHandlerBehaviorModel {
        return SelectAllActionHandlerBehaviorModel()
    }

    /**
     * No fields beyond behaviorName are copied, and a null input yields a fresh model.
     */
    override fun convert(transferObject: SelectAllActionBehavior?): SelectAllActionHandlerBehaviorModel {
        return super.convert(transferObject)
    }
}
