/*
 * Reports whether a completion is null; any non-null value makes invoke false.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion

internal class GetDWMOverviewDataPredicate {

    suspend operator fun invoke(completion: DarkWebMonitoringCompletion?) = completion == null

}
