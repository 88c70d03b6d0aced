package com.minonia.mobilecomponents.android.privatefolder.ux.move

//create a state machine for move screen behavior
sealed interface MoveUiState {
    /**
     * Move screen state: exactly one of these objects holds at a time.
     */
    object Idle : MoveUiState
    object Moving : MoveUiState
    object Moved : MoveUiState
    object Failed : MoveUiState
}
