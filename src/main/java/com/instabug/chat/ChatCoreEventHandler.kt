/*
 * Routes SDK core events to chat work, but only while the in-app messaging feature is enabled.
 * Network activation and session end both flush the cache and queue an IO task that starts the
 * message uploader if offline chats or messages are cached. After that, network activation resumes
 * sync, while session end stops it. Session start prepares the cache, syncs and sends the push
 * token. Login forces a sync, and logout clears the last chat time.
 */
package com.instabug.chat

import android.content.Context
import com.instabug.chat.cache.CacheUtility
import com.instabug.chat.cache.ChatsCacheManager
import com.instabug.chat.network.InstabugMessageUploaderJob
import com.instabug.chat.settings.ChatSettings
import com.instabug.chat.synchronization.SynchronizationManager
import com.instabug.library.Feature
import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.util.threading.PoolProvider

internal object ChatCoreEventHandler {
    @JvmStatic
    fun handleCoreEvents(context: Context?, coreEvent: IBGSdkCoreEvent) {
        // Every event is ignored unless the state read for "IN_APP_MESSAGING" equals ENABLED.
        // Events not listed fall into the empty else branch.
        if (isChatFeatureEnabled()) {
            when (coreEvent) {
                IBGSdkCoreEvent.NetworkActivated -> handleNetworkActivated()
                IBGSdkCoreEvent.Session.SessionStarted -> handleSessionStart(context)
                IBGSdkCoreEvent.Session.SessionFinished -> handleSessionFinished()
                IBGSdkCoreEvent.User.LoggedIn -> handleUserLogin()
                IBGSdkCoreEvent.User.LoggedOut -> handleUserLogout()
                IBGSdkCoreEvent.EncryptionStateChanged -> handleEncryptionStateChange()
                else -> {}
            }
        }
    }

    private fun handleEncryptionStateChange() {
        ChatsCacheManager.migrateOnEncryptionStateChange()
    }

    private fun handleNetworkActivated() {
        CacheUtility.dumpCache()
        startBackgroundTasks()
        SynchronizationManager.getInstance().sync(false)
    }

    private fun handleSessionFinished() {
        CacheUtility.dumpCache()
        startBackgroundTasks()
        SynchronizationManager.getInstance().stop()
    }

    private fun handleSessionStart(context: Context?) {
        // A null context skips only cache preparation. Sync and the push token call still run.
        context?.let { CacheUtility.prepareCache(it) }
        // Initiate synchronizer
        SynchronizationManager.getInstance().sync(false)
        ChatPluginWrapper.sendPushNotificationToken(false)
    }

    private fun handleUserLogin() {
        SynchronizationManager.getInstance().sync(true)
    }

    private fun handleUserLogout() {
        // Zero is the reset value for the last chat time, so a later user starts with no chat
        // time.
        ChatSettings.setLastChatTime(0L)
    }

    private fun isChatFeatureEnabled() =
        Feature.State.ENABLED == InstabugCore.getFeatureState("IN_APP_MESSAGING")

    private fun startBackgroundTasks() {
        // The cache lookup runs on the IO pool, not on the thread that delivered the event.
        PoolProvider.postIOTask { uploadOfflineChats() }
    }

    /** Uploads offline chats and messages, if any are cached. */
    private fun uploadOfflineChats() {
        val offlineChats = ChatsCacheManager.getOfflineChats()
        val offlineMessages = ChatsCacheManager.getOfflineMessages()

        // The job starts when either list has entries. When both are empty, nothing is uploaded.
        if (offlineChats.isNotEmpty() || offlineMessages.isNotEmpty()) {
            InstabugMessageUploaderJob.getInstance().start()
        }
    }
}
