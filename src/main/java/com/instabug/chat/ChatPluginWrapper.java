/*
 * Connects the chat feature to the SDK's invocation prompt and lifecycle. getPromptOptions offers
 * one chats-list option, but only when in-app messaging is enabled, replies are on and chats
 * exist. Invoking that option opens the dialog activity and shows replies. wake and release set up
 * and tear down settings, cache and synchronization in mirrored order. sendPushNotificationToken
 * starts the upload job only for a usable token not yet marked as sent.
 */
package com.instabug.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.instabug.bug.R;
import com.instabug.bug.invocation.InvocationManager;
import com.instabug.bug.invocation.invocationdialog.InstabugDialogActivity;
import com.instabug.chat.cache.CacheUtility;
import com.instabug.chat.cache.ChatsCacheManager;
import com.instabug.chat.network.InstabugPushNotificationTokenJob;
import com.instabug.chat.settings.ChatSettings;
import com.instabug.chat.synchronization.SynchronizationManager;
import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.plugin.PluginPromptOption;

import java.util.ArrayList;

abstract class ChatPluginWrapper {

    public static long getLastActivityTime() {
        return ChatSettings.getLastChatTime();
    }

    /**
     * The unread count is read once when the option is built. On invoke, the captured context
     * starts InstabugDialogActivity and then RepliesWrapper.show() runs.
     */
    private static PluginPromptOption getChatsListOption(final Context context) {
        PluginPromptOption option = new PluginPromptOption();
        option.setOrder(-1);
        option.setInvocationMode(4);
        option.setInitialScreenshotRequired(false);
        option.setNotificationCount(ChatsCacheManager.getUnreadCount());
        option.setPromptOptionIdentifier(2);
        option.setIcon(R.drawable.ibg_core_ic_talk_to_us);
        option.setOnInvocationListener(new PluginPromptOption.OnInvocationListener() {
            @Override
            public void onInvoke(@Nullable Uri uri, String... assetsPath) {
                Intent intent = InstabugDialogActivity.getIntent(context, null, null, null, true);
                context.startActivity(intent);
                RepliesWrapper.show();
            }
        });

        return option;
    }

    public static ArrayList<PluginPromptOption> getPromptOptions(Context context) {
        ArrayList<PluginPromptOption> options = new ArrayList<>();
        // Returns an empty list, never null, when either feature check fails or there are no
        // chats.
        if (isChatFeatureEnabled() && InstabugCore.isFeatureEnabled("REPLIES")) {
            if (RepliesWrapper.hasChats())
                options.add(getChatsListOption(context));
        }
        return options;
    }

    /**
     * Only notifies InvocationManager that options changed; no state is kept here.
     */
    public static void initDefaultPromptOptionAvailabilityState() {
        InvocationManager.getInstance().notifyInvocationOptionChanged();
    }

    /**
     * Initializes chat settings, prepares and cleans up the chats cache
     * and initializes synchronization.
     *
     * @param context The Context.
     */
    public static void wake(Context context) {
        // Order is settings first, then cache preparation before cleanup, then synchronization.
        // release undoes these in reverse.
        ChatSettings.init(context);
        CacheUtility.prepareCache(context);
        CacheUtility.cleanupChats();
        initSynchronization(context);
    }

    private static void initSynchronization(Context context) {
        SynchronizationManager.init(context);
    }

    /**
     * Releases synchronization, dumps the chats cache and releases chat settings.
     */
    public static void release() {
        releaseSynchronization();
        CacheUtility.dumpCache();
        ChatSettings.release();
    }


    @SuppressLint("NULL_DEREFERENCE")
    private static void releaseSynchronization() {
        // Relies on SynchronizationManager having been initialized by wake.
        SynchronizationManager.getInstance().release();
    }

    private static boolean isChatFeatureEnabled() {
        // Only the ENABLED state counts; any other state hides the chats option.
        return InstabugCore.getFeatureState("IN_APP_MESSAGING") == Feature.State.ENABLED;
    }

    /**
     * Sends the push notification token to the server
     */
    public static void sendPushNotificationToken(boolean resetSentState) {

        // Passing true clears the sent flag, so the current token is uploaded again even if it was
        // sent before.
        if (resetSentState) {
            InstabugCore.setPushNotificationTokenSent(false);
        }

        String token = InstabugCore.getPushNotificationToken();

        // The job starts only for an unsent, non-null, non-empty token while an application
        // context exists. For example, an empty token with resetSentState true clears the flag but
        // starts nothing.
        if (!InstabugCore.isPushNotificationTokenSent() && token != null && !token.isEmpty() && Instabug.getApplicationContext() != null) {
            InstabugPushNotificationTokenJob.getInstance().start();
        }
    }
}
