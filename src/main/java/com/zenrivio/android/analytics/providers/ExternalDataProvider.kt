package com.zenrivio.android.analytics.providers

/**
 * App state that the analytics actions read before they report.
 */
interface ExternalDataProvider {
    /** True once the user accepted the EULA; analytics are sent only then. */
    val isEulaAccepted: Boolean
}
