// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
// Push messages of the SDK: a message is the SDK's when it carries the "push_from" = "moengage" key.
package com.moengage.pushbase;

import android.content.Context;
import android.os.Bundle;

import com.moengage.pushbase.push.PushMessageListener;

import java.util.Map;

public final class MoEPushHelper {

    private static final MoEPushHelper INSTANCE = new MoEPushHelper();
    private static final String KEY_PUSH_FROM = "push_from";
    private static final String PUSH_FROM_MOENGAGE = "moengage";

    private volatile PushMessageListener messageListener;

    private MoEPushHelper() {
    }

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    public void registerMessageListener(PushMessageListener listener) {
        messageListener = listener;
    }

    public PushMessageListener getMessageListener() {
        return messageListener;
    }

    public boolean isFromMoEngagePlatform(Bundle bundle) {
        return bundle != null && PUSH_FROM_MOENGAGE.equals(bundle.getString(KEY_PUSH_FROM));
    }

    public boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return payload != null && PUSH_FROM_MOENGAGE.equals(payload.get(KEY_PUSH_FROM));
    }

    /** Hands an SDK push message to the registered listener. */
    void onMessage(Context context, Bundle payload) {
        PushMessageListener listener = messageListener;
        if (listener != null && isFromMoEngagePlatform(payload)) {
            listener.onMessageReceived(context, payload);
        }
    }

    /** For MoEFireBaseHelper: hands it a message of the SDK. */
    public static void dispatch(Context context, Bundle payload) {
        INSTANCE.onMessage(context, payload);
    }
}
