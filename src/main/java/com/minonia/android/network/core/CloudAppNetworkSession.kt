/*
 * Extends CloudNetworkSession with app-level hooks, passing most dependencies straight to the
 * parent and keeping only the offline mode manager, analytics handler and app feedback manager for
 * itself. Registering build services runs the parent's registration first, then the app feedback
 * service. A network exception with code 56 pauses analytics before the parent handles it.
 * Clearing a network error resets the offline mode manager's error to null.
 */
package com.minonia.android.network.core

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.VisibleForTesting

import com.torsavio.android.systeminfo.AndroidSystemInfo
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.analytics.api.AnalyticsEventHandler
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.features.appfeedback.AppFeedbackManager
import com.minonia.android.network.NetworkHeaderInterceptor
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.buildservices.NetworkRequestHelper
import com.minonia.android.network.interfaces.TokenProvider
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.PackageNameHelper
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Provider

import okhttp3.Request

import retrofit2.converter.gson.GsonConverterFactory

/**
 * The super call gets every constructor argument except the three private properties, in the
 * parameter order. Both converter factories share one type, so swapping them would still compile.
 */
open class CloudAppNetworkSession(
    context: Context,
    networkLogger: NetworkLogger,
    apiConfigManager: ApiConfigManager,
    featureManagerProvider: Provider<FeatureManager>,
    sncConfigRequest: SncConfigRequest,
    reachability: Reachability,
    private val offlineModeManager: OfflineModeManager,
    sslAnalytics: SslAnalytics,
    preferenceManager: PreferenceManager,
    intentFactory: IntentFactory,
    packageNameHelper: PackageNameHelper,
    dummyTokenProvider: DummyTokenProvider,
    networkRequestHelper: NetworkRequestHelper,
    authenticationStorage: AuthenticationStorage,
    atpAuthenticationManager: ATPAuthenticationManagerImpl,
    client: Client,
    networkHeaderInterceptor: NetworkHeaderInterceptor,
    androidSystemInfo: AndroidSystemInfo,
    atpTokenProvider: TokenProvider,
    private val analyticsEventHandler: AnalyticsEventHandler,
    lenientGsonConverterFactory: GsonConverterFactory,
    dvGsonConverterFactory: GsonConverterFactory,
    private val appFeedbackManager: AppFeedbackManager
): CloudNetworkSession(
    context,
    networkLogger,
    apiConfigManager,
    featureManagerProvider,
    sncConfigRequest,
    reachability,
    sslAnalytics,
    preferenceManager,
    intentFactory,
    packageNameHelper,
    dummyTokenProvider,
    networkRequestHelper,
    authenticationStorage,
    atpAuthenticationManager,
    client,
    networkHeaderInterceptor,
    androidSystemInfo,
    atpTokenProvider,
    lenientGsonConverterFactory,
    dvGsonConverterFactory
) {
    // Hands the same NetworkManager to the app feedback manager, which performs the registration.
    private fun registerAppFeedbackNetworkBuildService(networkManager: NetworkManager) {
        appFeedbackManager.registerAppFeedbackNetworkBuildService(networkManager)
    }

    // Does not call the parent; the only effect is setting the offline mode manager's error to
    // null.
    override fun clearNetworkError() {
        offlineModeManager.setNetworkError(null)
    }

    // The parent handler runs for every code, including 56, after any pause, with the nullable
    // exception and request passed through unchanged.
    override fun onNetworkException(errorCode: Int, exception: Exception?, request: Request?) {
        // Error code 56 pauses analytics reporting
        if (errorCode == 56) {
            analyticsEventHandler.onShouldPause()
        }
        super.onNetworkException(errorCode, exception, request)
    }

    // The parent call goes through superRegisterNetworkBuildServices, which lint cannot see, so
    // the missing-super warning is suppressed. Parent services register before the app feedback
    // service.
    @SuppressLint("MissingSuperCall")
    override fun registerNetworkBuildServices(networkManager: NetworkManager) {
        superRegisterNetworkBuildServices(networkManager)
        registerAppFeedbackNetworkBuildService(networkManager)
    }

    // Public wrapper over the parent's registration, marked for test visibility and excluded from
    // coverage. It is the only path here to the parent's registerNetworkBuildServices.
    @ExcludeNotGeneratedFromCodeCoverage
    @VisibleForTesting
    fun superRegisterNetworkBuildServices(
        networkManager: NetworkManager,
    ) {
        super.registerNetworkBuildServices(networkManager)
    }
}
