// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
// Firebase push token and messages handed to the SDK: the token is kept, the messages go to the
// registered push listener.
package com.moengage.firebase;

import android.content.Context;
import android.os.Bundle;

import com.moengage.pushbase.MoEPushHelper;

import java.util.Map;

public final class MoEFireBaseHelper {

    private static final MoEFireBaseHelper INSTANCE = new MoEFireBaseHelper();

    private volatile String pushToken;

    private MoEFireBaseHelper() {
    }

    public static MoEFireBaseHelper getInstance() {
        return INSTANCE;
    }

    public void passPushToken(Context context, String token) {
        pushToken = token;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void passPushPayload(Context context, Map<String, String> payload) {
        Bundle bundle = new Bundle();
        if (payload != null) {
            for (Map.Entry<String, String> entry : payload.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        passPushPayload(context, bundle);
    }

    public void passPushPayload(Context context, Bundle payload) {
        MoEPushHelper.dispatch(context, payload);
    }
}
