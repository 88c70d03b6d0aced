/*
 * Drives the safe-browsing SDK: it initializes the SDK with DNS proxy host names from the config
 * provider, turns its connection callbacks into status Bundles posted to a caller's LiveData, and
 * mirrors some states to the external provider. The SDK instance is optional; when it is null,
 * every call does nothing and isInitialized returns null.
 */
package com.zenrivio.safebrowsing

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.StartSB
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.safebrowsing.provider.ConfigProvider
import com.zenrivio.safebrowsing.provider.ExternalProvider
import com.zenrivio.sdk.sb.SBConfig
import com.zenrivio.sdk.sb.SafeBrowsing
import com.zenrivio.sdk.sb.SafeBrowsingCallback
import javax.inject.Inject

class SBManagerImpl @Inject constructor(
    private val application: Application,
    private val safeBrowsing: SafeBrowsing?,
    private val configProvider: ConfigProvider,
    private val externalProvider: ExternalProvider,
    private val appStateManager: AppStateManager,
) : SBManager {

    companion object {
        /**
         * Values stored under the "status" key of each Bundle that enableSafeBrowsing posts.
         */
        private const val STATUS_NO_NETWORK = "no_network"
        private const val STATUS_CONNECTED = "connected"
        private const val STATUS_DISCONNECTED = "disconnected"
        private const val STATUS_ERROR = "error"
        private const val STATUS_FAILED = "failed"
        private const val STATUS_PERMISSION_DECLINED = "permission_declined"
        private const val STATUS_PERMISSION_GIVEN = "permission_given"
        private const val STATUS_PERMISSION_NEEDED = "permission_needed"
        private const val STATUS_REVOKED = "revoked"
    }

    /**
     * Passes the IPv4 and then the IPv6 DNS proxy host name to the SDK config.
     */
    private fun initializeSafeBrowsing() {
        safeBrowsing?.initialize(
            SBConfig(
                configProvider.getIPV4DnsProxyHostName(),
                configProvider.getIPV6DnsProxyHostName()
            )
        )
    }

    override fun disableSafeBrowsing() {
        safeBrowsing?.disableSafeBrowsing(application)
    }

    /**
     * "status" is always set; "error_message" is added only when message is non-null, so
     * onError(null) yields a Bundle holding just status "error".
     */
    private fun createStatusBundle(status: String, message: String? = null): Bundle {
        return Bundle().apply {
            putString("status", status)
            message?.let { putString("error_message", it) }
        }
    }

    override fun enableSafeBrowsing(liveData: MutableLiveData<Bundle>) {
        McLog.d("SBManagerImpl", "enableSafeBrowsing called")
        // Each callback posts a new Bundle with postValue, which may be called off the main
        // thread; if several posts arrive before delivery, observers see only the latest one.
        safeBrowsing?.enableSafeBrowsing(application, object : SafeBrowsingCallback {
            override fun networkUnAvailable() {
                liveData.postValue(createStatusBundle(STATUS_NO_NETWORK))
            }

            override fun onConnected() {
                // A connected state reaches the external provider only in the child flow, while
                // onDisconnected below reports false in every flow.
                if (appStateManager.isChildFlow()) {
                    externalProvider.updatedSBConnectionStatus(true)
                }
                liveData.postValue(createStatusBundle(STATUS_CONNECTED))
            }

            override fun onDisconnected() {
                externalProvider.updatedSBConnectionStatus(false)
                liveData.postValue(createStatusBundle(STATUS_DISCONNECTED))
            }

            override fun onError(message: String?) {
                McLog.d("SBManagerImpl", "error in connecting safe browsing")
                liveData.postValue(createStatusBundle(STATUS_ERROR, message))
            }

            override fun onFailed() {
                liveData.postValue(createStatusBundle(STATUS_FAILED))
            }

            override fun onPermissionDeclined() {
                liveData.postValue(createStatusBundle(STATUS_PERMISSION_DECLINED))
            }

            override fun onPermissionGiven() {
                liveData.postValue(createStatusBundle(STATUS_PERMISSION_GIVEN))
            }

            override fun onPermissionNeeded() {
                liveData.postValue(createStatusBundle(STATUS_PERMISSION_NEEDED))
            }

            override fun onRevoked() {
                // A revoke also sets the manual-connect value in the external provider to false
                // before the status is posted.
                externalProvider.updateSBConnectManually(false)
                liveData.postValue(createStatusBundle(STATUS_REVOKED))
            }
        })
    }

    override fun initialize() {
        // Outside the child flow the SDK is initialized right away; in the child flow nothing
        // happens until a child has been added.
        if (appStateManager.isChildFlow()) {
            // In the child flow, initialize only once the child is added
            if (appStateManager.isChildAdded()) {
                initializeSafeBrowsing()
                // Start SB only if the VPN data disclosure was accepted
                if (appStateManager.getVpnDataDisclosureAccepted()) {
                    // Publishes the start command with a new, unobserved LiveData, so no caller
                    // receives the statuses that this start produces.
                    Command.publish(
                        StartSB(MutableLiveData<Bundle>())
                    )
                }
            }
        } else {
            initializeSafeBrowsing()
        }
    }

    override fun isInitialized(): Boolean? {
        // Returns null when there is no SDK instance.
        return safeBrowsing?.isInitialized()
    }

    override fun isSafeBrowsingEnabled(liveData: MutableLiveData<Bundle>) {
        // In this Bundle "status" holds a Boolean, unlike the String status in
        // enableSafeBrowsing's Bundles; when there is no SDK, nothing is posted and the LiveData
        // keeps its old value.
        val bundle = Bundle()
        safeBrowsing?.let {
            bundle.putBoolean("status", it.isSafeBrowsingEnabled())
            liveData.postValue(bundle)
        }
    }
}
