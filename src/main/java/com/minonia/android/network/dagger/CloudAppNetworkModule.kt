/*
 * Supplies Dagger bindings for four API interfaces, each fetched from
 * NetworkManager.getRetrofitApi with a fixed numeric key and cast to the injected type. It also
 * supplies two named values for the remote-notification endpoint: the request headers and the
 * current user id. The user id provider throws IllegalArgumentException when userUid is null or
 * empty, so "" fails while "abc" is returned. No provider here is scoped, so Dagger calls each one
 * again on every injection.
 */
package com.minonia.android.network.dagger

import com.bridato.syncdrive.android.model.network.CloudAppRequestHeaderBuilder
import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.network.NetworkManager
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.dvapi.interfaces.trashCan.TrashCanApi
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
open class CloudAppNetworkModule {
    /**
     * Each internal provider pins its JVM name so that Dagger's generated code can call it by a
     * fixed name. The cast throws ClassCastException at injection time if the key yields an object
     * of another type.
     */
    @JvmName("provideHttpApi\$cloud_app_model_release")
    @Provides
    internal fun provideHttpApi(networkManager: NetworkManager): HttpApi =
            networkManager.getRetrofitApi(285214464) as HttpApi

    @JvmName("provideTrashCanApi\$cloud_app_model_release")
    @Provides
    internal fun provideTrashCanApi(networkManager: NetworkManager): TrashCanApi =
        networkManager.getRetrofitApi(285213440) as TrashCanApi

    @JvmName("providePlayListApi\$cloud_app_model_release")
    @Provides
    internal fun providePlayListApi(networkManager: NetworkManager): PlayListApi =
        networkManager.getRetrofitApi(285212928) as PlayListApi

    @JvmName("provideAppFeedbackApi\$cloud_app_model_release")
    @Provides
    internal fun provideAppFeedbackApi(networkManager: NetworkManager): AppFeedbackApi =
        networkManager.getRetrofitApi(318767104) as AppFeedbackApi

    /**
     * Creating headers for remote notification endpoint.
     *
     * @param cloudAppRequestHeaderBuilder builder for networking headers.
     */
    @Provides
    @Named("remote-notification-request-headers")
    fun provideRemoteNotificationRequestHeaders(
        cloudAppRequestHeaderBuilder: CloudAppRequestHeaderBuilder,
    ): Map<String, String> {
        return cloudAppRequestHeaderBuilder.createDefaultNotifierHeaders()
    }

    /**
     * Creating userId for remote notification endpoint.
     *
     * @param authenticationManager Authentication manager which give access to the userId.
     */
    @Provides
    @Named("remote-notification-userId")
    fun provideRemoteNotificationUserId(
        authenticationManager: AuthenticationManager,
    ): String =
        authenticationManager.userUid?.apply { if (isEmpty()) { throw IllegalArgumentException("UserUid is null or empty") } }
            ?: throw IllegalArgumentException("UserUid is null or empty")
}
