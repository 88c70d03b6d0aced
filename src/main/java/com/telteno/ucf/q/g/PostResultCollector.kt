/*
 * Binds one prebuilt PostResult request to its router so that a coroutine can submit it with a
 * single run call.
 */
package com.telteno.ucf.q.g

import com.backend.api.operation.RequestOptions
import com.backend.api.operation.model.PostResult
import com.backend.api.operation.model.Request
import com.backend.client.session.Scope
import com.backend.client.session.call.EventRouter

/**
 * Executes [changed] through [router] with default [RequestOptions].
 */
internal class PostResultCollector(
    private val router: EventRouter<PostResult>,
    private val changed: Request<PostResult>
) {

    /**
     * Each call builds a fresh RequestOptions, so repeated runs do not share an options instance.
     */
    suspend fun run(scope: Scope): Any? =
        router.execute(
            changed,
            RequestOptions(),
        )
}
