/*
 * Converts a get-contact behavior transfer object using only the base behavior conversion, so the
 * resulting model carries just behaviorName.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.behaviors

import com.cybemex.hss.myverizon.atomic.models.behaviors.PageGetContactBehaviorModel
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.PageGetContactBehavior

/**
 * Declared open, so subclasses may override getModel or convert to add fields.
 */
open class PageGetContactBehaviorConverter : BaseBehaviorConverter<PageGetContactBehavior,PageGetContactBehaviorModel>() {
    override fun getModel(): PageGetContactBehaviorModel {
        return PageGetContactBehaviorModel()
    }

    override fun convert(transferObject: PageGetContactBehavior?): PageGetContactBehaviorModel {
        var model = super.convert(transferObject)
        return model; }
}
