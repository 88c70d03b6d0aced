package com.minonia.android.analytics.api

import javax.inject.Inject

class Utils @Inject constructor(private val analyticsConfigurations: AnalyticsConfigurations) {
    /**
     * This is a method that will roll-up configurations from account settings, agent or any other to Analytics service to provide anyil data to help shed more detailed light on analytics.
     * For Example, if the error in question is a 500 from server, calling this method should return a Map<String, String> with at least
     * ___Map ID (String)_________ ___Map Value___________
     * Exception Details (String)  [exceptionDetails]
     * AppState (String)           [appState]
     * Error Description (String)  [errorDescription]
     * Host Domain (String)        [hostDomain]
     * Message (String)            [message]
     *
     * @param errorTitle will be the title of the error from modal, if any
     * @param errorMessage will be the message of the error from modal, if any
     * @param errorCode will be for http errors, -1 if not an http error
     * @return object of type Map<String, String>
     */
    fun initializeAppErrorMap(errorTitle: String?, errorMessage: String?, errorCode: Int): Map<String, String> {
        // Every key is always written, so consumers can rely on all five entries being present.
        val map = hashMapOf<String, String>()

        // Null and empty inputs both fall back to the placeholder, e.g. (null, "") yields "Title :
        // Message".
        val title = if (errorTitle.isNullOrEmpty()) TITLE_DEFAULT_VALUE else errorTitle
        val message = if (errorMessage.isNullOrEmpty()) MESSAGE_DEFAULT_VALUE else errorMessage

        map["Message"] = "$title : $message"

        // An unknown code with no description marks both the description and AppState as "N/A"
        // instead of reporting a state unrelated to the error.
        when (val errorDescription = analyticsConfigurations.getErrorDescription(errorCode)) {
            null, "" -> {
                map["Error Description"] = "N/A"
                map["AppState"] = "N/A"
            }
            else -> {
                map["Error Description"] = errorDescription
                map["AppState"] = analyticsConfigurations.appState
            }
        }

        // Host domain and exception details are always "N/A" here.
        map["Host Domain"] = "N/A"
        map["Exception Details"] = "N/A"
        return map
    }

    companion object {
        private const val TITLE_DEFAULT_VALUE = "Title"
        private const val MESSAGE_DEFAULT_VALUE = "Message"
    }
}
