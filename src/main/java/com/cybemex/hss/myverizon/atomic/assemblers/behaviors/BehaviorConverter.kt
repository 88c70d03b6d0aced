/*
 * Contract for converting a possibly null behavior transfer object of type T into a behavior model
 * of type M.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.behaviors

import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.BaseBehavior

interface BehaviorConverter<T : BaseBehavior, M: BaseBehaviorModel> {

    fun convert(transferObject: T?) : M

}
