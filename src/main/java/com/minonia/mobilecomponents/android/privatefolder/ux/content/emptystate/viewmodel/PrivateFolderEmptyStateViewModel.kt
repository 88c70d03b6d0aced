/*
 * Injected view model whose only behavior is to write a debug log entry when a request to add
 * content arrives from the empty state.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.content.emptystate.viewmodel

import androidx.lifecycle.ViewModel
import com.minonia.android.util.Log
import javax.inject.Inject

open class PrivateFolderEmptyStateViewModel @Inject constructor(
    private val log: Log,
) : ViewModel() {

    fun requestToAddContent() {
        log.d(LOG_TAG, "handle FAB button for empty state")
    }

    companion object {
        /**
         * Tag sent with each debug message from this class.
         */
        val LOG_TAG = "PrivateFolderEmptyStateViewModel"
    }
}
