/*
 * Converts a screen brightness behavior transfer object into its model, adding a brightness value
 * to the base behavior conversion.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.behaviors

import com.cybemex.hss.myverizon.atomic.models.behaviors.ScreenBrightnessBehaviorModel
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.ScreenBrightnessBehavior

open class ScreenBrightnessBehaviorConverter :
    BaseBehaviorConverter<ScreenBrightnessBehavior, ScreenBrightnessBehaviorModel>() {
    override fun getModel(): ScreenBrightnessBehaviorModel {
        return ScreenBrightnessBehaviorModel()
    }

    override fun convert(transferObject: ScreenBrightnessBehavior?): ScreenBrightnessBehaviorModel {
        val model = super.convert(transferObject)
        // A null transfer object or a missing brightness gives 0.5f.
        model.brightness = transferObject?.brightness ?: 0.5f
        return model
    }


}
