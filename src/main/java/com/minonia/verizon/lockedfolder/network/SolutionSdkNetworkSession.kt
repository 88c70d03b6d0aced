/*
 * Builds the SDK's cloud network session on top of CloudNetworkSession, passing most injected
 * dependencies straight to the base constructor and keeping a few for its own overrides. Build
 * services are registered on a NetworkManager: the base registration runs first, and then the Id3
 * and Nab services are added. The ATP and Dv registration hooks are overridden to build services
 * specific to this SDK. Network failures set a pin-mismatch preference flag and then open an error
 * displayer.
 */
package com.minonia.verizon.lockedfolder.network

import android.content.Context
import com.torsavio.android.systeminfo.AndroidSystemInfo
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.Id3NetworkBuildService
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.network.NetworkHeaderInterceptor
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.buildservices.DvNetworkBuildService
import com.minonia.android.network.buildservices.NetworkRequestHelper
import com.minonia.android.network.core.CloudNetworkSession
import com.minonia.android.network.core.SslAnalytics
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.PackageNameHelper
import com.minonia.mobilecomponents.android.privatefolder.sdk.network.PrivateFolderSdkAtpNetworkBuildService
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.verizon.lockedfolder.network.token.VzPrivateFolderTokenProvider
import com.minonia.verizon.lockedfolder.view.error.SolutionSDKErrorDisplayer
import com.minonia.vzauthentication.dependencies.VZAuthNabNetworkBuildService
import javax.inject.Named
import javax.inject.Provider
import okhttp3.Request
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Inject

class SolutionSdkNetworkSession @Inject constructor(
    context: Context,
    networkLogger: NetworkLogger,
    apiConfigManager: ApiConfigManager,
    featureManagerProvider: Provider<FeatureManager>,
    sncConfigRequest: SncConfigRequest,
    reachability: Reachability,
    sslAnalytics: SslAnalytics,
    val preferenceManager: PreferenceManager,
    intentFactory: IntentFactory,
    packageNameHelper: PackageNameHelper,
    dummyTokenProvider: DummyTokenProvider,
    networkRequestHelper: NetworkRequestHelper,
    authenticationStorage: AuthenticationStorage,
    atpAuthenticationManager: ATPAuthenticationManagerImpl,
    remoteFileRequestBuilder: RemoteFileRequestBuilder,
    client: Client,
    androidSystemInfo: AndroidSystemInfo,
    private val networkHeaderInterceptor: NetworkHeaderInterceptor,
    private val vzPrivateFolderTokenProvider: VzPrivateFolderTokenProvider,
    private val solutionSDKErrorDisplayer: SolutionSDKErrorDisplayer,
    gsonConverterFactory: GsonConverterFactory,
    @Named("LenientGsonConverterFactory") lenientGsonConverterFactory: GsonConverterFactory
) : CloudNetworkSession(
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
    vzPrivateFolderTokenProvider,
    gsonConverterFactory,
    lenientGsonConverterFactory
) {

    // Treats every error code and exception the same way: it marks a pin mismatch as having
    // occurred, then opens the error displayer with the code. A null exception only makes the log
    // message end in "null".
    override fun onNetworkException(errorCode: Int, exception: Exception?, request: Request?) {
        log.d(TAG, "onNetworkException() called , " + exception?.message)
        preferenceManager.savePinMismatchOccurredWithCurrentPins(true)
        solutionSDKErrorDisplayer.launchErrorDisplayer(errorCode)
    }

    // Replaces the base ATP registration with a PrivateFolderSdkAtpNetworkBuildService that parses
    // with the lenient Gson converter and takes tokens from the private-folder provider.
    override fun registerAtpNetworkBuildService(networkManager: NetworkManager) {
        networkManager.registerNetworkBuildService(
            301989888,
            PrivateFolderSdkAtpNetworkBuildService(
                log,
                apiConfigManager,
                featureManagerProvider,
                vzPrivateFolderTokenProvider,
                lenientGsonConverterFactory
            )
        )

    }

    // Builds the DvNetworkBuildService from base-session members such as context,
    // atpAuthenticationManager and dvGsonConverterFactory, plus the interceptor this class keeps.
    override fun registerDvNetworkBuildService(networkManager: NetworkManager) {
        networkManager.registerNetworkBuildService(
            285212672,
            DvNetworkBuildService(
                log,
                context,
                apiConfigManager,
                featureManagerProvider,
                atpAuthenticationManager,
                dvGsonConverterFactory,
                networkHeaderInterceptor
            )
        )
    }

    // This is not an override, so the service is added only through the call in
    // registerNetworkBuildServices; the service receives only the logger.
    internal fun registerId3NetworkBuildService(networkManager: NetworkManager) {
        networkManager.registerNetworkBuildService(
            1073741824,
            Id3NetworkBuildService(log)
        )
    }

    // Like the Id3 service, this is registered only through registerNetworkBuildServices, and it
    // parses with the lenient Gson converter.
    internal fun registerNabNetworkBuildService(networkManager: NetworkManager) {
        networkManager.registerNetworkBuildService(
            805306368,
            VZAuthNabNetworkBuildService(log, lenientGsonConverterFactory)
        )
    }

    override fun registerNetworkBuildServices(networkManager: NetworkManager) {
        // The base registrations run first; the two extra services follow, each registered under
        // its own constant on the same NetworkManager.
        super.registerNetworkBuildServices(networkManager)
        // Network build services
        registerId3NetworkBuildService(networkManager)
        registerNabNetworkBuildService(networkManager)
    }

    companion object {
        /**
         * simpleName is nullable in Kotlin, so TAG has type String?.
         */
        private val TAG = SolutionSdkNetworkSession::class.simpleName
    }

}
