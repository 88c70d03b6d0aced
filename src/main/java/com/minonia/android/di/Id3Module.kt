/*
 * Binds the Id3 authenticator and service implementations to their interfaces as singletons, and
 * obtains the Id3RestApi from NetworkManager. Including Id3componentInjectors adds the activity
 * injector to any component that installs this module.
 */
package com.minonia.android.di

import com.minonia.android.Id3Authenticator
import com.minonia.android.Id3AuthenticatorImpl
import com.minonia.android.Id3RestApi
import com.minonia.android.Id3Service
import com.minonia.android.Id3ServiceImpl
import com.minonia.android.network.NetworkManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module(includes = [Id3componentInjectors::class])
class Id3Module {

    @JvmName("provideId3Authenticator\$id3_android_release")
    @Provides
    @Singleton
    internal fun provideId3Authenticator(id3Authenticator: Id3AuthenticatorImpl): Id3Authenticator =
        id3Authenticator

    @JvmName("provideId3Service\$id3_android_release")
    @Provides
    @Singleton
    internal fun provideId3Service(id3Service: Id3ServiceImpl): Id3Service = id3Service

    /**
     * The unchecked as cast throws ClassCastException if the returned object does not implement
     * Id3RestApi. Singleton scope means this lookup runs once per component.
     */
    @JvmName("providesNetworkRestAPI\$id3_android_release")
    @Provides
    @Singleton
    internal fun providesNetworkRestAPI(networkManager: NetworkManager): Id3RestApi =
        networkManager.getRetrofitApi(1073741824) as Id3RestApi
}
