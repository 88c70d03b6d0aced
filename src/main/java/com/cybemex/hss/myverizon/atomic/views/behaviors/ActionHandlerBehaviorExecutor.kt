/*
 * Declares an executor that handles an action type, optional position and payload for a list of
 * consumers.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

interface ActionHandlerBehaviorExecutor : BaseBehaviorExecutor {
    fun handleAction(list: List<BehaviorConsumer>, actionType: String, postion: Int = -1, payload: List<BaseModel>? = null): Boolean
}
