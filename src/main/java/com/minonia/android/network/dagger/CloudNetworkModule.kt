/*
 * Supplies Dagger bindings for seven API interfaces, each fetched from
 * NetworkManager.getRetrofitApi with a fixed numeric key and cast to the injected type, and binds
 * LogImpl as the NetworkLogger. Listing NetworkDaggerModule and NetworkAndroidDaggerModule in
 * includes adds their bindings to any component that installs this module. Only the sign-on, PAI
 * and logger providers are @Singleton; the others run again on each injection.
 */
package com.minonia.android.network.dagger

import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.utils.NetworkLogger
import com.minonia.android.networkmanager.di.NetworkAndroidDaggerModule
import com.minonia.mobilecomponents.android.authentication.atpapi.api.AtpApi
import com.minonia.mobilecomponents.android.authentication.ssoapi.api.SilentSignOnApi
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryApi
import com.minonia.mobilecomponents.android.messageminder.MessageMinderApi
import com.minonia.mobilecomponents.android.messageminder.osgapi.OsgApi
import com.minonia.mobilecomponents.android.pai.PaiService
import com.minonia.mobilecomponents.android.snc.network.SncConfigApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [NetworkDaggerModule::class, NetworkAndroidDaggerModule::class])
open class CloudNetworkModule {

    /**
     * The JvmName pins the JVM name of this internal provider for Dagger's generated code. A key
     * that yields another type fails the cast with ClassCastException when it is injected.
     */
    @JvmName("provideSncConfigApi\$model_release")
    @Provides
    internal fun provideSncConfigApi(networkManager: NetworkManager): SncConfigApi? =
        networkManager.getRetrofitApi(268435456) as SncConfigApi

    @JvmName("provideMessageMinderApi\$model_release")
    @Provides
    internal fun provideMessageMinderApi(networkManager: NetworkManager): MessageMinderApi =
        networkManager.getRetrofitApi(285214208) as MessageMinderApi

    @JvmName("provideOSGApi\$model_release")
    @Provides
    internal fun provideOSGApi(networkManager: NetworkManager): OsgApi =
        networkManager.getRetrofitApi(285213952) as OsgApi

    @JvmName("provideRecoveryApi\$model_release")
    @Provides
    internal fun provideRecoveryApi(networkManager: NetworkManager): RecoveryApi =
        networkManager.getRetrofitApi(285213184) as RecoveryApi

    @JvmName("provideAtpApi\$model_release")
    @Provides
    internal fun provideAtpApi(networkManager: NetworkManager): AtpApi =
        networkManager.getRetrofitApi(301989888) as AtpApi

    @JvmName("provideSilentSignOnApi\$model_release")
    @Provides
    @Singleton
    internal fun provideSilentSignOnApi(networkManager: NetworkManager): SilentSignOnApi =
        networkManager.getRetrofitApi(301993984) as SilentSignOnApi

    @JvmName("providePaiServiceApi\$model_release")
    @Provides
    @Singleton
    internal fun providePaiServiceApi(networkManager: NetworkManager): PaiService =
        networkManager.getRetrofitApi(419430400) as PaiService

    @JvmName("provideNetworkLogger\$model_release")
    @Provides
    @Singleton
    internal fun provideNetworkLogger(log: LogImpl): NetworkLogger = log
}
