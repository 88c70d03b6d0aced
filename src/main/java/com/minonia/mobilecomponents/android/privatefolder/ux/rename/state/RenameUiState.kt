/*
 * Lists the stages a rename screen can show, from Idle through Renaming to an outcome.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.rename.state

sealed interface RenameUiState {
    object Idle : RenameUiState
    object Renaming : RenameUiState
    object Exists : RenameUiState
    object Failed : RenameUiState
    object Renamed : RenameUiState
}
