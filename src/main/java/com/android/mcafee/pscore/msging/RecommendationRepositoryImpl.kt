/*
 * Fetches recommendations from the protection score cloud service for the device id, saves valid
 * replies in ModuleStateManager, and reports each stage as a LiveData state and as a bus event.
 * syncGetRecommendations posts PROGRESS and returns the shared LiveData before the reply arrives;
 * the listener then posts DONE or ERROR. Saving happens before the DONE event, so
 * RecommendationAvailableEvent carries the new JSON and time; on ERROR it carries the values
 * stored earlier. The getters read ModuleStateManager and never touch the network.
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

class RecommendationRepositoryImpl @Inject constructor(
    moduleStateMgr: ModuleStateManager,
    mExternalDataProvider: ExternalDataProvider,
    pScoreService: ProtectionScoreService
) : RecommendationRepository {
    private val moduleStateManager: ModuleStateManager = moduleStateMgr
    private val externalDataProvider: ExternalDataProvider = mExternalDataProvider
    private val protectionScoreService: ProtectionScoreService = pScoreService
    /**
     * This single LiveData is returned by every call to syncGetRecommendations, so an observer
     * added once keeps receiving the states of later syncs.
     */
    private val syncStateLiveData = MutableLiveData<ProtectionScoreSyncState>()

    /**
     * Returns true only for a non-empty string that parses as a JSON object. For example "{}" is
     * accepted, "" is rejected before parsing, and "[]" throws JSONException and is rejected.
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
        // LiveData keeps only the last of several values posted before the main thread runs, so
        // PROGRESS can be skipped by observers when the reply is quick. The bus events still fire
        // once per state.
        syncStateLiveData.postValue(state)
        when (state) {
            ProtectionScoreSyncState.PROGRESS -> {
                GetRecommendationSyncProgressEvent().publish()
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
        RecommendationAvailableEvent(
            getRecommendationsData(),
            getRecommendationLastSyncedTime(),
            isFromServer,
            syncState
        ).publish()
    }

    private fun saveSyncedData(jsonData: String) {
        moduleStateManager.setRecommendationsData(jsonData)
        moduleStateManager.setRecommendationSyncedAtleastOnce(true)
        // The recommendation sync time is stamped with the local clock when the reply is saved. It
        // is kept apart from the protection score sync time.
        moduleStateManager.setLastRecommendationSyncedTimeInMillis(System.currentTimeMillis())
    }

    override fun getRecommendationsData(): String {
        return moduleStateManager.recommendationsData
    }

    override fun getRecommendationLastSyncedTime(): Long {
        return moduleStateManager.lastRecommendationSyncedTimeInMillis
    }

    override fun isRecommendationSyncedAtLeastOneTime(): Boolean {
        return moduleStateManager.isRecommendationSyncedAtleastOnce()
    }

    override fun syncGetRecommendations(): LiveData<ProtectionScoreSyncState> {
        postUpdateEvent(ProtectionScoreSyncState.PROGRESS)
        protectionScoreService.getRecommendation(
            externalDataProvider.getDeviceId(),
            object : ProtectionScoreService.OnPScoreFetchedListener {
                override fun onPScoreFetched(jSonResponse: String) {
                    McLog.d(TAG, "onPScoreFetched jSonResponse:$jSonResponse")
                    // Defaulting to ERROR means any reply that fails isValidResponse is reported
                    // as a failure, and the previously stored recommendations stay in place.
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
        private const val TAG = "RecommendationRepositoryImpl"
    }
}
