/*
 * Serves the stored card-detail list and sync time from ModuleStateManager and starts a cloud
 * fetch on request. A sync posts PROGRESS to a shared LiveData and publishes a progress event,
 * then passes the CSP client id to GetCardDetailListService; the error callback posts ERROR, which
 * publishes a CardDetailListAvailableEvent carrying the stored data with state FAILED.
 */
package com.android.mcafee.ngm.msging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.ngm.msging.cloudservice.GetCardDetailListService
import com.android.mcafee.ngm.msging.providers.ExternalDataProvider
import com.android.mcafee.ngm.msging.storage.ModuleStateManager
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class NGMRepositoryImpl @Inject constructor(
    moduleStateMgr: ModuleStateManager, mExternalDataProvider: ExternalDataProvider,
    getCardDetailService: GetCardDetailListService
) : NGMRepository {

    companion object {}

    private val moduleStateManager: ModuleStateManager = moduleStateMgr
    private val externalDataProvider = mExternalDataProvider
    private val getCardDetailService = getCardDetailService
    /**
     * One LiveData shared by every sync call; each syncGetCardDetailList returns this same
     * instance.
     */
    private val syncStateLiveData: MutableLiveData<GetCardDetailListSyncState> = MutableLiveData()

    /**
     * Posts the state to the LiveData first, then fires the matching bus event; any other state is
     * only logged.
     */
    private fun postUpdateEvent(state: GetCardDetailListSyncState) {
        McLog.d("NGMRepositoryImpl", "postUpdateEvent with state: $state")
        with(syncStateLiveData) {
            postValue(state)
            // DONE and ERROR both republish whatever ModuleStateManager currently holds; only the
            // server flag and state string differ.
            when (state) {
                GetCardDetailListSyncState.PROGRESS -> GetCardDetailListSyncProgressEvent().publish()
                GetCardDetailListSyncState.DONE -> publishAvailableEvent(
                    true, CardDetailListAvailableEvent.SYNC_STATE_SUCCESS
                )
                GetCardDetailListSyncState.ERROR -> publishAvailableEvent(
                    false, CardDetailListAvailableEvent.SYNC_STATE_FAILED
                )
                else -> McLog.d("NGMRepositoryImpl", "Invalid case")
            }
        }
    }

    private fun publishAvailableEvent(isFromServer: Boolean, state: String) {
        CardDetailListAvailableEvent(getGetCardDetailListData(), getLastSyncedTime(), isFromServer, state).publish()
    }

    override fun getGetCardDetailListData(): String {
        return moduleStateManager.cardDetailListData
    }

    override fun getLastSyncedTime(): Long {
        return moduleStateManager.lastSyncedTimeInMillis
    }

    override fun isSyncedAtLeastOneTime(): Boolean {
        return moduleStateManager.isSyncedAtleastOnce()
    }

    override fun syncGetCardDetailList(): LiveData<GetCardDetailListSyncState> {
        postUpdateEvent(GetCardDetailListSyncState.PROGRESS)
        // With GetCardDetailListServiceImpl the request is enqueued, so the LiveData is returned
        // before either callback runs.
        getCardDetailService.getCardDetailList(externalDataProvider.getCSPClientId(),
            object : GetCardDetailListService.OnCardDetailListFetchedListener {
                override fun onCardDetailListFetched(jSonResponse: String) {
                    McLog.d(
                        "NGMRepositoryImpl",
                        "onCardDetailListFetched jSonResponse:$jSonResponse"
                    )
                }

                override fun onError(httpStatusCode: Int, errorMessage: String) {
                    McLog.d(
                        "NGMRepositoryImpl",
                        "onError httpStatusCode:$httpStatusCode, errMsg:$errorMessage"
                    )
                    // A network failure arrives here with status 0; ERROR republishes the stored
                    // list with isFromServer false.
                    postUpdateEvent(GetCardDetailListSyncState.ERROR)
                }

            })
        return syncStateLiveData
    }
}
