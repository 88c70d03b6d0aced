package com.android.mcafee.ngm.msging.cloudservice

/**
 * Reads the dashboard cards for a client; the result comes back on the listener as JSON.
 */
interface GetCardDetailListService {

    fun getCardDetailList(clientId: String, listener: OnCardDetailListFetchedListener)

    interface OnCardDetailListFetchedListener {
        fun onCardDetailListFetched(jSonResponse: String)

        fun onError(httpStatusCode: Int, errorMessage: String)
    }
}
