package com.zenrivio.sdk.dws.builder

import android.annotation.SuppressLint
import android.content.Context
import com.zenrivio.dws.impl.DWSManagerImpl
import com.zenrivio.sdk.dws.DWSManager
import com.zenrivio.sdk.dws.auth.AccessTokenProvider

object DWSBuilder {
    // Single DWS manager instance
    @SuppressLint("StaticFieldLeak")
    private var sDWSManager: DWSManager? = null

    /**
     * Get an instance of the DWS manager. This manager provides
     * access to the DWS services provided in the SDK
     *
     * @param context       Valid Android Context
     * @param accessTokenProvider [AccessTokenProvider] implementation, that provide Access Token
     *  for DWS feature to use.
     * @return an instance of [DWSManager].
     */
    fun getInstance(context: Context, accessTokenProvider: AccessTokenProvider? = null)
            : DWSManager = getDwsManagerInternal(context, accessTokenProvider)

    /**
     * @return an instance of [DWSManager] - Only if it is created already, must call after calling `getInstance`.
     *  May return null otherwise.
     */
    val instanceOnly: DWSManager?
        get() = sDWSManager

    private fun getDwsManagerInternal(
            context: Context,
            accessTokenProvider: AccessTokenProvider?
    ): DWSManager {
        val dwsManager = sDWSManager
        // Lock-free fast path; only the first creation goes through the synchronized method.
        if (dwsManager != null) return dwsManager
        return getDwsManager(context, accessTokenProvider)
    }

    @Synchronized
    private fun getDwsManager(
            context: Context,
            accessTokenProvider: AccessTokenProvider?
    ): DWSManager {
        // Checked again under the lock, so two threads racing past the fast path still produce a
        // single instance.
        var dwsManager = sDWSManager
        if (dwsManager == null) {
            // The token provider matters only on first creation; later calls return the cached
            // manager and ignore any provider they pass.
            dwsManager = createDwsManagerInstance(context, accessTokenProvider)
            sDWSManager = dwsManager
        }
        return dwsManager
    }

    private fun createDwsManagerInstance(
            context: Context,
            accessTokenProvider: AccessTokenProvider?
    ): DWSManager {
        // A null provider selects the constructor that takes only a context.
        return if (accessTokenProvider != null) DWSManagerImpl(context, accessTokenProvider)
        else DWSManagerImpl(context)
    }

    // For Internal Testing only
    // Without instance present setting it to null is no issue. No crash.
    internal fun resetOnlyForTesting() {
        // The next getInstance call builds a fresh manager, and instanceOnly returns null until
        // then.
        sDWSManager = null
    }
}
