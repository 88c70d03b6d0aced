package com.zenrivio.bp.messaging;

import android.content.Context;

import com.zenrivio.bp.messaging.internal.logging.Tracer;
import com.zenrivio.bp.messaging.internal.prefs.MessagingPreferences;
import com.zenrivio.bp.messaging.internal.util.StringValidator;
import com.zenrivio.bp.messaging.provider.push.ProviderPushHandler;

/**
 * Entry points of the messaging platform.
 */
public final class MessagingFacade {

    private static final String logTag = MessagingFacade.class.getSimpleName();

    private MessagingFacade() {
    }

    /**
     * Hands a push token that is not synced yet to the provider and marks it synced.
     */
    public static void syncRealTime(Context context) {
        if (MessagingPreferences.isPushTokenSynced(context)) {
            return;
        }
        String token = MessagingPreferences.getPushToken(context);
        if (StringValidator.isValid(token)) {
            ProviderPushHandler.updateToken(context, token);
            MessagingPreferences.setPushTokenSynced(context, true);
            Tracer.d(logTag, "Push token synced");
        }
    }
}
