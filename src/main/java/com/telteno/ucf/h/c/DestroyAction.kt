/*
 * Runs one fetch on the given backend API and returns its result.
 */
package com.telteno.ucf.h.c

import com.telteno.ucf.backend.repository.api.BackendApi

internal class DestroyAction(
    private val target: BackendApi
) {
    suspend fun run() = target.fetch()
}
