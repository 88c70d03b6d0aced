package com.zenrivio.bp.messaging.provider.push;

import android.content.Context;
import android.os.Bundle;

import com.zenrivio.bp.messaging.internal.logging.Tracer;
import com.zenrivio.bp.messaging.internal.prefs.MessagingPreferences;

/**
 * Stand-in, not rebuilt: the push side of the campaign provider, whose SDK is not in the build.
 * Provider messages are recognised by the provider's marker key; the token is kept for the provider
 * and each message is logged and dropped, as no provider is there to show it.
 */
public final class ProviderPushHandler {

    private static final String logTag = ProviderPushHandler.class.getSimpleName();

    /** Key that the provider sets in each of its push payloads. */
    public static final String KEY_PUSH_FROM = "push_from";

    private static final String KEY_PROVIDER_TOKEN = "providerPushToken";

    private ProviderPushHandler() {
    }

    public static boolean isProviderMessage(Bundle data) {
        return data != null && data.containsKey(KEY_PUSH_FROM);
    }

    public static void updateToken(Context context, String token) {
        Tracer.d(logTag, "Provider token updated");
        MessagingPreferences.setBoolean(context, KEY_PROVIDER_TOKEN, token != null);
    }

    public static void handleMessage(Context context, Bundle data) {
        Tracer.d(logTag, "Provider message dropped, no provider in the build: " + data.getString(KEY_PUSH_FROM));
    }
}
