package com.telteno.ucf.vault.domain.model

import com.backend.client.api.model.BatchResponse

/**
 *  Конвертирует ответ пакетного запроса в доменный результат
 *  со списками ошибок и успешных операций.
 */
internal fun toBatchResult(response: BatchResponse): BatchResult {
    // Each error and each success keeps its index, so results can be matched back to the request
    // items; an empty response gives two empty lists.
    val errors = response.errors.map {
        BatchError(it.index, it.type, it.message, it.code)
    }
    val successes = response.success.map {
        BatchSuccess(it.index, it.type, it.id)
    }
    return BatchResult(errors, successes)
}
