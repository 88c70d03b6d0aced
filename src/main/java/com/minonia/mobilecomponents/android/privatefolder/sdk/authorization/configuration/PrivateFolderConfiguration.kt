/*
 * Builds private-folder settings from three sources, read again on every call: the email from app
 * shared preferences, the user id from authentication storage, and the ID3 and session settings
 * from the cloud API configuration manager. Nothing is cached, so each getUser call reflects the
 * values stored at that moment.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderUser
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PrivateFolderConfiguration @Inject constructor(
    private val context: Context,
    private val authenticationStorage: AuthenticationStorage,
    private val cloudAppApiConfigManager: CloudAppApiConfigManager
) : PrivateFolderConfigurable {

    /**
     * getString returns the default "" when the key is absent; the type stays nullable because
     * that API may return null.
     */
    internal val email: String?
        get() = context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE)
            .getString("userEmail", "")

    internal val userId: String
        get() = authenticationStorage.getDvUserUid()

    override fun getUser(): PrivateFolderUser = PrivateFolderUser(userId, email)

    override fun getId3AuthorizationNeeded(): Boolean =
        cloudAppApiConfigManager.isPrivateFolderId3Authorization()

    override fun getSessionExpiryInSeconds(): Int =
        cloudAppApiConfigManager.getPrivateFolderLoginSession()
}
