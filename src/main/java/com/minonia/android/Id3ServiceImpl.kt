/*
 * Fulfils Id3Service by passing each call, with its arguments unchanged, straight to the injected
 * Id3Authenticator, and keeps no state of its own. The injection framework supplies the
 * authenticator and, as @Singleton, reuses one instance within its scope. Every method returns
 * Unit, so results reach callers only through the listener they pass.
 */
package com.minonia.android

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of ID3 operations supported by ID3 service.
 */
@Singleton
class Id3ServiceImpl @Inject constructor(
    val id3Authenticator: Id3Authenticator
) : Id3Service {

    override fun authorizeUser(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3Listener) {
        id3Authenticator.authorizeUser(id3Configurable, id3User, context, listener)
    }

    override fun changeEmail(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3Listener) {
        id3Authenticator.changeEmail(id3Configurable, id3User, context, listener)
    }

    /**
     * This is the only operation that takes an Id3RestListener, so its outcome arrives as a status
     * code or an error message instead of Id3Listener events.
     */
    override fun isUserRegistered(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3RestListener) {
        id3Authenticator.isUserRegistered(id3Configurable, id3User, context, listener)
    }

    /**
     * Logout takes no configurable or user, only the context and listener.
     */
    override fun logoutUser(context: Context, listener: Id3Listener) {
        id3Authenticator.logoutUser(context, listener)
    }

    override fun registerUser(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3Listener) {
        id3Authenticator.registerUser(id3Configurable, id3User, context, listener)
    }

    override fun resetPin(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3Listener) {
        id3Authenticator.resetPin(id3Configurable, id3User, context, listener)
    }

    override fun resetPinAction(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3Listener) {
        id3Authenticator.resetPinAction(id3Configurable, id3User, context, listener)
    }

    /**
     * The authenticator method's name ends in Questions, plural, unlike this override.
     */
    override fun resetPinWithSecurityQuestion(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3Listener) {
        id3Authenticator.resetPinWithSecurityQuestions(id3Configurable, id3User, context, listener)
    }

    override fun resetSecurityQuestions(id3Configurable: Id3Configurable, id3User: Id3User, context: Context, listener: Id3Listener) {
        id3Authenticator.resetSecurityQuestions(id3Configurable, id3User, context, listener)
    }
}
