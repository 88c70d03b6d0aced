/*
 * Configures the cloud network session: it reports app state and debug logging from
 * ApiConfigManager, checks connectivity through Reachability, and reacts to SSL failures passed to
 * onNetworkException. SSL failures are recorded through SslAnalytics and may open an error screen
 * at most once, since its shown flag is kept in PreferenceManager. registerNetworkBuildServices
 * hands each build service to a NetworkManager under a fixed numeric key. It calls the register
 * methods in a set order, around the base registration. Most constructor values are kept only so
 * they can be passed into those services.
 */
package com.minonia.android.network.core

import android.content.Context
import android.content.Intent

import com.torsavio.android.systeminfo.AndroidSystemInfo
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.network.NetworkHeaderInterceptor
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.buildservices.AtpNetworkBuildService
import com.minonia.android.network.buildservices.CloudDefaultNetworkBuildService
import com.minonia.android.network.buildservices.CloudNetworkRecoveryBuildService
import com.minonia.android.network.buildservices.DvNetworkBuildService
import com.minonia.android.network.buildservices.DvNonIdempotentNetworkBuildService
import com.minonia.android.network.buildservices.NetworkRequestHelper
import com.minonia.android.network.buildservices.PaiNetworkBuildService
import com.minonia.android.network.buildservices.SncNetworkBuildService
import com.minonia.android.network.interfaces.TokenProvider
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.PackageNameHelper
import com.minonia.mockable.android.content.IntentFactory

import javax.inject.Named
import javax.inject.Provider

import okhttp3.Request

import retrofit2.converter.gson.GsonConverterFactory

