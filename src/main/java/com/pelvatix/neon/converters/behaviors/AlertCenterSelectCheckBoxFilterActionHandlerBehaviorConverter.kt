/*
 * Converts a checkbox filter behavior by running the base behavior conversion and then copying the
 * all-key and the filter button id. Both values are carried over as they are, without any checks.
 */
package com.pelvatix.neon.converters.behaviors

import com.pelvatix.neon.models.behaviors.AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel
import com.pelvatix.neon.transformobjects.behaviors.AlertCenterSelectCheckBoxFilterActionHandlerBehavior
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.BaseBehaviorConverter

/**
 * A class that converts response to a AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel
 */
class AlertCenterSelectCheckBoxFilterActionHandlerBehaviorConverter :
    BaseBehaviorConverter<AlertCenterSelectCheckBoxFilterActionHandlerBehavior, AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel>() {
    override fun convert(`object`: AlertCenterSelectCheckBoxFilterActionHandlerBehavior?): AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel {
        val ret = super.convert(`object`)
        // When the object is null, the base result is still returned, with both fields set to
        // null.
        ret.allKey = `object`?.allKey
        ret.filterButtonId = `object`?.filterButtonId
        return ret
    }

    override fun getModel(): AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel =
        AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel()
}
