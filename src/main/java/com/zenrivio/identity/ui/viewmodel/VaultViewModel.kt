package com.zenrivio.identity.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenrivio.dwm.data.asset.AssetType
import com.zenrivio.dwm.data.asset.Email
import com.zenrivio.dwm.data.response.GetAssetResponse
import com.zenrivio.dwm.data.response.AddAssetsResponse
import com.zenrivio.dwm.sdk.DwmManager
import com.zenrivio.identity.data.repository.EmailAssetRepository
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.report.factory.ReportFactory
import com.zenrivio.sdk.Callback
import com.zenrivio.sdk.dws.vault.VaultService
import com.zenrivio.stp.exception.Error

/**
 * The monitored assets (e-mail addresses) in the dark web monitoring service's vault (DwmManager),
 * and the events of their changes.
 */
class VaultViewModel(application: Application) : AndroidViewModel(application) {

    /** The monitored assets as the vault lists them, fetched once per view model (see getVaultAssets). */
    val vaultResponse: LiveData<NetworkResponse<List<VaultService.AssetResponse>?>> by lazy { getVaultAssets() }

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

    /**
     * The e-mail assets of the vault, fetched anew on each read; the addresses are remembered for
     * isEmailInVault.
     */
    fun getVaultAssets(): LiveData<NetworkResponse<List<VaultService.AssetResponse>?>> {
            val result = MutableLiveData<NetworkResponse<List<VaultService.AssetResponse>?>>()
            result.postValue(NetworkResponse.inProgress(null))
            val service = DwmManager.getInstance(getApplication())
            if (service == null) {
                result.postValue(NetworkResponse.error(ERROR_NO_SERVICE, null))
                return result
            }
            service.getAssets(AssetType.EMAIL, object : Callback<GetAssetResponse> {
                override fun onSuccess(response: GetAssetResponse) {
                    val assets = ArrayList<VaultService.AssetResponse>()
                    for (asset in response.assetList) {
                        val publicId = asset.enrollmentId ?: continue
                        if (asset is Email) assets.add(assetResponse(asset, asset.emailAddress, publicId))
                    }
                    IdentityPreferences.getInstance(getApplication()).vaultEmails =
                        assets.mapNotNull { it.value }.toSet()
                    EmailAssetRepository(getApplication()).saveAssets(
                        assets.filter { it.value != null }.associate { it.value!! to it.publicId })
                    result.postValue(NetworkResponse.success(assets))
                }

                override fun onFailure(error: Error) {
                    result.postValue(NetworkResponse.error(error.code.toString(), null))
                }
            })
            return result
    }

    private fun assetResponse(asset: com.zenrivio.dwm.data.asset.Asset, email: String, publicId: String): VaultService.AssetResponse {
        val date = asset.date ?: ""
        val meta = VaultService.AssetMetaResponse(
            VaultService.AssetMeta(VaultService.AssetType.EMAIL, VaultService.DWSMonitor.ENABLED, true),
            date, date
        )
        return VaultService.AssetResponse(meta, asset.label, email, publicId)
    }

    /** True when the vault monitors the address, as its last answers told. */
    fun isEmailInVault(email: String?): Boolean =
        email != null && IdentityPreferences.getInstance(getApplication()).vaultEmails.contains(email)

    /** True when the update-email flow already made this address the monitored one. */
    fun isEmailUpdated(email: String?): Boolean =
        IdentityPreferences.getInstance(getApplication()).emailUpdated && isEmailInVault(email)

    /**
     * Adds the e-mail address to the vault; success carries the vault's asset, an error the error
     * code as message.
     */
    fun addAssetToVault(email: String): LiveData<NetworkResponse<VaultService.AssetResponse?>> {
        val result = MutableLiveData<NetworkResponse<VaultService.AssetResponse?>>()
        result.postValue(NetworkResponse.inProgress(null))
        addAsset(email, result) { asset -> result.postValue(NetworkResponse.success(asset)) }
        return result
    }

    /**
     * Replaces the address of the asset assetId by email: the new address is added to the vault,
     * then the old asset removed.
     */
    fun editAsset(assetId: String, email: String): LiveData<NetworkResponse<VaultService.AssetResponse?>> {
        val result = MutableLiveData<NetworkResponse<VaultService.AssetResponse?>>()
        result.postValue(NetworkResponse.inProgress(null))
        addAsset(email, result) { asset ->
            val service = DwmManager.getInstance(getApplication())
            service?.deleteAsset(assetId, object : Callback<Boolean> {
                override fun onSuccess(response: Boolean) {
                    IdentityPreferences.getInstance(getApplication()).emailUpdated = true
                    result.postValue(NetworkResponse.success(asset))
                }

                override fun onFailure(error: Error) {
                    result.postValue(NetworkResponse.error(error.code.toString(), asset))
                }
            })
        }
        return result
    }

