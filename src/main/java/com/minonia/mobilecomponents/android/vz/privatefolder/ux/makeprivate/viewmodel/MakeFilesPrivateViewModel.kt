/*
 * Screen-level view model for making files private: it exposes the make-private state of an
 * injected MakePrivateViewModel and hands the make-private, reset and delete actions to
 * collaborators. Work is passed this view model's own viewModelScope. Every action logs a debug
 * line, and make-private, cancel and dialog-shown also record analytics events.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel.DeleteViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.model.MakePrivateModel
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.state.MakePrivateUiState
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.viewmodel.MakePrivateViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

class MakeFilesPrivateViewModel @Inject constructor(
    private val log: Log,
    private val makePrivateViewModel: MakePrivateViewModel,
    private val makePrivateModel: MakePrivateModel,
    private val lockFolderAnalytics: LockFolderAnalytics,
) : ViewModel() {
    /**
     * This is the delegate's own StateFlow, not a copy, so the UI sees its updates directly.
     */
    val makeFilesPrivateState: StateFlow<MakePrivateUiState> = makePrivateViewModel.makePrivateState

    internal fun deleteFile(deleteViewModel: DeleteViewModel) {
        log.d(LOG_TAG, "delete file called")
        // The caller supplies the delete view model; the items to delete come from
        // makePrivateModel.descriptionItems.
        deleteViewModel.deleteItems(viewModelScope, makePrivateModel.descriptionItems)
    }

    internal fun makePrivate() {
        log.d(LOG_TAG, "make private called")
        // Analytics is tagged before the work is handed to the delegate.
        lockFolderAnalytics.tagMakePrivate()

        makePrivateViewModel.makePrivate(viewModelScope)
    }

    internal fun makePrivateCancelled() {
        log.d(LOG_TAG, "make private cancelled")
        lockFolderAnalytics.tagMakePrivateCancelled()
    }

    internal fun makePrivateDialogShown() {
        log.d(LOG_TAG, "make private dialog shown")
        lockFolderAnalytics.tagScreenMakePrivateDialog()
    }

    internal fun resetMakePrivateState() {
        log.d(LOG_TAG, "reset make private state")
        makePrivateViewModel.resetMakePrivateState()
    }

    companion object {
        /**
         * Tag for every debug line in this class.
         */
        val LOG_TAG = "MakeFilesPrivateViewModel"
    }
}
