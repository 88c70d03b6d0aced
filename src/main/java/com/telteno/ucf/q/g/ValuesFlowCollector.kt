/*
 * Loads the client's session items once for a flow. Any failure from the session call or the item
 * mapping is caught and converted by owner's toResource with FailureFallbackHandler.
 */
package com.telteno.ucf.q.g

import com.telteno.ucf.features.repository.mapping.ItemMappers
import com.telteno.ucf.pedestal.interfaces.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

// Emits loading, then the client's session items mapped to models
internal suspend fun FlowCollector<Any?>.collectValues(
    owner: StatusRepository
) {
    emit(Resource.Loading<List<*>>())
    
    val result = runCatching {
        val items = owner.client
            .session()
            .items()
            .map { ItemMappers.toModel(it) }
        Resource.Success(items)
    }
    val resource = with(owner) { result.toResource(errorMapper = FailureFallbackHandler) }
    emit(resource)
}
