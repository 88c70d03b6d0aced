package com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.state

/**
 * Representation of state as its value changes. This hides the specifics of the state of the make private operation
 */
sealed interface MakePrivateUiState {
    /**
     * Starting state MakePrivate
     */
    object Idle : MakePrivateUiState


    /**
     * Representation of the make private operation in progress
     */
    object MakePrivate : MakePrivateUiState

    /**
     * Representation of conversion operation success to PrivateFolderItem
     */
    object Success : MakePrivateUiState

    /**
     * Representation of conversion operation failed to PrivateFolderItem
     */
    object Failed : MakePrivateUiState
}
