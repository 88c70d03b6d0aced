/*
 * Returns true only when the completion passed in is null, and false for any non-null value.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion

class GetResolvedBreachCountCheck {
    suspend operator fun invoke(response: DarkWebMonitoringCompletion?): Boolean{
        return response == null
    }
}
