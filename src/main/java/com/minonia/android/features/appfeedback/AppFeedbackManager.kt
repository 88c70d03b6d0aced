/*
 * Defines the app feedback contract: set up with a context and optional short-lived token, then
 * emit events, send feedback and read the URL.
 */
package com.minonia.android.features.appfeedback

import android.content.Context

import com.minonia.android.network.NetworkManager

interface AppFeedbackManager {
    fun init(context: Context, shortLivedToken: String?)
    fun getFeedbackUrl(): String?
    fun registerAppFeedbackNetworkBuildService(networkManager: NetworkManager)
    fun emitAppEvent(name: String)
    fun emitCreateAlbumOrAddContent(requestCode: Int)
    fun sendFeedback(message: String)
}
