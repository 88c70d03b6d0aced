/*
 * Onboarding result callback: success, or an error with optional analytics data.
 */
package com.zenrivio.onboarding.impl

import com.zenrivio.stp.exception.Error
import com.zenrivio.stp.exception.ReportAnalytics

interface IOnboardingListener {
    fun onSuccess()
    fun onFailure(error: Error, data: ReportAnalytics?)
}
