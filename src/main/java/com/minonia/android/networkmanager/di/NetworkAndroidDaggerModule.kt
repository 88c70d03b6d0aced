/*
 * Dagger module that provides one app-wide Reachability. It is built as a ReachabilityImpl over
 * the system ConnectivityManager, fetched from the application context, together with the injected
 * Log, Build, event publisher and connection-type extractor.
 */
package com.minonia.android.networkmanager.di

import android.content.Context
import android.net.ConnectivityManager
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.reachability.impl.ReachabilityImpl
import com.minonia.android.networkmanager.reachability.utils.ConnectionTypeExtractor
import com.minonia.android.networkmanager.reachability.utils.ReachabilityEventPublisher
import com.minonia.android.util.Log
import com.minonia.mockable.android.os.Build
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class NetworkAndroidDaggerModule {
    /**
     * Singleton scope yields one instance per component, so the network callback registered in its
     * constructor is registered once.
     */
    @Singleton
    @Provides
    fun provideReachability(context: Context, log: Log, build: Build, publisher: ReachabilityEventPublisher, connectionTypeExtractor: ConnectionTypeExtractor): Reachability = ReachabilityImpl(context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager, log, build, publisher, connectionTypeExtractor)
}
