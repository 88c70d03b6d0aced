package com.zenrivio.sdk

import com.zenrivio.stp.exception.Error
import com.zenrivio.stp.exception.ReportAnalytics

/**
 * Result and Error callback interface handlers
 */
interface CredentialTokenCallback<T> {

    /**
     * Able to return the success results
     *
     * @param result - Result of type T
     */
    fun onSuccess(result: T)

    /**
     * Able to return the failure results
     *
     * @param error - Error object
     * @param data - ReportAnalytics object
     */
    fun onFailure(error: Error, data: ReportAnalytics?)
}
