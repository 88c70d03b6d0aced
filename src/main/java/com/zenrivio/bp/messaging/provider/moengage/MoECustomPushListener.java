package com.zenrivio.bp.messaging.provider.moengage;

import android.content.Context;
import android.os.Bundle;

import com.zenrivio.bp.messaging.internal.logging.Tracer;
import com.zenrivio.bp.messaging.provider.push.ProviderPushHandler;
import com.moengage.pushbase.push.PushMessageListener;

/**
 * The provider's push listener: each push message of the provider goes to the messaging platform's
 * provider push handler.
 */
class MoECustomPushListener extends PushMessageListener {

    private static final String logTag = "MoECustomPushListener";

    private final Context appContext;

    MoECustomPushListener(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void onMessageReceived(Context context, Bundle payload) {
        super.onMessageReceived(context, payload);
        Tracer.d(logTag, "Provider push message received");
        ProviderPushHandler.handleMessage(appContext, payload);
    }
}
