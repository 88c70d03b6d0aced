/*
 * Runs the ID3 PIN-registration check for the current private-folder user. getId3User converts the
 * configured PrivateFolderUser into an Id3User, and isUserRegisteredForPin passes that user, the
 * ID3 configuration and the context to Id3Service, relaying the outcome.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3

import android.content.Context
import com.minonia.android.Id3Configurable
import com.minonia.android.Id3RestListener
import com.minonia.android.Id3Service
import com.minonia.android.Id3User
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration.PrivateFolderConfigurable
import javax.inject.Inject

internal class Id3AuthorizationImpl @Inject constructor(
    private val configuration: PrivateFolderConfigurable,
    private val id3Configuration: Id3Configurable,
    private val id3Service: Id3Service
) : Id3Authorization {

    override fun getId3User(): Id3User {
        // The user is read afresh on each call, so changes to the stored identity apply at once.
        val user = configuration.getUser()
        return Id3User(user.userId, user.email)
    }

    override fun isUserRegisteredForPin(context: Context, restListener: Id3RestListener) {
        // Wraps the caller's listener and forwards each success status code and failure message
        // unchanged.
        val listener = object : Id3RestListener {
            override fun onSuccess(statusCode: Int) {
                restListener.onSuccess(statusCode)
            }

            override fun onFailure(message: String) {
                restListener.onFailure(message)
            }
        }

        id3Service.isUserRegistered(id3Configuration, getId3User(), context, listener)
    }
}
