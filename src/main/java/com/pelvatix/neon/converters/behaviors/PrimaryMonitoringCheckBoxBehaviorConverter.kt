/*
 * Converts a monitoring checkbox behavior using only the base behavior conversion, with getModel
 * fixing the concrete model type.
 */
package com.pelvatix.neon.converters.behaviors

import com.pelvatix.neon.models.behaviors.PrimaryMonitoringCheckBoxBehaviorModel
import com.pelvatix.neon.transformobjects.behaviors.PrimaryMonitoringCheckBoxBehavior
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.BaseBehaviorConverter

/**
 * A class that converts response to a PrimaryMonitoringCheckBoxBehaviorModel
 */
class PrimaryMonitoringCheckBoxBehaviorConverter :
    BaseBehaviorConverter<PrimaryMonitoringCheckBoxBehavior, PrimaryMonitoringCheckBoxBehaviorModel>() {

    override fun convert(`object`: PrimaryMonitoringCheckBoxBehavior?): PrimaryMonitoringCheckBoxBehaviorModel {
        // Adds no fields of its own, so the result carries only what the base conversion sets.
        return super.convert(`object`)
    }


    override fun getModel(): PrimaryMonitoringCheckBoxBehaviorModel = PrimaryMonitoringCheckBoxBehaviorModel()
}
