/*
 * Tests whether a state is absent; invoke yields true only when null.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager

internal class GetDWMOverviewDataStatePredicate {

    suspend operator fun invoke(state: StateFlowManager.GenericState?) = state == null

}
