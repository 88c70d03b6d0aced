package com.zenrivio.dws.util

import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.einstein.EinsteinCallback
import com.zenrivio.dws.einstein.EinsteinRepository
import com.zenrivio.dws.einstein.data.breachhistory.BreachHistoryResponse

/**
 * Fetches every page of breach history by chaining requests. Each response is merged into one
 * accumulated result before the listener is told.
 */
class AccountBreachSynchronizer (private val mBreachInfoService: EinsteinRepository) : EinsteinCallback.AccountBreachCallback {
    companion object {
        private const val TAG = "AccountBreachSynchronizer"
    }

    /**
     * This is kept across syncs and never reset, so a later sync appends its pages to the earlier
     * result.
     */
    private var breachHistory: BreachHistoryResponse? = null

    private var listener: AccountBreachListener? = null

    /**
     * Returns the next page reference only while the server reports more records. A null response
     * ends paging without changing the accumulated data.
     */
    private fun accumulateResponse(response: BreachHistoryResponse?): String? {
        var nextPageReference: String? = null
        var localResponse = breachHistory
        if (response != null) {
            if (localResponse == null) {
                McLog.d(TAG, "Response assigning first received breach histories")
                localResponse = response
            } else {
                McLog.d(TAG, "Response adding received breach histories")
                // Later pages are appended to the first response's list, so that first object
                // grows as pages arrive.
                localResponse.breachInfo.addAll(response.breachInfo)
            }
            breachHistory = localResponse
            if (response.recordsAvailable) {
                nextPageReference = response.nextPage
            }
        } else
            McLog.w(TAG, "Response null response received")
        return nextPageReference
    }

    private fun fetchNextPage(pageReference: String) {
        McLog.d(TAG, "fetchNextPage getting next page")
        mBreachInfoService.getAccountBreaches(pageReference, this)
    }

    private fun clearListener() {
        listener = null
    }

    /**
     * Callback methods
     */
    override fun onFailure(code: String, message: String) {
        // The listener is not cleared on failure, so synchronizeBreachHistory keeps rejecting new
        // requests after an error.
        McLog.d(TAG, "onFailure notified from SDK")
        listener?.onFailure(
            code,
            message, breachHistory
        )
    }

    override fun onSuccess(breachHistory: BreachHistoryResponse?) {
        McLog.d(TAG, "Response Received")
        val pageReference = accumulateResponse(breachHistory)
        McLog.d(TAG, "Response pageReference: $pageReference")
        // onPageFetched runs for every page, including the last one where the reference is null,
        // and always before onSuccess.
        listener?.onPageFetched(this.breachHistory, pageReference)
        if (pageReference == null) {
            McLog.d(TAG, "Response Notifying final response")
            listener?.onSuccess(
                this.breachHistory
            )
            // Clearing the listener is what allows the next synchronizeBreachHistory call to
            // start.
            clearListener()
        } else
            fetchNextPage(pageReference)
    }
    /**
     * interfaces
     */
    interface AccountBreachListener {
        /**
         * Called when given page is fetched
         * @param accountBreachesResponse @BreachHistoryResponse
         * @param pageReference null if no pages left otherwise reference string to call next page
         */
        fun onPageFetched(
            accountBreachesResponse: BreachHistoryResponse?,
            pageReference: String?
        )

        /**
         * Called when all the pages are successfully fetched
         * @param accountBreachesResponse @BreachHistoryResponse
         */
        fun onSuccess(accountBreachesResponse: BreachHistoryResponse?)

        /**
         * Called when any error in fetching page(s)
         * @param errorCode error code
         * @param errorMsg error string
         * @param accountBreachesResponse contains the pages fetched successfully
         */
        fun onFailure(
            errorCode: String,
            errorMsg: String,
            accountBreachesResponse: BreachHistoryResponse?
        )
    }

    /**
     * get list of breaches from backend entities
     * @param listenerAccount
     *
     * @return true if the previous call is not in progress otherwise false
     * @see AccountBreachListener onSuccess, it will be called when all the pages are successfully fetched
     */
    fun synchronizeBreachHistory(listenerAccount: AccountBreachListener): Boolean {
        // A non-null listener marks a sync in progress. This check is not synchronized, so two
        // threads calling together could both start a sync.
        if (this.listener != null) {
            McLog.d(TAG, "Already a sync is in progress so not accepted this request")
            return false
        }
        McLog.d(TAG, "Fetching first page")
        this.listener = listenerAccount
        // An empty page reference requests the first page.
        mBreachInfoService.getAccountBreaches("", this)
        return true
    }

}
