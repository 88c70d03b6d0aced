/*
 * Uploads the device's user actions to the protection score service and reports the sync as it
 * moves along. Each assignment to the private sync state is logged, posted to a LiveData and
 * republished as a bus event. uploadUserActions sets PROGRESS before calling the service, and the
 * listener then sets DONE after storing the success time and flag, or ERROR. The module state
 * manager holds that time and flag, and the getters read them from it.
 */
package com.android.mcafee.pscore.msging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.pscore.msging.cloudservice.ProtectionScoreService
import com.android.mcafee.pscore.msging.providers.ExternalDataProvider
import com.android.mcafee.pscore.msging.storage.ModuleStateManager
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class UserActionRepositoryImpl @Inject constructor(
    private val moduleStateMgr: ModuleStateManager,
    private val mExternalDataProvider: ExternalDataProvider,
    private val getPScoreService: ProtectionScoreService
) :
    UserActionRepository {

    /**
     * The same instance goes back to every uploadUserActions caller, and postValue lets the
     * service callbacks update it from any thread.
     */
    private val syncStateLiveData = MutableLiveData<ProtectionScoreSyncState>()

    companion object {
        private const val TAG = "UserActionRepositoryImpl"
    }

    private var syncState: ProtectionScoreSyncState = ProtectionScoreSyncState.IDLE
        set(value) {
            McLog.d(TAG, "postUpdateEvent with state: $value")
            field = value
            syncStateLiveData.postValue(value)
            // IDLE falls to the else branch and publishes nothing, while DONE and ERROR both put
            // the stored last sync time in their event.
            when (syncState) {
                ProtectionScoreSyncState.PROGRESS -> UploadUserActionSyncProgressEvent().publish()
                ProtectionScoreSyncState.DONE -> publishUploadedEvent(UserActionUploadedEvent.SYNC_STATE_SUCCESS)
                ProtectionScoreSyncState.ERROR -> publishUploadedEvent(UserActionUploadedEvent.SYNC_STATE_FAILED)
                else -> McLog.d(TAG, "Invalid case")
            }
        }

    private fun publishUploadedEvent(syncStatus: String) {
        UserActionUploadedEvent(getLastUserActionSyncedTime(), syncStatus).publish()
    }

    private fun recordSyncSuccess() {
        moduleStateMgr.setUserActionSyncedAtleastOnce(true)
        moduleStateMgr.setLastUserActionSyncedTimeInMillis(System.currentTimeMillis())
    }

    override fun getLastUserActionSyncedTime(): Long {
        return moduleStateMgr.lastUserActionSyncedTimeInMillis
    }

    override fun isUserActionSyncedAtLeastOneTime(): Boolean {
        return moduleStateMgr.isUserActionSyncedAtleastOnce()
    }

    override fun uploadUserActions(): LiveData<ProtectionScoreSyncState> {
        syncState = ProtectionScoreSyncState.PROGRESS
        getPScoreService.uploadUserActions(mExternalDataProvider.getDeviceId(),
            object :
                ProtectionScoreService.OnDataUploadedListener {
                override fun onSuccess() {
                    McLog.d(TAG, "onSuccess")
                    // This has to come before the DONE assignment, because the DONE event reads
                    // the sync time from the state manager and would otherwise publish the
                    // previous time.
                    recordSyncSuccess()

                    syncState = ProtectionScoreSyncState.DONE
                }

                override fun onError(httpStatusCode: Int, errorMessage: String) {
                    McLog.d(TAG, "onError httpStatusCode:$httpStatusCode, errMsg:$errorMessage")
                    // A failure leaves the stored time and flag as they were, so the ERROR event
                    // reports the last successful sync time.
                    syncState = ProtectionScoreSyncState.ERROR
                }
            })
        return syncStateLiveData
    }
}
