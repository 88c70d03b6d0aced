/*
 * Turns an ActionFromActionCache transfer object into an ActionFromActionCacheModel. The base
 * ActionConverter fills the common fields first, and then the single actionID is copied over.
 * getModel and getTransformObject tell the base which model to create and which transfer class
 * this converter handles.
 */
package com.pelvatix.neon.converters.actions

import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.transformobjects.actions.ActionFromActionCache
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

@StabilityInferred(parameters = 1)
open class ActionFromActionCacheConverter : ActionConverter() {
    override fun getModel(): ActionModel {
        return ActionFromActionCacheModel()
    }

    override fun getTransformObject(): Class<Action> {
        return ActionFromActionCache::class.java as Class<Action>
    }

    /**
     * A null ito, or any other Action subtype, skips the copy, so actionID keeps the model's
     * default.
     */
    override fun convert(ito: Action?): ActionModel {
        val model = super.convert(ito) as ActionFromActionCacheModel
        if (ito is ActionFromActionCache) {
            model.actionID = ito.actionID
        }
        return model
    }
}
