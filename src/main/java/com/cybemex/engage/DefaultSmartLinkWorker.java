package com.cybemex.engage;

import android.content.Context;

/**
 * Hands a pending smart link to the callback. The smart link server is not rebuilt: tracking a
 * deferred deeplink records it in the SDK preferences ("trackedDeferredDeeplink").
 */
final class DefaultSmartLinkWorker implements SmartLinkWorker {
    private final Context context;

    DefaultSmartLinkWorker(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void processPendingSmartLink(SmartLinkCallback callback) {
        SmartLink smartLink = SdkPreferences.getInstance(context).getPendingSmartLink(true);
        if (callback == null) {
            return;
        }
        if (smartLink != null) {
            callback.onSmartLinkResult(smartLink, null);
        } else {
            callback.onSmartLinkResult(null,
                    new SmartLinkError(SmartLinkError.Status.MISSING_SMARTLINK, "The SmartLink is missing", null));
        }
    }

    @Override
    public void trackDeferredDeeplink(SmartLink smartLink) {
        SdkPreferences.getInstance(context).putString("trackedDeferredDeeplink", smartLink.toJson().toString());
    }
}
