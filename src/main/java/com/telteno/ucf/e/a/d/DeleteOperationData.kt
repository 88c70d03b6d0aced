/*
 * Holds the overall state of a delete operation plus a per-file state keyed by string; the
 * defaults describe an idle operation with no files.
 */
package com.telteno.ucf.e.a.d

data class DeleteOperationData(
    val operationState: OperationState = OperationState.IDLE,
    val fileState: Map<String, FileState> = emptyMap()
) {
    enum class FileState {
        PENDING,
        SUCCESS,
        IN_PROGRESS,
        ERROR,
        PERMISSION_ERROR
    }

    enum class OperationState {
        IDLE,
        IN_PROGRESS,
        COMPLETED,
        ERROR_NOT_INITIALIZED
    }
}
