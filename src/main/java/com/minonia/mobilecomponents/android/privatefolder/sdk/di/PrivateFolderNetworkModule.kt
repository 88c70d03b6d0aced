/*
 * Binds the private folder's own session as the app-wide NetworkSession, one instance per
 * component.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di

import com.minonia.android.network.core.NetworkSession
import com.minonia.mobilecomponents.android.privatefolder.sdk.network.PrivateFolderNetworkSession

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class PrivateFolderNetworkModule {

    /**
     * JvmName pins this internal method's bytecode name to
     * provideNetworkSession$private_folder_sdk_release, which is the name-plus-module pattern
     * Kotlin gives internal members.
     */
    @Singleton
    @Provides
    @JvmName("provideNetworkSession\$private_folder_sdk_release")
    internal fun provideNetworkSession(
        privateFolderNetworkSession: PrivateFolderNetworkSession,
    ): NetworkSession {
        return privateFolderNetworkSession
    }
}
