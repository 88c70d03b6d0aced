/*
 * Fetches the install referrer through an InstallReferrerClient on each call, saves it through the
 * module state manager and reports it to the caller's listener. When the fetch fails, the
 * service's answer is mapped to a ReferralCode failure instead. Stored details are read back later
 * from the same state manager.
 */
package com.zenrivio.ga.fw

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.zenrivio.android.debug.McLog
import com.zenrivio.ga.storage.ModuleStateManager
import javax.inject.Inject

/**
 * Fetches the install referrer from the Play store's install-referrer service and keeps the last
 * one fetched.
 */
class GAReferrerManager @Inject constructor(private val mModuleStateManager: ModuleStateManager) {

    /**
     * Connects to the service and reports the referrer, or why it could not be read; the
     * connection is closed once the answer is in.
     */
    fun fetchGAReferrer(context: Context, listener: GAReferrerListener) {
        // A new client is built for each fetch, so separate fetches never share a connection.
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Each service response code maps to the ReferralCode of the same name; any other
                // code becomes UNKNOWN.
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        try {
                            // A null referrer string is stored as empty. The detail is saved
                            // before the listener runs, so a listener that calls
                            // getStoredGAReferrerDetails already sees it.
                            val detail = GAReferrerDetail(client.installReferrer.installReferrer ?: "")
                            mModuleStateManager.saveGAReferrerDetail(detail)
                            listener.onGAReferrerCompleted(detail)
                        } catch (e: Exception) {
                            McLog.e(TAG, "reading the referrer failed: ${e.message}")
                            listener.onGAFetchFailed(GAReferrerListener.ReferralCode.SERVICE_DISCONNECTED)
                        }
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                        listener.onGAFetchFailed(GAReferrerListener.ReferralCode.FEATURE_NOT_SUPPORTED)
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ->
                        listener.onGAFetchFailed(GAReferrerListener.ReferralCode.SERVICE_UNAVAILABLE)
                    InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR ->
                        listener.onGAFetchFailed(GAReferrerListener.ReferralCode.DEVELOPER_ERROR)
                    InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR ->
                        listener.onGAFetchFailed(GAReferrerListener.ReferralCode.PERMISSION_ERROR)
                    else -> listener.onGAFetchFailed(GAReferrerListener.ReferralCode.UNKNOWN)
                }
                // Closes the connection after every setup answer, whether it succeeded or failed.
                client.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {
                listener.onGAFetchFailed(GAReferrerListener.ReferralCode.SERVICE_DISCONNECTED)
            }
        })
    }

    /** The referrer fetched last, or null when none was fetched yet. */
    fun getStoredGAReferrerDetails(): GAReferrerDetail? = mModuleStateManager.getGAReferrerDetail()

    companion object {
        private const val TAG = "GAReferrerManager"
    }
}
