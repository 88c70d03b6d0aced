package com.zenrivio.identity.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenrivio.dwm.sdk.DwmManager
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.report.factory.ReportFactory
import com.zenrivio.sdk.Callback
import com.zenrivio.stp.exception.Error

/**
 * The monitored assets (e-mail addresses) in the dark web monitoring service's vault (DwmManager),
 * and the events of their changes.
 */
class VaultViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Removes the asset from the vault; the result (or the error code as message) arrives in the
     * returned data.
     */
    fun deleteAsset(assetId: String): LiveData<NetworkResponse<Boolean?>> {
        val result = MutableLiveData<NetworkResponse<Boolean?>>()
        result.postValue(NetworkResponse.inProgress(null))
        val service = DwmManager.getInstance(getApplication())
        if (service == null) {
            result.postValue(NetworkResponse.error(ERROR_NO_SERVICE, null))
            return result
        }
        service.deleteAsset(assetId, object : Callback<Boolean> {
            override fun onSuccess(response: Boolean) {
                if (response) result.postValue(NetworkResponse.success(true))
                else result.postValue(NetworkResponse.error(ERROR_NOT_REMOVED, false))
            }

            override fun onFailure(error: Error) {
                result.postValue(NetworkResponse.error(error.code.toString(), null))
            }
        })
        return result
    }

    /** Reports that the user tries to remove a monitored e-mail address from the given screen. */
    fun trackRemoveAssetAttempt(email: String, screen: String) {
        report(screen, "attempt", null, null, null)
    }

    /** Reports how removing a monitored e-mail address ended. */
    fun trackRemoveAssetResult(email: String, screen: String, result: String, resultStatus: String, resultReason: String) {
        report(screen, "result", result, resultStatus, resultReason)
    }

    /** Reports that the user left the screen without removing the address. */
    fun trackRemoveAssetCancel(email: String, screen: String) {
        report(screen, "cancel", null, null, null)
    }

    private fun report(screen: String, action: String, result: String?, status: String?, reason: String?) {
        val sender = ReportSenderFactory(getApplication())
        if (!sender.isEnabled) return
        val report = ReportFactory.create("event")
        report.putField("event", "identity_remove_email")
        report.putField("screen", screen)
        report.putField("action", action)
        result?.let { report.putField("result", it) }
        status?.let { report.putField("status", it) }
        reason?.let { report.putField("reason", it) }
        sender.send(report)
    }

    companion object {
        /** Error code given when the dark web monitoring service is not set up. */
        private const val ERROR_NO_SERVICE = "-1"

        /** Error code given when the service answered that the asset was not removed. */
        private const val ERROR_NOT_REMOVED = "-2"
    }
}
