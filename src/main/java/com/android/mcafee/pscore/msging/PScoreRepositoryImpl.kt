/*
 * Fetches the protection score from the cloud service, stores valid responses through
 * ModuleStateManager, and reports progress both as LiveData states and as bus events.
 * syncGetPScore posts PROGRESS, starts the request and returns the shared LiveData at once; the
 * listener posts DONE or ERROR later. On DONE the response is saved before the event is built, so
 * PScoreAvailableEvent carries the fresh data; on ERROR it carries whatever was stored before. The
 * getters read ModuleStateManager directly.
 */
package com.android.mcafee.pscore.msging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.pscore.msging.cloudservice.ProtectionScoreService
import com.android.mcafee.pscore.msging.providers.ExternalDataProvider
import com.android.mcafee.pscore.msging.storage.ModuleStateManager
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

class PScoreRepositoryImpl @Inject constructor(
    moduleStateMgr: ModuleStateManager,
    mExternalDataProvider: ExternalDataProvider,
    getPScoreService: ProtectionScoreService
) : PScoreRepository {
    private val moduleStateManager: ModuleStateManager = moduleStateMgr
    private val externalDataProvider: ExternalDataProvider = mExternalDataProvider
    private val protectionScoreService: ProtectionScoreService = getPScoreService
    /**
     * One LiveData serves the whole instance. Every sync call returns it, so observers from an
     * earlier call also see later syncs.
     */
    private val syncStateLiveData = MutableLiveData<ProtectionScoreSyncState>()

    /**
     * Accepts only a non-empty string that parses as a JSON object. "{}" passes, "" fails without
     * parsing, and "[1]" fails because JSONObject rejects arrays.
     */
    private fun isValidResponse(response: String): Boolean {
        if (response.isNotEmpty())
            try {
                JSONObject(response)
                return true
            } catch (ex: JSONException) {
                McLog.e(TAG, "isValidResponse: invalid Resp:$response")
                McLog.e(TAG, "isValidResponse: Resp is not valid :$ex")
            }
        return false
    }

    private fun postUpdateEvent(state: ProtectionScoreSyncState) {
        McLog.d(TAG, "postUpdateEvent with state: $state")
        // If several postValue calls happen before the main thread runs, only the last one reaches
        // observers, so a fast reply can hide PROGRESS. The bus event for each state is still
        // published.
        syncStateLiveData.postValue(state)
        when (state) {
            ProtectionScoreSyncState.PROGRESS -> {
                GetPScoreSyncProgressEvent().publish()
            }
            ProtectionScoreSyncState.DONE -> {
                publishAvailableEvent(true, PScoreAvailableEvent.SYNC_STATE_SUCCESS)
            }
            ProtectionScoreSyncState.ERROR -> {
                publishAvailableEvent(false, PScoreAvailableEvent.SYNC_STATE_FAILED)
            }
            else -> {
                McLog.d(TAG, "Invalid case")
            }
        }
    }

    private fun publishAvailableEvent(isFromServer: Boolean, syncState: String) {
        PScoreAvailableEvent(
            getPScoreData(),
            getLastSyncedTime(),
            isFromServer,
            syncState
        ).publish()
    }

    private fun saveSyncedData(jsonData: String) {
        moduleStateManager.setPScoreData(jsonData)
        moduleStateManager.setSyncedAtleastOnce(true)
        // The time comes from the device clock at save, not from the response, so the last sync
        // time is when the reply arrived.
        moduleStateManager.setLastSyncedTimeInMillis(System.currentTimeMillis())
    }

    override fun getPScoreData(): String {
        return moduleStateManager.pScoreData
    }

    override fun getLastSyncedTime(): Long {
        return moduleStateManager.lastSyncedTimeInMillis
    }

    override fun isSyncedAtLeastOneTime() = moduleStateManager.isSyncedAtleastOnce()

    override fun syncGetPScore(): LiveData<ProtectionScoreSyncState> {
        postUpdateEvent(ProtectionScoreSyncState.PROGRESS)
        protectionScoreService.getPScore(
            externalDataProvider.getDeviceId(),
            object : ProtectionScoreService.OnPScoreFetchedListener {
                override fun onPScoreFetched(jSonResponse: String) {
                    McLog.d(TAG, "onPScoreFetched jSonResponse:$jSonResponse")
                    // The state starts as ERROR, so an empty or non-JSON reply is reported as a
                    // failure and leaves the stored data unchanged.
                    var state = ProtectionScoreSyncState.ERROR
                    if (isValidResponse(jSonResponse)) {
                        state = ProtectionScoreSyncState.DONE
                        saveSyncedData(jSonResponse)
                    }
                    postUpdateEvent(state)
                }

                override fun onError(
                    httpStatusCode: Int,
                    errorMessage: String
                ) {
                    McLog.d(
                        TAG,
                        "onError httpStatusCode:$httpStatusCode, errMsg:$errorMessage"
                    )
                    postUpdateEvent(ProtectionScoreSyncState.ERROR)
                }
            })
        return syncStateLiveData
    }

    companion object {
        private const val TAG = "PScoreRepositoryImpl"
    }
}
