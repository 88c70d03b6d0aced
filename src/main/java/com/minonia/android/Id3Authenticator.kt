package com.minonia.android

import android.content.Context
import android.content.Intent

/**
 * The ID3 client authenticator.
 */
interface Id3Authenticator {

    /**
     * To change email for the current user.
     *
     * @param id3Configurable
     * @param id3User
     * @param context the calling context
     * @param listener the general call back
     */
    fun changeEmail(id3Configurable: Id3Configurable,
                    id3User: Id3User,
                    context: Context,
                    listener: Id3Listener)

    /**
     * To reset security questions for current user.
     *
     * @param id3Configurable
     * @param id3User
     * @param context the calling context
     * @param listener the general call back
     */
    fun resetSecurityQuestions(id3Configurable: Id3Configurable,
                               id3User: Id3User,
                               context: Context,
                               listener: Id3Listener)

    /**
     * To reset pin  and security questions for current user.
     *
     * @param id3Configurable
     * @param id3User
     * @param context the calling context
     * @param listener the general call back
     */
    fun resetPinWithSecurityQuestions(id3Configurable: Id3Configurable,
                                      id3User: Id3User,
                                      context: Context,
                                      listener: Id3Listener)

    /**
     * To reset pin for current user.
     *
     * @param id3Configurable
     * @param id3User
     * @param context the calling context
     * @param listener the general call back
     */
    fun resetPinAction(id3Configurable: Id3Configurable,
                       id3User: Id3User,
                       context: Context,
                       listener: Id3Listener)

    /**
     * To reset pin.
     *
     * @param id3Configurable
     * @param id3User
     * @param context the calling context
     * @param listener the general call back
     */
    fun resetPin(
        id3Configurable: Id3Configurable,
        id3User: Id3User,
        context: Context,
        listener: Id3Listener
    )

    /**
     * To authorize the user.
     *
     * @param id3Configurable
     * @param id3User
     * @param context the calling context
     * @param listener the general call back
     */
    fun authorizeUser(id3Configurable: Id3Configurable,
                      id3User: Id3User,
                      context: Context,
                      listener: Id3Listener)

    /**
     * To register the user.
     *
     * @param id3Configurable
     * @param id3User
     * @param context the calling context
     * @param listener the general call back
     */
    fun registerUser(id3Configurable: Id3Configurable,
                     id3User: Id3User,
                     context: Context,
                     listener: Id3Listener)

    /**
     * Check whether the user is registered.
     *
     * @param id3Configurable
     * @param id3User
     * @param context the calling context
     * @param listener the general call back
     */
    fun isUserRegistered(id3Configurable: Id3Configurable,
                         id3User: Id3User,
                         context: Context,
                         listener: Id3RestListener)

    /**
     * To logout the current user.
     *
     * @param context the calling context
     * @param listener the general call back
     */
    fun logoutUser(context: Context, listener: Id3Listener)

    /**
     * Handle the authorization response.
     *
     * @param intent
     * @param context the calling context
     */
    fun handleAuthorizationResponse(intent: Intent, context: Context)

    /**
     * Called when the authorization screen is destroyed without having received any result.
     */
    fun handleAuthorizationAborted()
}
