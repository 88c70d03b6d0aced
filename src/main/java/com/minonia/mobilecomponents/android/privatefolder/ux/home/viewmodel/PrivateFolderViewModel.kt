/*
 * Backs the private folder home screen: it exposes sync status and move progress as read-only
 * state flows, passes biometric actions straight to the authorization service, and reads and
 * writes first-time flags through an optional preference manager. Move and refresh requests launch
 * in viewModelScope and hand work to the model, whose callbacks write the new state into the
 * private flows. The UI observes those flows and calls the reset methods to return them to idle.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.Id3AuthorizationService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.ClientSyncStatus
import com.minonia.mobilecomponents.android.privatefolder.ux.capability.PrivateFolderViewCapability
import com.minonia.mobilecomponents.android.privatefolder.ux.home.model.PrivateFolderModel
import com.minonia.mobilecomponents.android.privatefolder.ux.move.MoveUiState

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class PrivateFolderViewModel @Inject constructor(
    private val log: Log,
    private val model: PrivateFolderModel,
    private val capabilityManager: CapabilityManager,
    private val id3AuthorizationService: Id3AuthorizationService,
    private val preferenceManager: PreferenceManager?,
) : ViewModel() {

    /**
     * Starts at SYNC_IDLE and changes only through the refresh callback or resetSyncState.
     */
    private val repoSyncState = MutableStateFlow(ClientSyncStatus.SYNC_IDLE)
    val syncState: StateFlow<ClientSyncStatus> = repoSyncState.asStateFlow()

    /**
     * Moves from Idle to Moving, then to Moved or Failed, and stays there until resetMoveState.
     */
    private val moveUiState = MutableStateFlow<MoveUiState>(MoveUiState.Idle)
    val moveStatus: StateFlow<MoveUiState> = moveUiState.asStateFlow()

    fun disableBiometricAuthorization() = id3AuthorizationService.disableBiometricAuthorization()

    fun enableBiometricAuthorization() = id3AuthorizationService.enableBiometricAuthorization()

    /**
     * The block is not a suspending lambda, so this returns as soon as the block returns; work the
     * model finishes later through callbacks completes outside this call.
     */
    suspend fun executeWithContext(block: () -> Unit) {
        withContext(viewModelScope.coroutineContext) {
            block()
        }
    }

    fun fetchCapabilitiesToShow() = capabilityManager.fetchCapabilities(PrivateFolderViewCapability::class.java)

    fun isBiometricDataAvailable() = id3AuthorizationService.isBiometricDataAvailable()

    fun isBiometricSupported() = id3AuthorizationService.isBiometricSupported()

    /**
     * Without a preference manager this reports false, so the first-time flow is skipped.
     */
    fun isFirstTimeAccess() = preferenceManager?.isPrivateFolderFirstTimeAccess() ?: false

    /**
     * Uses the same key that updateFirstTimeId3Registration clears; an unset key or a missing
     * manager gives false.
     */
    fun isUserRegisteredFirstTimeForId3() = preferenceManager?.readPref("user_first_time_id3_registration", false)
        ?: false

    fun moveBack(itemsToMoveBack: List<FolderItem>) {
        viewModelScope.launch {
            executeWithContext {
                // Set before calling the model so observers see progress even if the callback
                // fires right away.
                moveUiState.value = MoveUiState.Moving
                // A successful Result gives Moved; a failure logs its exception and gives Failed.
                model.moveBack(itemsToMoveBack) { result ->
                    if (result.isSuccess) {
                        log.d(LOG_TAG, "move back success")
                        moveUiState.value = MoveUiState.Moved
                    } else {
                        log.d(LOG_TAG, "move back failed with : ${result.exceptionOrNull()}")
                        moveUiState.value = MoveUiState.Failed
                    }
                }
            }
        }
    }

    fun moveItems(destinationPath: String, itemsToMove: List<FolderItem>) {
        viewModelScope.launch {
            executeWithContext {
                moveUiState.value = MoveUiState.Moving
                model.moveItems(destinationPath, itemsToMove) { result ->
                    if (result.isSuccess) {
                        log.d(LOG_TAG, "move success")
                        moveUiState.value = MoveUiState.Moved
                    } else {
                        log.d(LOG_TAG, "move failed with : ${result.exceptionOrNull()}")
                        moveUiState.value = MoveUiState.Failed
                    }
                }
            }
        }
    }

    fun openBiometricSettings() = id3AuthorizationService.openBiometricSettings()

    fun refreshSecureRepo() {
        viewModelScope.launch {
            executeWithContext {
                // Each status the callback delivers is logged and published to syncState.
                model.refresh { status ->
                    log.d(LOG_TAG, "privateFolderService.refresh() status = $status")
                    repoSyncState.value = status
                }
            }
        }
    }

    /**
     * StateFlow drops a value equal to the current one, so without this reset a second Moved or
     * Failed after the same outcome would not reach collectors.
     */
    fun resetMoveState() {
        moveUiState.value = MoveUiState.Idle
    }

    fun resetSyncState() {
        repoSyncState.value = ClientSyncStatus.SYNC_IDLE
    }

    fun updateFirstTimeId3Registration() {
        // Writing false records that the first ID3 registration has been handled; nothing is
        // stored without a manager.
        preferenceManager?.savePref("user_first_time_id3_registration", false)
    }

    /**
     * Does nothing when the preference manager is null.
     */
    fun updatePrivateFolderFirstTimeAccess(isFirstTime: Boolean) {
        preferenceManager?.setPrivateFolderFirstTimeAccess(
            isFirstTime,
        )
    }

    companion object {
        val LOG_TAG = "PrivateFolderViewModel"
    }
}
