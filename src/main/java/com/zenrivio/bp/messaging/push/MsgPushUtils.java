/*
 * Static helpers that recognise incoming push bundles, pass them to MessagingPushHandler or
 * ProviderPushHandler, and store refreshed tokens. Whether a bundle reaches the provider handler
 * also depends on a stored preference flag.
 */
package com.zenrivio.bp.messaging.push;

import android.content.Context;
import android.os.Bundle;

import com.zenrivio.bp.messaging.internal.logging.Tracer;
import com.zenrivio.bp.messaging.internal.prefs.MessagingPreferences;
import com.zenrivio.bp.messaging.internal.util.StringValidator;
import com.zenrivio.bp.messaging.provider.push.ProviderPushHandler;

public class MsgPushUtils {

    private static final String logTag = MsgPushUtils.class.getSimpleName();

    public static boolean isPushMessage(Context context, Bundle data){

        // Provider messages are checked first here, though handlePushMessage checks messaging
        // pushes first.
        if(ProviderPushHandler.isProviderMessage(data)){
            return true;
        }

        if(MessagingPushHandler.isMessagingPush(data)){
            return true;
        }
        return false;
    }

    public static void refreshPushToken(Context context, String providerToken){
        Tracer.debug(logTag,"Refresh push token :" + providerToken);

        // Tokens that StringValidator rejects are ignored, so the stored token and its synced flag
        // stay unchanged.
        if(StringValidator.isValid(providerToken)){
            // The synced flag is cleared before the new token is stored, and only then does the
            // provider handler receive the token.
            MessagingPreferences.setPushTokenSynced(context,false);
            MessagingPreferences.setPushToken(context,providerToken);

            ProviderPushHandler.updateToken(context,providerToken);
        }
    }

    public static void handlePushMessage(Context context,Bundle data) {
        // Null or empty bundles return without either handler being called.
        if (data == null || data.isEmpty()) {
            return;
        }
        if (MessagingPushHandler.isMessagingPush(data)) {
            MessagingPushHandler.handlePush(context,data);
        } else if (MsgPushUtils.isProviderEnabled(context)) {
            ProviderPushHandler.handleMessage(context,data);
        }
    }
    public static boolean isProviderEnabled(Context context) {
        // An unset preference counts as disabled.
        return MessagingPreferences.getBoolean(context,"isProviderEnabled",false);
    }


    /** Same check as isPushMessage, under the name the FCM receiver calls. */
    public static boolean isFromMessagingPlatform(Context context, Bundle data) {
        return isPushMessage(context, data);
    }

    /** Same as handlePushMessage, under the name the FCM receiver calls. */
    public static void onPushMessageReceived(Context context, Bundle data) {
        handlePushMessage(context, data);
    }

}
