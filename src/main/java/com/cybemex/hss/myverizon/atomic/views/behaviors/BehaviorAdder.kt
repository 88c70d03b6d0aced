package com.cybemex.hss.myverizon.atomic.views.behaviors

import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel

/**
 * This interface is use to get required behavior and the type of the behavior by each template specfic models.
 */
interface BehaviorAdder {

    /**
     * Returns the behaviour model this template requires.
     */
    fun getRequiredBehavior(): BaseBehaviorModel

    fun getRequiredBehaviorName(): String
}
