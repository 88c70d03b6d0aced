package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.creditmonitoring.data.report.Accounts
import java.util.Locale
import javax.inject.Inject

/**
 * Serves the account summary and account detail screens of a credit report: section totals, the
 * masked account number and the creditor's phone number.
 */
class ReportSummaryAccountsViewModel @Inject constructor(
    application: Application,
    val featureManager: FeatureManager,
    val appStateManager: AppStateManager
) : AndroidViewModel(application) {

    /** The sum of the accounts' current balances; a balance that is not a number counts as 0. */
    fun getTotal(accounts: List<Accounts>): Double =
        accounts.sumOf { it.subscriberInfo.currentBalance.toDoubleOrNull() ?: 0.0 }

    /** Keeps the last four characters of the account number and masks the rest with '*'. */
    fun performAccountMasking(accountNumber: String): String {
        val number = accountNumber.trim()
        if (number.length <= 4) return number
        return "*".repeat(number.length - 4) + number.takeLast(4)
    }

    /** Formats the number for the device locale's country; an empty number gives an empty string. */
    fun formatPhoneNumber(phoneNumber: String): String {
        var formattedPhoneNumber = ""
        if (phoneNumber.isNotEmpty()) {
            formattedPhoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().country) ?: phoneNumber
        }
        return formattedPhoneNumber
    }
}
