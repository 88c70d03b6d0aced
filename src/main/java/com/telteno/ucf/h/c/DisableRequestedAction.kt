/*
 * Packs the parameters' data and text into one data request, submits it to the backend API and
 * returns the result.
 */
package com.telteno.ucf.h.c

import com.telteno.ucf.backend.model.RequestParams
import com.telteno.ucf.backend.repository.api.BackendApi
import com.telteno.ucf.backend.repository.api.DataRequest

internal class DisableRequestedAction(
    private val source: RequestParams,
    private val target: BackendApi
) {
    suspend fun run() = target.submit(
        DataRequest(
            source.data(),
            source.text()
        )
    )
}
