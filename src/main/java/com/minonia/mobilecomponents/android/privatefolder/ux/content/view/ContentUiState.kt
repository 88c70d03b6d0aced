/*
 * Closed set of four singleton states for the content UI, so a when over them can be exhaustive.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.content.view

sealed interface ContentUiState {
    object Empty : ContentUiState
    object Content : ContentUiState
    object Loading : ContentUiState
    object Idle : ContentUiState
}
