package com.zenrivio.pdc.impl.utils

import com.zenrivio.android.analytics.utils.ErrorActionAnalytics

/**
 * Analytics of the personal data cleanup requests.
 */
object PDCAnalyticsHelper {

    /**
     * Reports a failed request of the screen [screenName] to [apiUri] as an error event.
     */
    fun postErrorAnalytics(
        screenName: String,
        errorCode: String,
        errorMessage: String,
        requestParams: String?,
        apiUri: String
    ) {
        ErrorActionAnalytics(
            screenName = screenName,
            errorCode = errorCode,
            apiUri = apiUri,
            requestParams = requestParams ?: "",
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessage = errorMessage
        ).publish()
    }
}