    private fun addAsset(
        email: String,
        result: MutableLiveData<NetworkResponse<VaultService.AssetResponse?>>,
        onAdded: (VaultService.AssetResponse) -> Unit
    ) {
        val service = DwmManager.getInstance(getApplication())
        if (service == null) {
            result.postValue(NetworkResponse.error(ERROR_NO_SERVICE, null))
            return
        }
        service.addAssets(Email(email), null, object : Callback<AddAssetsResponse> {
            override fun onSuccess(response: AddAssetsResponse) {
                val added = response.assets
                val publicId = added?.enrollmentId
                if (publicId == null) {
                    result.postValue(NetworkResponse.error(ERROR_NOT_ADDED, null))
                    return
                }
                val preferences = IdentityPreferences.getInstance(getApplication())
                preferences.vaultEmails = preferences.vaultEmails + email
                onAdded(assetResponse(added, email, publicId))
            }

            override fun onFailure(error: Error) {
                result.postValue(NetworkResponse.error(error.code.toString(), null))
            }
        })
    }

    /** As isEmailInVault. */
    fun isEmailMonitored(email: String?): Boolean = isEmailInVault(email)

    /** As editAsset: the asset oldAssetId is replaced by the address email. */
    fun updateEmailAsset(oldAssetId: String?, email: String): LiveData<NetworkResponse<VaultService.AssetResponse?>> =
        editAsset(oldAssetId ?: "", email)

    /** As editAsset. */
    fun updateAsset(assetId: String, email: String): LiveData<NetworkResponse<VaultService.AssetResponse?>> =
        editAsset(assetId, email)

    /**
     * Finishes replacing the asset assetId after the new address was verified and enrolled (ctoken
     * = the enrolled asset's id): the old asset is removed; with no old asset (or the same one) the
     * update is done.
     */
    fun updateAsset(assetId: String, email: String, ctoken: String?): LiveData<NetworkResponse<Any?>> {
        val result = MutableLiveData<NetworkResponse<Any?>>()
        result.postValue(NetworkResponse.inProgress(null))
        val preferences = IdentityPreferences.getInstance(getApplication())
        preferences.vaultEmails = preferences.vaultEmails + email
        if (!ctoken.isNullOrEmpty()) preferences.setAssetId(ctoken)
        if (assetId.isEmpty() || assetId == ctoken) {
            result.postValue(NetworkResponse.success(email))
            return result
        }
        val service = DwmManager.getInstance(getApplication())
        if (service == null) {
            result.postValue(NetworkResponse.error(ERROR_NO_SERVICE, null))
            return result
        }
        service.deleteAsset(assetId, object : Callback<Boolean> {
            override fun onSuccess(response: Boolean) {
                preferences.emailUpdated = true
                result.postValue(NetworkResponse.success(email))
            }

            override fun onFailure(error: Error) {
                result.postValue(NetworkResponse.error(error.code.toString(), null))
            }
        })
        return result
    }

    /** Reports that the verification of an address starts in the given flow (the address is not put in the report). */
    fun markEmailFlow(email: String, flow: String) =
        reportEvent("identity_email_flow", flow, "start", null, null, null, null, null)

    /** As markEmailFlow (the user chose to monitor the address). */
    fun trackMonitorEvent(email: String, flow: String) = markEmailFlow(email, flow)

    /** As markEmailFlow (the user accepted to enroll the address). */
    fun startFlow(email: String, flow: String) = markEmailFlow(email, flow)

    /** Reports how adding the verified address to the vault ended. */
    fun updateStatus(email: String, flow: String, status: String, code: String, description: String) =
        reportEvent("identity_vault_status", flow, status, code, description, null, null, null)

    /** The vault's public id of the address, or an empty string when the vault did not list it. */
    fun getAssetIdForEmail(email: String): String = EmailAssetRepository(getApplication()).findPublicId(email) ?: ""

    /** Fetches the vault's e-mail assets again (as getVaultAssets). */
    fun refreshAssets(): LiveData<NetworkResponse<List<VaultService.AssetResponse>?>> = getVaultAssets()

    /** Reports that the user confirmed saving the edited address. */
    fun sendEditEmailSaveEvent(email: String, screen: String) {
        reportEvent("identity_edit_email", screen, "save", null, null, null, null, null)
    }

    /** Reports how the edit of the address ended (as reportEditResult). */
    fun sendEditEmailResultEvent(email: String, screen: String, status: String, reason: String, action: String) =
        reportEditResult(email, screen, status, reason, action)

