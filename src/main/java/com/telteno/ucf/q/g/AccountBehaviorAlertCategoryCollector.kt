/*
 * Binds one prebuilt AccountBehaviorResult request to its router so that a coroutine can submit it
 * later with a single run call.
 */
package com.telteno.ucf.q.g

import com.backend.api.operation.RequestOptions
import com.backend.api.operation.model.AccountBehaviorResult
import com.backend.api.operation.model.Request
import com.backend.client.session.Scope
import com.backend.client.session.call.EventRouter

/**
 * Executes [changed] through [router] with default [RequestOptions].
 */
internal class AccountBehaviorAlertCategoryCollector(
    private val router: EventRouter<AccountBehaviorResult>,
    private val changed: Request<AccountBehaviorResult>
) {

    /**
     * The router's response is returned as Any?, so callers cast it to the type they expect.
     */
    suspend fun run(scope: Scope): Any? =
        router.execute(
            changed,
            RequestOptions(),
        )
}
