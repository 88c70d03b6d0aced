/*
 * Pairs an alert reference with a DetailResult router so that a coroutine can look up that alert's
 * detail.
 */
package com.telteno.ucf.q.g

import com.backend.api.operation.model.DetailResult
import com.backend.client.session.Scope
import com.backend.client.session.call.EventRouter
import com.telteno.ucf.core.model.account.AlertReference

/**
 * Fetches the [DetailResult] identified by [view] through [router].
 */
internal class DetailResultFetcher(
    private val router: EventRouter<DetailResult>,
    private val view: AlertReference
) {

    suspend fun run(scope: Scope): Any? {
        // Only the reference's identifier reaches the router.
        return router.fetch(view.identifier())
    }
}
