/*
 * Defines a closed set of five singleton UI states, so a `when` over them needs no else branch.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail

sealed interface DetailViewUiState {
    object Loading : DetailViewUiState

    object Idle : DetailViewUiState

    object Success : DetailViewUiState

    object Cancelled : DetailViewUiState

    object Error : DetailViewUiState
}
