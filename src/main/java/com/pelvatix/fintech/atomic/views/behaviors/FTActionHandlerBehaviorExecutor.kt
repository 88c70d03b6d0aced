/*
 * Extends the action-handler executor with the model that triggered an action and a way to read a
 * row index from it. The five-argument handleAction drops the ActionWrapper and forwards to the
 * four-argument form inherited from ActionHandlerBehaviorExecutor. getPositionFromAction returns
 * an AudioAtomModel's position or a FTAddRemoveMoleculeActionModel's index. It returns -1 when
 * that index is null or the model is of any other type, including null.
 */
package com.pelvatix.fintech.atomic.views.behaviors

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.actions.FTAddRemoveMoleculeActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.AudioAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.ActionHandlerBehaviorExecutor
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer

interface FTActionHandlerBehaviorExecutor : ActionHandlerBehaviorExecutor{
    var triggeredActionModel: BaseModel?
    fun handleAction(
        list: List<BehaviorConsumer>,
        actionType: String,
        postion: Int = -1,
        payload: List<BaseModel>? = null,
        actionWrapper: ActionWrapper? = null
    ): Boolean {
        return handleAction(list, actionType, postion, payload)
    }
    fun getPositionFromAction(): Int {
        return when (triggeredActionModel) {
            is AudioAtomModel -> {
                return (triggeredActionModel as AudioAtomModel).position
            }
            is FTAddRemoveMoleculeActionModel -> {
                return (triggeredActionModel as FTAddRemoveMoleculeActionModel).index ?: -1
            }
            else -> {
                return -1
            }
        }
    }
}
