/*
 * Four singleton states that DeleteViewModel moves through: Idle, Deleting, then Success or
 * Failed.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.delete.state

/**
 * Different delete UI states
 */
sealed interface DeleteUiState {
    object Idle: DeleteUiState

    object Success: DeleteUiState

    object Failed: DeleteUiState

    object Deleting: DeleteUiState
}
