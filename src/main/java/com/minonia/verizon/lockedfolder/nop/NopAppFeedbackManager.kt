/*
 * Meets AppFeedbackManager with a shared instance that drops every request. init ignores the
 * context and token, sendFeedback discards the message, and getFeedbackUrl returns null.
 */
package com.minonia.verizon.lockedfolder.nop

import android.content.Context

import com.minonia.android.features.appfeedback.AppFeedbackManager
import com.minonia.android.network.NetworkManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NopAppFeedbackManager @Inject constructor() : AppFeedbackManager {

    override fun init(context: Context, shortLivedToken: String?) {}

    override fun registerAppFeedbackNetworkBuildService(networkManager: NetworkManager) {}

    /**
     * Callers must handle null here, since no URL is ever produced.
     */
    override fun getFeedbackUrl(): String? {
        return null
    }

    override fun sendFeedback(message: String) {}

    override fun emitCreateAlbumOrAddContent(requestCode: Int) {}

    override fun emitAppEvent(name: String) {
    }
}
