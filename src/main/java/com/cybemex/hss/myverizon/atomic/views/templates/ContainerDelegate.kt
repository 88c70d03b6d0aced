package com.cybemex.hss.myverizon.atomic.views.templates

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * Implemented by the host that runs a template's actions and owns the navigation bar.
 */
interface ContainerDelegate {
    /**
     * Execute the request for the given action
     * @param actionModel - [ActionModel]
     * @param callback - receives the result
     */
    fun executeRequest(actionModel: ActionModel, callback: (Result) -> (Unit))

    /**
     * Refresh nav bar
     */
    fun refreshNavBar()
}
