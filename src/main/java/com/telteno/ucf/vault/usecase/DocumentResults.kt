package com.telteno.ucf.vault.usecase

import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.api.model.VaultDocuments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Keeps the documents that [select] picks from each successful result; other results pass unchanged. */
internal fun <D, E> Flow<OperationResult<VaultDocuments, E>>.mapDocuments(
    select: (VaultDocuments) -> List<D>,
): Flow<OperationResult<List<D>, E>> = map { result ->
    when (result) {
        is OperationResult.Success -> OperationResult.Success(select(result.value))
        is OperationResult.Failure -> result
        is OperationResult.Loading -> result
        is OperationResult.Error -> result
    }
}
