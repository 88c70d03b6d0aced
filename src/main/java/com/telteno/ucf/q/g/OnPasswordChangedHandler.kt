/*
 * Sends one operation request through the ApiClient's operation service. The type and scope are
 * converted into the client's forms with Converters, code and description are passed unchanged,
 * and the service's result is returned as it is.
 */
package com.telteno.ucf.q.g

import com.telteno.ucf.core.handler.convert.Converters
import com.telteno.ucf.core.model.data.OperationParams
import com.remote.client.api.ApiClient

private class OnPasswordChangedHandler(
    private val type: OperationParams.Type,
    private val code: String,
    private val scope: OperationParams.Scope,
    private val description: String
) {

    suspend operator fun invoke(client: ApiClient): Any? {
        return client
            .operationService()
            .execute(
                Converters.toOperationType(type),
                code,
                Converters.toOperationScope(scope),
                description
            )
    }
}
