package com.zenrivio.identity.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenrivio.dwm.data.asset.AssetType
import com.zenrivio.dwm.data.asset.Email
import com.zenrivio.dwm.data.response.AddAssetsResponse
import com.zenrivio.dwm.data.response.GetAssetResponse
import com.zenrivio.dwm.sdk.DwmManager
import com.zenrivio.identity.data.remote.model.EnrollmentData
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.sdk.Callback
import com.zenrivio.stp.exception.Error
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.report.factory.ReportFactory

/**
 * View model of the identity enrollment and error screens. The screens built so far only create it;
 * members are added as their callers are built.
 */
class IdentityViewModel(application: Application) : AndroidViewModel(application) {

    /** Records the identity monitoring status of the address ("Enabled", ...) and reports it. */
    fun updateIdentityStatus(email: String, status: String) {
        getApplication<Application>().getSharedPreferences(STATUS_STORE, android.content.Context.MODE_PRIVATE)
            .edit().putString(email, status).apply()
        logEnrollment(email, "identity_status", status)
    }

    /** As updateIdentityStatus. */
    fun updateEmailStatus(email: String, status: String) = updateIdentityStatus(email, status)

    /** Reports that the user enrolled an e-mail address for monitoring, from the given screen (the address is not put in the report). */
    fun logEnrollment(email: String, source: String, event: String) {
        val sender = ReportSenderFactory(getApplication())
        if (!sender.isEnabled) return
        val report = ReportFactory.create("event")
        report.putField("event", event)
        report.putField("source", source)
        sender.send(report)
    }

    /**
     * Asks the dark web monitoring service whether the user is enrolled: enrolled ("DW" status 2)
     * when it monitors an e-mail address (the first one is the answer's address), else not
     * enrolled (1). The user and subscription ids are not used by the service.
     */
    fun fetchEnrollmentStatus(userId: String, subscriptionId: String): LiveData<NetworkResponse<EnrollmentData?>> {
        val result = MutableLiveData<NetworkResponse<EnrollmentData?>>()
        result.postValue(NetworkResponse.inProgress(null))
        val service = DwmManager.getInstance(getApplication())
        if (service == null) {
            result.postValue(NetworkResponse.error(ERROR_NO_SERVICE, null))
            return result
        }
        service.getAssets(AssetType.EMAIL, object : Callback<GetAssetResponse> {
            override fun onSuccess(response: GetAssetResponse) {
                val email = response.assetList.filterIsInstance<Email>().firstOrNull()?.emailAddress
                val status = if (email != null) EnrollmentData.STATUS_ENROLLED else EnrollmentData.STATUS_NOT_ENROLLED
                result.postValue(NetworkResponse.success(
                    EnrollmentData(EnrollmentData.CODE_SUCCESS, null, email, mapOf(PRODUCT_DW to status))))
            }

            override fun onFailure(error: Error) {
                result.postValue(NetworkResponse.error(error.code.toString(), null))
            }
        })
        return result
    }

    /**
     * Enrolls the e-mail address for dark web monitoring (adds it to the service's monitored
     * assets) and records its monitoring status; success carries code 1000, a refusal the
     * service's error code.
     */
    fun enroll(email: String, status: String): LiveData<NetworkResponse<EnrollmentData?>> {
        val result = MutableLiveData<NetworkResponse<EnrollmentData?>>()
        result.postValue(NetworkResponse.inProgress(null))
        val service = DwmManager.getInstance(getApplication())
        if (service == null) {
            result.postValue(NetworkResponse.error(ERROR_NO_SERVICE, null))
            return result
        }
        service.addAssets(Email(email), null, object : Callback<AddAssetsResponse> {
            override fun onSuccess(response: AddAssetsResponse) {
                val publicId = response.assets?.enrollmentId
                if (publicId == null) {
                    result.postValue(NetworkResponse.success(EnrollmentData(ERROR_NOT_ENROLLED, "not enrolled", email)))
                    return
                }
                val preferences = IdentityPreferences.getInstance(getApplication())
                preferences.vaultEmails = preferences.vaultEmails + email
                preferences.setAssetPublicId(publicId)
                updateIdentityStatus(email, status)
                result.postValue(NetworkResponse.success(EnrollmentData(EnrollmentData.CODE_SUCCESS, null, email,
                    mapOf(PRODUCT_DW to EnrollmentData.STATUS_ENROLLED))))
            }

            override fun onFailure(error: Error) {
                result.postValue(NetworkResponse.error(error.code.toString(), null))
            }
        })
        return result
    }

