/*
 * Predicate over the token state that returns true only when the state is null.
 */
package com.pelvatix.neon.utils

import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager

private class McTokenNullCheck : suspend (StateFlowManager.GenericState?) -> Boolean {
    override suspend fun invoke(token: StateFlowManager.GenericState?): Boolean {
        val isNull: Boolean = token == null
        return isNull
    }
}
