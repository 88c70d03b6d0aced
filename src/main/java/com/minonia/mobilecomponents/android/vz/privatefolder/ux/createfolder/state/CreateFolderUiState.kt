package com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.state

/**
 * Sealed interface defining the different UI states that can occur during folder creation.
 */
sealed interface CreateFolderUiState {
    /** The state indicating the folder creation process has started, can be used to show loading indicators. */
    object Creating : CreateFolderUiState
    /** The state indicating the folder was successfully created. */
    object Created : CreateFolderUiState
    /** The state indicating that the folder creation failed for some reason. */
    object Failed : CreateFolderUiState
    /** The state indicating that a folder with the same name already exists. */
    object Exists : CreateFolderUiState
    /** The initial state or a neutral state, indicating no specific operation is in progress or completed. */
    object None : CreateFolderUiState
}
