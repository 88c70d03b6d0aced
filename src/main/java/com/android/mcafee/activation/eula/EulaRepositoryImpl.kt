/*
 * Keeps the EULA version and link URLs in ModuleStateManager and passes acceptance reads and
 * writes through to ExternalDataProvider. When the EULA is not yet accepted, syncEula posts
 * SYNC_PROGRESS and asks EulaGetLinkService for the version and URLs. On success they are saved.
 * On failure, defaults are filled in only if no version is stored. Both paths end in DONE.
 * notifySyncState publishes a matching bus event and posts the state to a LiveData that starts at
 * IDLE.
 */
package com.android.mcafee.activation.eula

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.activation.eula.cloudserviceeulalink.EulaGetLinkService
import com.android.mcafee.activation.eula.event.SyncEulaDoneEvent
import com.android.mcafee.activation.eula.event.SyncEulaProgressEvent
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.storage.ModuleStateManager
import com.android.mcafee.eventsbus.Command
import javax.inject.Inject

class EulaRepositoryImpl @Inject constructor(
    mExternalDataProvider: ExternalDataProvider,
    mStateManager: ModuleStateManager,
    mEulaUrlService: EulaGetLinkService
) : EulaRepository {

    private val externalDataProvider: ExternalDataProvider = mExternalDataProvider
    var mStateManager: ModuleStateManager = mStateManager
    private val eulaGetLinkService: EulaGetLinkService = mEulaUrlService
    /**
     * The same LiveData is returned by every syncEula call. Because updates go through postValue,
     * two quick posts may merge, and an observer may see only the last one.
     */
    private val eulaSyncStateLiveData =
        MutableLiveData<EulaRepository.EulaSyncState>(EulaRepository.EulaSyncState.IDLE)

    @Deprecated ("Not used after pre-Einstein onboarding flow")
    /**
     * Only DONE and SYNC_PROGRESS publish a bus event; any other state reaches the LiveData alone.
     */
    private fun notifySyncState(state: EulaRepository.EulaSyncState) {
        when (state) {
            EulaRepository.EulaSyncState.DONE -> Command.publish(SyncEulaDoneEvent())
            EulaRepository.EulaSyncState.SYNC_PROGRESS -> Command.publish(SyncEulaProgressEvent())
            else -> {}
        }
        return eulaSyncStateLiveData.postValue(state)
    }

    /**
     * After a failed fetch, an already stored version and its URLs are kept; defaults are written
     * only when the stored version is blank.
     */
    private fun applyDefaultEulaIfBlank() {
        if (mStateManager.eulaVersion.isBlank()) {
            mStateManager.eulaVersion = mStateManager.defaultEulaVersion
            mStateManager.eulaLicenseURL = mStateManager.defalutEulaLicenseUrl
            mStateManager.eulaPrivacyURL = mStateManager.defaultEulaPrivacyUrl
        }
    }

    private fun saveEulaLinks(version: String, licenseUrl: String, privacyUrl: String) {
        mStateManager.eulaVersion = version
        mStateManager.eulaLicenseURL = licenseUrl
        mStateManager.eulaPrivacyURL = privacyUrl
    }

    @Deprecated ("Not used after pre-Einstein onboarding flow")
    /**
     * The request takes four values from ExternalDataProvider in this order: affiliate, culture,
     * package and flex package ids.
     */
    private fun fetchEulaLinks() {
        eulaGetLinkService.getEulaDetails(
            externalDataProvider.getAffId(),
            externalDataProvider.getCulture(),
            externalDataProvider.getPakageId(),
            externalDataProvider.getFlexPakageId(),
            object : EulaGetLinkService.OnEulaLinkFetchedListener {
                override fun onEulaLinkFetched(eulaVer: String, licencseUrl: String, privacyUrl: String) {
                    saveEulaLinks(eulaVer, licencseUrl, privacyUrl)
                    notifySyncState(EulaRepository.EulaSyncState.DONE)
                }

                // A failure still ends in DONE, so observers always leave the progress state once
                // the service answers.
                override fun onError() {
                    applyDefaultEulaIfBlank()
                    notifySyncState(EulaRepository.EulaSyncState.DONE)
                }
            })
    }

    override fun getLicenceURL(): String {
        return mStateManager.eulaLicenseURL
    }

    override fun getPrivacyURL(): String {
        return mStateManager.eulaPrivacyURL
    }

    override fun isEulaAccepted(): Boolean {
        return externalDataProvider.isEulaAccepted()
    }

    override fun setEulaAccpeted(value: Boolean) {
        externalDataProvider.setEulaAccpeted(value)
    }

    @Deprecated ("Not used after pre-Einstein onboarding flow")
    /**
     * Returns at once. With an unaccepted EULA, the result first reads SYNC_PROGRESS and becomes
     * DONE only when the fetch callback runs.
     */
    override fun syncEula(): LiveData<EulaRepository.EulaSyncState> {
        if (externalDataProvider.isEulaAccepted() == false) {
            notifySyncState(EulaRepository.EulaSyncState.SYNC_PROGRESS)
            fetchEulaLinks()
        } else {
            notifySyncState(EulaRepository.EulaSyncState.DONE)
        }

        return eulaSyncStateLiveData
    }
}
