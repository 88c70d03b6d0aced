/*
 * Base for behavior converters: convert asks the subclass for a model through getModel and copies
 * only behaviorName, leaving it null when the transfer object is null.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.behaviors

import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.BaseBehavior

abstract class BaseBehaviorConverter<T: BaseBehavior, M: BaseBehaviorModel>: BehaviorConverter<T,M> {

    abstract fun getModel() : M

    override fun convert(transferObject: T?): M {
        val model = getModel()
        model.behaviorName = transferObject?.behaviorName
        return model
    }

}