open class CloudNetworkSession(
    val context: Context,
    networkLogger: NetworkLogger,
    val apiConfigManager: ApiConfigManager,
    val featureManagerProvider: Provider<FeatureManager>,
    private val sncConfigRequest: SncConfigRequest,
    private val reachability: Reachability,
    private val sslAnalytics: SslAnalytics,
    private val preferenceManager: PreferenceManager,
    private val intentFactory: IntentFactory,
    private val packageNameHelper: PackageNameHelper,
    val dummyTokenProvider: DummyTokenProvider,
    private val networkRequestHelper: NetworkRequestHelper,
    val authenticationStorage: AuthenticationStorage,
    val atpAuthenticationManager: ATPAuthenticationManagerImpl,
    val client: Client,
    private val networkHeaderInterceptor: NetworkHeaderInterceptor,
    val androidSystemInfo: AndroidSystemInfo,
    val atpTokenProvider: TokenProvider,
    @Named("LenientGsonConverterFactory") val lenientGsonConverterFactory: GsonConverterFactory,
    @Named("DvGsonConverterFactory") val dvGsonConverterFactory: GsonConverterFactory
) : NetworkSession(networkLogger) {

    companion object {
        private const val LOG_TAG = "CloudNetworkSession"
        /**
         * Suffix given to PackageNameHelper to build the intent action that opens the SSL error
         * screen.
         */
        private const val SSL_ERROR_DIALOG = ".SslErrorDialog"
        /**
         * A pin mismatch counts as the first one after blocking only when blockedDomains holds
         * exactly this many entries.
         */
        private const val BLOCKED_DOMAINS_SIZE_AT_FIRSTTIME = 1
        /**
         * Milliseconds that networkAvailable blocks the calling thread before it reports that no
         * network is available.
         */
        private const val THROW_NETWORK_UNAVAILABLE_ERROR_INTERVAL_TIME: Long = 1000
    }

    override fun getAppRunningState(): String = if (apiConfigManager.isApplicationForeground) "foreground" else "background"
    override fun debugEnabled(): Boolean = apiConfigManager.isInDebugModeToPrintLog

    /**
     * Returns true at once when any network is reachable. Otherwise it waits one second, calls the
     * clearNetworkError hook and returns false. Each offline check therefore blocks its caller for
     * a full second.
     */
    override fun networkAvailable(): Boolean {
        if (reachability.isReachable("Any")) {
            log.d(LOG_TAG, "network available , returning true")
            return true
        }

        try {
            Thread.sleep(THROW_NETWORK_UNAVAILABLE_ERROR_INTERVAL_TIME)
        } catch (e: InterruptedException) {
            // The interrupt is only logged, and the method still goes on to return false.
            log.d(LOG_TAG, "Thread.sleep() interrupted")
        }

        log.d(LOG_TAG, "network not available , returning false and setting offline mode")
        clearNetworkError()
        return false
    }

    /**
     * True only while blockedDomains has exactly one entry, so later mismatches with more blocked
     * domains skip the pin refresh and the reporting below.
     */
    private val isNetworkExceptionInvokedFirstTimeAfterBlocked
        get() = BLOCKED_DOMAINS_SIZE_AT_FIRSTTIME == blockedDomains.size

    private fun showSslErrorDialogIfRequired() {
        // Shows the screen only while the app is in the foreground and the stored flag says it has
        // not been shown yet.
        if (apiConfigManager.isApplicationForeground && !preferenceManager.readSslDialogShown()) {
            log.d(LOG_TAG, "showSslErrorDialogIfRequired show warning")
            // The flag is saved before the activity starts, so repeated SSL failures while the
            // screen is open do not launch it again.
            preferenceManager.saveSslDialogShown(true)
            val intent = intentFactory.create(packageNameHelper.getIntentAction(SSL_ERROR_DIALOG))
            // Required by Android when an activity is started from a context that is not an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Any error code other than 54 or 56 is ignored.
     */
    override fun onNetworkException(errorCode: Int, exception: Exception?, request: Request?) {
        // 54: SSL handshake failure, 56: SSL pin mismatch
        if (errorCode == 54) {
            log.d(LOG_TAG, "SSL Handshake Failed")
            sslAnalytics.tagSslHandshakeFailed()
            showSslErrorDialogIfRequired()
        } else if (errorCode == 56) {
            // Saved on every pin mismatch, even when the refresh and reporting below are skipped.
            preferenceManager.savePinMismatchOccurredWithCurrentPins(true)

            // Refresh the pins if they have expired
            if (isNetworkExceptionInvokedFirstTimeAfterBlocked
                && !sncConfigRequest.downloadGlobalConfigIfPinsExpired()
            ) {
                // A null exception skips both the analytics event and the dialog.
                exception?.let {
                    log.d(LOG_TAG, "SSL PinMismatch Error")
                    sslAnalytics.tagSslPinMismatch(it.message, request)
                    showSslErrorDialogIfRequired()
                }
            }
        }
    }

    /**
     * No-op hook for subclasses, called by networkAvailable each time it reports the network as
     * unavailable.
     */
    open fun clearNetworkError() {}

    /**
     * These three registrations are internal and not open, so subclasses cannot replace them,
     * unlike the open ones below.
     */
    internal fun registerSncNetworkBuildService(networkManager: NetworkManager) {
        networkManager.registerNetworkBuildService(
            268435456,
            SncNetworkBuildService(log = log,
                apiConfigManager = apiConfigManager,
                featureManagerProvider = featureManagerProvider,
                dummyTokenProvider = dummyTokenProvider,
                networkRequestHelper = networkRequestHelper,
                lenientGsonConverterFactory = lenientGsonConverterFactory,
                networkHeaderInterceptor = networkHeaderInterceptor)
        )
    }

    internal fun registerCloudDefaultNetworkBuildService(networkManager: NetworkManager) {
        networkManager.registerNetworkBuildService(
            16777216,
            CloudDefaultNetworkBuildService(
                log = log,
                featureManagerProvider = featureManagerProvider,
                apiConfigManager
            )
        )
    }

    internal fun registerCloudNetworkRecoveryBuildService(networkManager: NetworkManager) {
        networkManager.registerNetworkBuildService(
            33554432,
            CloudNetworkRecoveryBuildService(
                log = log,
                apiConfigManager = apiConfigManager,
                dummyTokenProvider = dummyTokenProvider
            )
        )
    }

    /**
     * Open so that a subclass can register its own service under the same key.
     */
    open fun registerAtpNetworkBuildService(networkManager: NetworkManager) {
        networkManager.registerNetworkBuildService(
            301989888,
            AtpNetworkBuildService(
                log = log,
                featureManagerProvider = featureManagerProvider,
                apiConfigManager = apiConfigManager,
                atpTokenProvider = atpTokenProvider,
                lenientGsonConverterFactory = lenientGsonConverterFactory
            )
        )
    }

    open fun registerPaiNetworkBuildService(networkManager: NetworkManager) {
        networkManager.registerNetworkBuildService(
            419430400,
            PaiNetworkBuildService(
                log = log,
                featureManagerProvider = featureManagerProvider,
                apiConfigManager = apiConfigManager,
                lenientGsonConverterFactory = dvGsonConverterFactory
            )
        )
    }

    open fun registerDvNetworkBuildService(networkManager: NetworkManager) {
        networkManager.registerNetworkBuildService(
            285212672,
            DvNetworkBuildService(
                log = log,
                context = context,
                apiConfigManager = apiConfigManager,
                featureManagerProvider = featureManagerProvider,
                atpAuthenticationManager = atpAuthenticationManager,
                dvGsonConverterFactory = dvGsonConverterFactory,
                networkHeaderInterceptor = networkHeaderInterceptor
            )
        )
    }

    open fun registerDvNonIdempotentNetworkBuildService(networkManager: NetworkManager) {
        networkManager.registerNetworkBuildService(
            402653184,
            DvNonIdempotentNetworkBuildService(
                log = log,
                context = context,
                apiConfigManager = apiConfigManager,
                featureManagerProvider = featureManagerProvider,
                atpAuthenticationManager = atpAuthenticationManager,
                dvGsonConverterFactory = dvGsonConverterFactory
            )
        )
    }

    /**
     * Registers the cloud default and recovery services before the base class registrations, and
     * all the others after them.
     */
    override fun registerNetworkBuildServices(networkManager: NetworkManager) {
        registerCloudDefaultNetworkBuildService(networkManager)
        registerCloudNetworkRecoveryBuildService(networkManager)
        super.registerNetworkBuildServices(networkManager)
        registerSncNetworkBuildService(networkManager)
        registerAtpNetworkBuildService(networkManager)
        registerDvNetworkBuildService(networkManager)
        registerDvNonIdempotentNetworkBuildService(networkManager)
        registerPaiNetworkBuildService(networkManager)
    }
}