    /** Reports that the user closed or cancelled the edit (as reportEditCancelled). */
    fun onEditEmailCancelled(email: String, screen: String) = reportEditCancelled(email, screen)

    /** The assets that are monitored (state enabled) and hold a well-formed address. */
    fun getValidAssets(assets: ArrayList<VaultService.AssetResponse>): List<VaultService.AssetResponse> =
        assets.filter {
            it.meta.assetMeta.monitorState == VaultService.DWSMonitor.ENABLED &&
                com.ixsarix.utils.EmailValidator.isValidEmail(it.value)
        }

    /** True when the vault already monitors the address. */
    fun isEmailAlreadyMonitored(email: String?): Boolean = isEmailInVault(email)

    /** Adds the e-mail address to the vault (as addAssetToVault). */
    fun addAsset(email: String): LiveData<NetworkResponse<VaultService.AssetResponse?>> = addAssetToVault(email)

    /** The vault's e-mail assets (as getVaultAssets). */
    fun getAssets(): LiveData<NetworkResponse<List<VaultService.AssetResponse>?>> = getVaultAssets()

    /** Reports that the remove-email confirmation pop-up was shown. */
    fun trackPopupShown(email: String, screen: String) {
        report(screen, "popup_shown", null, null, null)
    }

    /** Reports how removing the address from the pop-up ended (as trackRemoveAssetResult). */
    fun trackAction(email: String, screen: String, result: String, resultStatus: String, resultReason: String) =
        trackRemoveAssetResult(email, screen, result, resultStatus, resultReason)

    /** Reports that the user cancelled the removal (as trackRemoveAssetCancel). */
    fun trackCancel(email: String, screen: String) = trackRemoveAssetCancel(email, screen)

    /** Reports that the user tries to add an e-mail address from the add-email pop-up. */
    fun trackAddAssetAttempt(email: String, category: String, feature: String, screen: String) {
        reportEvent("identity_add_email", screen, "attempt", null, null, null, category, feature)
    }

    /** Reports how adding an e-mail address from the add-email pop-up ended. */
    fun trackAddAssetResult(email: String, category: String, feature: String, screen: String,
                            result: String, resultStatus: String, resultReason: String) {
        reportEvent("identity_add_email", screen, "result", result, resultStatus, resultReason, category, feature)
    }

    /** Reports that the user closed the add-email pop-up. */
    fun trackAddAssetCancel(email: String, category: String, feature: String, screen: String) {
        reportEvent("identity_add_email", screen, "cancel", null, null, null, category, feature)
    }

    /** Reports that adding an e-mail address starts. */
    fun trackAddEmailStart(email: String?, category: String, feature: String, screen: String) {
        reportEvent("identity_add_email", screen, "start", null, null, null, category, feature)
    }

    /** Reports how adding an e-mail address ended (error: the error code, crashCode: where it goes next). */
    fun trackAddEmailResult(email: String, category: String, feature: String, screen: String,
                            result: String, error: String?, crashCode: String) {
        reportEvent("identity_add_email", screen, "result", result, error, crashCode, category, feature)
    }

    /** Reports that the user left the add-email screen with back. */
    fun trackBackPress(email: String, category: String, feature: String, screen: String) {
        reportEvent("identity_add_email", screen, "back", null, null, null, category, feature)
    }

    /** Reports that the edit-email error screen was shown. */
    fun reportErrorScreen(email: String, screen: String) {
        reportEvent("identity_edit_email", screen, "error_screen", null, null, null, null, null)
    }

    /** Reports how editing an e-mail address ended. */
    fun reportEditResult(email: String, screen: String, status: String, reason: String, action: String) {
        reportEvent("identity_edit_email", screen, action, status, reason, null, null, null)
    }

    /** Reports that the user left the edit-email screen without retrying. */
    fun reportEditCancelled(email: String, screen: String) {
        reportEvent("identity_edit_email", screen, "cancel", null, null, null, null, null)
    }

    private fun reportEvent(event: String, screen: String, action: String, result: String?, reason: String?,
                            next: String?, category: String?, feature: String?) {
        val sender = ReportSenderFactory(getApplication())
        if (!sender.isEnabled) return
        val report = ReportFactory.create("event")
        report.putField("event", event)
        report.putField("screen", screen)
        report.putField("action", action)
        result?.let { report.putField("result", it) }
        reason?.let { report.putField("reason", it) }
        next?.let { report.putField("next", it) }
        category?.let { report.putField("category", it) }
        feature?.let { report.putField("feature", it) }
        sender.send(report)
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

        /** Error code given when the service answered without the added asset. */
        private const val ERROR_NOT_ADDED = "-3"
    }
}
