package com.minonia.android

import android.content.Context

/**
 * Defines various operations supported by ID3 service.
 */
interface Id3Service {

    /**
     * Authorize user.
     * @id3Configurable: details needed to authorize user.
     * @id3User: user info with login hint and email.
     * @context: current context.
     * @listener: for callback events.
     */
    fun authorizeUser(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3Listener)

    /**
     * REST api to change email address.
     * @id3Configurable: details needed to authorize user.
     * @id3User: user info with login hint and email.
     * @context: current context.
     * @listener: for callback events.
     */
    fun changeEmail(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3Listener)

    /**
     * REST api to check if user is registered.
     * @id3Configurable: details needed to authorize user.
     * @id3User: user info with login hint and email.
     * @context: current context.
     * @listener: for callback events.
     */
    fun isUserRegistered(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3RestListener)

    /**
     * REST api to logout user.
     * @context: current context.
     * @listener: for callback events.
     */
    fun logoutUser(context: Context, listener: Id3Listener)

    /**
     * To register user.
     * @id3Configurable: details needed to authorize user.
     * @id3User: user info with login hint and email.
     * @context: current context.
     * @listener: for callback events.
     */
    fun registerUser(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3Listener)

    /**
     * Reset user PIN.
     * @id3Configurable: details needed to authorize user.
     * @id3User: user info with login hint and email.
     * @context: current context.
     * @listener: for callback events.
     */
    fun resetPin(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3Listener)

    /**
     * Reset PIN action.
     * @id3Configurable: details needed to authorize user.
     * @id3User: user info with login hint and email.
     * @context: current context.
     * @listener: for callback events.
     */
    fun resetPinAction(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3Listener)

    /**
     * Reset PIN with security question.
     * @id3Configurable: details needed to authorize user.
     * @id3User: user info with login hint and email.
     * @context: current context.
     * @listener: for callback events.
     */
    fun resetPinWithSecurityQuestion(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3Listener)

    /**
     * Change security questions.
     * @id3Configurable: details needed to authorize user.
     * @id3User: user info with login hint and email.
     * @context: current context.
     * @listener: for callback events.
     */
    fun resetSecurityQuestions(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3Listener)
}
