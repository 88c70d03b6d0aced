/*
 * Page executor that also runs an ActionModel against consumers after the page is displayed.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

internal interface PostDisplayBehaviorExecutor : PageVisibilityBehaviorExecutor {
    fun executeActionPostDisplay(consumers: List<BehaviorConsumer>, action: ActionModel)
}
