package com.minonia.vzauthentication.di

import com.torsavio.android.appconfigs.AppConfigManagerService
import com.torsavio.android.sync.rpc.ISyncManager
import com.torsavio.android.sync.service.impl.SyncManagerImpl
import com.minonia.android.auth.VzAuthModule
import com.minonia.android.auth.VzAuthenticationView
import com.minonia.android.nabretrofit.interfaces.NabApi
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.dagger.NetworkDaggerModule
import com.minonia.android.notification.ContactsNotificationListener
import com.minonia.authentication.api.AuthenticationView
import com.minonia.vzauthentication.ApplicationAuthenticationServiceExt
import com.minonia.vzauthentication.VZAuthenticationService
import com.minonia.vzauthentication.dependencies.AppConfigManager
import com.minonia.vzauthentication.dependencies.ContactsNotificationListenerImpl
import com.minonia.vzauthentication.dependencies.IAuthInterface
import com.minonia.vzauthentication.dependencies.VzAuthNetworkSession

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * The VZA Authentication module for injecting dependencies.
 */
@Module(includes = [VzAuthModule::class, ComponentsInjectors::class, NetworkDaggerModule::class])
internal class VZAuthenticationModule {

    /**
     * Name constant for this module; nothing in this module refers to it.
     */
    companion object {
        const val VZ_AUTH = "VZAuth"
    }

    /**
     * This method provides an [AppConfigManagerService].
     *
     * @param appConfigManager The application configuration manager.
     *
     * @return A [AppConfigManagerService] implementation of a shared component API with which
     * application configurations can be read and stored from the component's perspective.
     */
    @Provides
    @Singleton
    fun provideAppConfigManagerService(appConfigManager: AppConfigManager): AppConfigManagerService =
            appConfigManager

    /**
     * This method providing an abstract [AuthenticationView].
     *
     * @param vzAuthenticationView The VZ authentication view.
     *
     * @return A [AuthenticationView] implementation of a shared component API with which
     * the component's feedback can be communicated.
     */
    @JvmName("provideAuthenticationView\$application_authentication_vz_release")
    @Provides
    @Singleton
    internal fun provideAuthenticationView(vzAuthenticationView: VzAuthenticationView):
            AuthenticationView {

        // Binds the concrete view to the interface type, so consumers depend only on
        // AuthenticationView.
        return vzAuthenticationView
    }

    /**
     * This method provides an [ContactsNotificationListener].
     *
     * @param contactsNotificationListener The contacts notification listener implementation.
     *
     * @return A [ContactsNotificationListener] implementation of a shared component API.
     */
    @Provides
    @Singleton
    fun provideContactsNotificationListener(
        contactsNotificationListener: ContactsNotificationListenerImpl
    ): ContactsNotificationListener {

        return contactsNotificationListener
    }

    /**
     * This method provides an abstract [IAuthInterface].
     *
     * @param vzAuthenticationService The VZ authentication service.
     *
     * @return A [IAuthInterface] implemented by the VZ authentication service.
     */
    @JvmName("provideIAuthInterface\$application_authentication_vz_release")
    @Provides
    @Singleton
    internal fun provideIAuthInterface(vzAuthenticationService: VZAuthenticationService):
            IAuthInterface {

        // The same VZAuthenticationService also backs ApplicationAuthenticationServiceExt below;
        // each binding is a singleton of its own interface type.
        return vzAuthenticationService
    }

    /**
     * This method provides the [NabApi].
     *
     * @param networkManager The platform's standard network manager.
     *
     * @return A [NabApi] for work with the NAB API.
     */
    @JvmName("provideNabApi\$application_authentication_vz_release")
    @Provides
    internal fun provideNabApi(networkManager: NetworkManager): NabApi {
        // Not scoped, so every injection asks the network manager again. The cast requires that
        // the service registered under NSID_BUILDSERVICE_NAB produces a NabApi.
        return networkManager.getRetrofitApi(VzAuthNetworkSession.NSID_BUILDSERVICE_NAB) as NabApi
    }

    /**
     * This method provides an abstract [ApplicationAuthenticationServiceExt].
     *
     * @param vzAuthenticationService The VZ authentication service.
     *
     * @return A [ApplicationAuthenticationServiceExt] implemented by the VZ authentication
     * service.
     */
    @JvmName("provideVZAuthenticationService\$application_authentication_vz_release")
    @Provides
    @Singleton
    internal fun provideVZAuthenticationService(vzAuthenticationService: VZAuthenticationService):
            ApplicationAuthenticationServiceExt {

        return vzAuthenticationService
    }

    /**
     * This method providing an [ISyncManager].
     *
     * @param syncManager The sync manager implementation.
     *
     * @return A [ISyncManager] implementation of a shared component API in order to provide access
     * to the synchronization service.
     */
    @dagger.Provides
    @javax.inject.Singleton
    fun providesISyncManager(syncManager: SyncManagerImpl): ISyncManager = syncManager
}
