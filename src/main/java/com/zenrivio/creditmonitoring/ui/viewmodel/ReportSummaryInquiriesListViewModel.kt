/*
 * Holds the inquiries-list view model, which keeps the injected feature manager and app state
 * manager and formats phone numbers for display using the device's default locale country.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import android.telephony.PhoneNumberUtils

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager

import java.util.Locale

import javax.inject.Inject

class ReportSummaryInquiriesListViewModel @Inject constructor(
    application: Application,
    val featureManager: FeatureManager,
    val appStateManager: AppStateManager
    ) : AndroidViewModel(application) {

    /**
     * An empty input skips formatting and returns the empty string; otherwise PhoneNumberUtils
     * formats the number for the default locale's country code.
     */
    fun formatPhoneNumber(phoneNumber: String): String {
        var formattedPhoneNumber = ""
        if (phoneNumber.isNotEmpty()) {
            formattedPhoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().country)
        }
        return formattedPhoneNumber
    }

}
