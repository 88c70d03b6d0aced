package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3

import android.content.Context
import com.minonia.android.Id3RestListener
import com.minonia.android.Id3User

/**
 * Interface for PIN authentication using ID3.
 */
interface Id3Authorization {
    /**
     * Checks whether the logged in user has setup a PIN with ID3.
     * The result is delivered to [restListener].
     */
    fun isUserRegisteredForPin(context: Context, restListener: Id3RestListener)

    /** Return User object to be used to create an ID3 request. */
    fun getId3User(): Id3User
}