    /** Reports that the enrollment screen started an enrollment (the address is not put in the report). */
    fun trackEnrollScreenStart(email: String, screen: String, trigger: String) =
        trackEnroll("enroll_screen_start", screen, trigger, null, null)

    fun trackEnrollEventStart(email: String, category: String, feature: String, screen: String) =
        trackEnroll("enroll_start", screen, feature, null, null)

    fun trackEnrollScreenResult(email: String, screen: String, trigger: String, status: String?, reason: String?) =
        trackEnroll("enroll_screen_result", screen, trigger, status, reason)

    fun trackEnrollEventResult(email: String, category: String, feature: String, screen: String,
                               status: String?, reason: String?, errorScreen: String?) =
        trackEnroll("enroll_result", screen, feature, status, reason)

    fun trackEnrollScreenCancel(email: String, screen: String, trigger: String) =
        trackEnroll("enroll_screen_cancel", screen, trigger, null, null)

    fun trackEnrollEventCancel(email: String, category: String, feature: String, screen: String) =
        trackEnroll("enroll_cancel", screen, feature, null, null)

    /**
     * Makes the verified address the primary monitored address and records its monitoring status;
     * the answer carries code 1000.
     */
    fun changePrimaryEmail(email: String, status: String): LiveData<NetworkResponse<Any?>> {
        val result = MutableLiveData<NetworkResponse<Any?>>()
        IdentityPreferences.getInstance(getApplication()).savePrimaryEmailAddress(email)
        updateIdentityStatus(email, status)
        result.postValue(NetworkResponse.success(EnrollmentData(EnrollmentData.CODE_SUCCESS, null, email,
            mapOf(PRODUCT_DW to EnrollmentData.STATUS_ENROLLED))))
        return result
    }

    /** As trackEnrollScreenStart. */
    fun trackScreen(email: String, screen: String, trigger: String) = trackEnrollScreenStart(email, screen, trigger)

    /** As trackEnrollEventStart. */
    fun trackLifecycle(email: String, category: String, feature: String, screen: String) =
        trackEnrollEventStart(email, category, feature, screen)

    /** As trackEnrollScreenResult. */
    fun trackScreenResult(email: String, screen: String, trigger: String, status: String?, reason: String?) =
        trackEnrollScreenResult(email, screen, trigger, status, reason)

    /** As trackEnrollEventResult. */
    fun trackLifecycleResult(email: String, category: String, feature: String, screen: String,
                             status: String?, reason: String?, errorScreen: String?) =
        trackEnrollEventResult(email, category, feature, screen, status, reason, errorScreen)

    private fun trackEnroll(event: String, screen: String, source: String, status: String?, reason: String?) {
        val sender = ReportSenderFactory(getApplication())
        if (!sender.isEnabled) return
        val report = ReportFactory.create("event")
        report.putField("event", event)
        report.putField("screen", screen)
        report.putField("source", source)
        if (status != null) report.putField("status", status)
        if (reason != null) report.putField("reason", reason)
        sender.send(report)
    }

    companion object {
        private const val PRODUCT_DW = "DW"
        private const val ERROR_NO_SERVICE = "-1"
        private const val ERROR_NOT_ENROLLED = -2
        private const val STATUS_STORE = "identity_status"
    }
}
