/*
 * Returns true only when the completion is null, and false for any non-null completion.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion

class GetResolvedBreachesCheck {
    suspend operator fun invoke(breach: DarkWebMonitoringCompletion?): Boolean{
        return breach==null
    }
}
