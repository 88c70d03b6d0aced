/*
 * Supplies the private-folder SDK's network session. It is a CloudNetworkSession whose constructor
 * passes every injected dependency unchanged to the base class. Its overrides change which build
 * services are registered with a NetworkManager. The ATP slot gets a service that also resolves
 * the silent sign-on API, and the DV slot gets a DvNetworkBuildService built from base-class
 * state. An Id3NetworkBuildService is added after the base registrations, and each service is
 * registered under a fixed integer id.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.network

import android.content.Context

import com.torsavio.android.systeminfo.AndroidSystemInfo
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.FeatureManager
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
import com.minonia.android.network.interfaces.TokenProvider
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.PackageNameHelper
import com.minonia.mockable.android.content.IntentFactory

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import retrofit2.converter.gson.GsonConverterFactory

/**
 * Only networkHeaderInterceptor and tokenProvider are kept as properties here; the other
 * parameters are plain constructor arguments, so names such as log, context, apiConfigManager and
 * featureManagerProvider inside the methods below resolve to members of CloudNetworkSession, not
 * to these parameters.
 */
class PrivateFolderNetworkSession @Inject constructor(
    context: Context,
    networkLogger: NetworkLogger,
    apiConfigManager: ApiConfigManager,
    featureManagerProvider: Provider<FeatureManager>,
    sncConfigRequest: SncConfigRequest,
    reachability: Reachability,
    sslAnalytics: SslAnalytics,
    preferenceManager: PreferenceManager,
    intentFactory: IntentFactory,
    packageNameHelper: PackageNameHelper,
    dummyTokenProvider: DummyTokenProvider,
    networkRequestHelper: NetworkRequestHelper,
    authenticationStorage: AuthenticationStorage,
    atpAuthenticationManager: ATPAuthenticationManagerImpl,
    client: Client,
    androidSystemInfo: AndroidSystemInfo,
    private val networkHeaderInterceptor: NetworkHeaderInterceptor,
    private val tokenProvider: TokenProvider,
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
    tokenProvider,
    gsonConverterFactory,
    lenientGsonConverterFactory
) {

    /**
     * Replaces the base ATP registration with PrivateFolderSdkAtpNetworkBuildService, built with
     * this class's tokenProvider and the lenient Gson converter factory, so the extra silent
     * sign-on API id can be mapped to a Retrofit interface.
     */
    override fun registerAtpNetworkBuildService(networkManager: NetworkManager) {
        networkManager.registerNetworkBuildService(
            301989888,
            PrivateFolderSdkAtpNetworkBuildService(
                log,
                apiConfigManager,
                featureManagerProvider,
                tokenProvider,
                lenientGsonConverterFactory
            )
        )
    }

    /**
     * Builds the DV service from the base session's context, dvGsonConverterFactory and
     * atpAuthenticationManager together with the header interceptor held by this class.
     */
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

    /**
     * Not an override; inside this class it runs only through registerNetworkBuildServices below,
     * though being internal it can also be called from elsewhere in the module.
     */
    internal fun registerId3NetworkBuildService(networkManager: NetworkManager) {
        networkManager.registerNetworkBuildService(
            1073741824,
            Id3NetworkBuildService(log)
        )
    }

    override fun registerNetworkBuildServices(networkManager: NetworkManager) {
        // Whatever the base class registers happens first, and the ID3 service is added only
        // afterwards.
        super.registerNetworkBuildServices(networkManager)
        registerId3NetworkBuildService(networkManager)
    }
}
