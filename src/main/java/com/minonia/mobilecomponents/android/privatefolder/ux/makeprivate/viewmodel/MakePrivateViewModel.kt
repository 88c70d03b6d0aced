/*
 * Tracks a make-private request as a state flow. makePrivate sets MakePrivate, asks
 * MakePrivateModel to make the items it last stored private, and the model's callback moves the
 * state to Success or Failed. resetMakePrivateState returns it to Idle.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.viewmodel

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.model.MakePrivateModel
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.state.MakePrivateUiState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for state on whether the MakePrivate operation has been completed or not
 */
class MakePrivateViewModel @Inject constructor(
    private val log: Log,
    private val makePrivateModel: MakePrivateModel,
) {
   companion object {
       val LOG_TAG = "MakePrivateViewModel"
   }
    // State to hold make private operation update information
    private val makePrivateUiState = MutableStateFlow<MakePrivateUiState>(MakePrivateUiState.Idle)
    /**
     * Read-only view, so only this class can change the state.
     */
    val makePrivateState: StateFlow<MakePrivateUiState> = makePrivateUiState.asStateFlow()


    /**
     * Make the file into [PrivateFolderItem] converted item.
     */
    fun makePrivate(viewModelScope: CoroutineScope) {
        viewModelScope.launch {
            withContext(viewModelScope.coroutineContext) {
                // Set before the service call so observers see progress even if the callback
                // arrives at once.
                makePrivateUiState.value = MakePrivateUiState.MakePrivate
                // The callback may come from any thread, and setting a MutableStateFlow value is
                // thread-safe.
                makePrivateModel.makePrivate { makePrivateResult ->
                    if (makePrivateResult.isSuccess) {
                        log.d(LOG_TAG, "make private success")
                        makePrivateUiState.value = MakePrivateUiState.Success
                    } else {
                        log.d(LOG_TAG, "make private failed with : ${makePrivateResult.exceptionOrNull()}")
                        makePrivateUiState.value = MakePrivateUiState.Failed
                    }
                }
            }
        }
    }

    /**
     * Reset the MakePrivateState to initial state [MakePrivateUiState.Idle]
     */
    fun resetMakePrivateState() {
        log.d(LOG_TAG, "resetMakePrivateState()")
        // StateFlow skips equal values, so going back to Idle lets a repeated Success or Failed
        // reach collectors again.
        makePrivateUiState.value = MakePrivateUiState.Idle
    }
}
