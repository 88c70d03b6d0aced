/*
 * Drives the steps after identity verification. getFeatureStatus, the two enroll methods and
 * fetchCreditBureau each publish an event with a fresh LiveData that the event fills with a
 * Bundle. The two not-enrolled checks instead read the status JSON that appStateManager holds at
 * call time, which tells the screen which enroll calls are still needed.
 */
package com.zenrivio.creditmonitoring.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.google.gson.Gson
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus
import com.zenrivio.creditmonitoring.event.EventCreditMonitoringStatus
import com.zenrivio.creditmonitoring.event.EventEnrollCreditLockType
import com.zenrivio.creditmonitoring.event.EventEnrollCreditMonitorType
import com.zenrivio.creditmonitoring.event.EventGetReport
import javax.inject.Inject

/**
 * After the identity is verified: reads the enrollment status again, enrolls the products that
 * are not enrolled yet and fetches the credit report.
 */
class VerificationSuccessViewModel @Inject constructor(
    application: Application,
    val productSettings: ProductSettings,
    val appStateManager: AppStateManager,
    val commonPhoneUtils: CommonPhoneUtils,
    val featureManager: FeatureManager
) : AndroidViewModel(application) {

    /**
     * Parsed anew on each call; a Gson failure gives null, which both checks below count as not
     * enrolled.
     */
    private fun storedStatus(): CreditMonitoringStatus? = try {
        Gson().fromJson(appStateManager.getCreditMonitoringStatus(), CreditMonitoringStatus::class.java)
    } catch (e: Exception) {
        null
    }

    fun getFeatureStatus(): LiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        EventCreditMonitoringStatus(liveData).publish()
        return liveData
    }

    /**
     * True unless the stored flag is exactly true; a missing status, a null flag or false all mean
     * enrollment is still needed.
     */
    fun isCreditMonitoringNotEnroll(): Boolean = storedStatus()?.creditMonitoringStatus != true

    /** Credit lock is enrolled only when the plan has it. */
    fun isCreditLockNotEnroll(): Boolean =
        featureManager.isFeaturesVisible(listOf(Feature.ONE_B_LOCK)) && storedStatus()?.creditLockStatus != true

    /**
     * The fixed type string "monitor" is handed to the event; enrollCreditLockType does the same
     * with "lock".
     */
    fun enrollCreditMonitorType(): LiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        EventEnrollCreditMonitorType("monitor", liveData).publish()
        return liveData
    }

    fun enrollCreditLockType(): LiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        EventEnrollCreditLockType("lock", liveData).publish()
        return liveData
    }

    fun fetchCreditBureau(): LiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        EventGetReport(liveData).publish()
        return liveData
    }

    /**
     * Read from appStateManager, where the KBA and passcode view models store it with
     * setEnrollmentCompletionMethod.
     */
    fun getEnrollmentCompletionMethod(): String = appStateManager.getEnrollmentCompletionMethod()
}
