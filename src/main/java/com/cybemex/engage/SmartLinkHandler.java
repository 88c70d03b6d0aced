package com.cybemex.engage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

/**
 * Resolves a smart link opened in the app. The smart link server is not rebuilt: the link is
 * read from its own URL (deeplink = the "deeplink" query parameter, else the URL itself; an
 * optional "minimumClientVersion" parameter). A link for a newer app version waits as pending.
 */
final class SmartLinkHandler {
    static boolean smartLinkRequested;
    final Context context;

    SmartLinkHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    SmartLink resolve(Uri data) {
        try {
            JSONObject json = new JSONObject();
            String url = data.toString();
            json.put("transactionId", data.getQueryParameter("transactionId") != null
                    ? data.getQueryParameter("transactionId") : java.util.UUID.randomUUID().toString());
            json.put("shortUrl", url);
            String deeplink = data.getQueryParameter("deeplink");
            json.put("deeplink", deeplink != null ? deeplink : url);
            json.put("fallback", EngageSmartLinkFallback.WEB.toString());
            json.put("fallbackUrl", url);
            json.put("userId", data.getQueryParameter("userId"));
            json.put("minimumClientVersion", data.getQueryParameter("minimumClientVersion"));
            json.put("appInstalled", true);
            return new SmartLink(json, null);
        } catch (Exception e) {
            Log.e("ENGAGE-SmartLinkImpl", "Error reading SmartLink", e);
            return null;
        }
    }

    /** True if version a (dotted numbers) is above version b. */
    static boolean isNewer(String a, String b) {
        if (a == null || a.isEmpty() || b == null || b.isEmpty()) {
            return false;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Resolves the link on the Engage executor and answers the callback. */
    static final class SmartLinkTask implements Runnable {
        private final SmartLinkHandler handler;
        private final Uri data;
        private final Intent intent;
        private final SmartLinkCallback callback;

        SmartLinkTask(SmartLinkHandler handler, Uri data, Intent intent, SmartLinkCallback callback) {
            this.handler = handler;
            this.data = data;
            this.intent = intent;
            this.callback = callback;
        }

        @Override
        public void run() {
            SmartLink smartLink = handler.resolve(data);
            if (smartLink != null && isNewer(smartLink.getMinimumClientVersion(), EngageUtils.getAppVersion(handler.context))) {
                // Kept until the app is updated; Engage.init hands it over then.
                SdkPreferences.getInstance(handler.context).putString("pendingSmartLink", smartLink.toJson().toString());
                callback.onSmartLinkResult(null, new SmartLinkError(SmartLinkError.Status.INCOMPATIBLE_VERSION,
                        "The SmartLink needs a newer version of the app", data));
            } else if (smartLink != null) {
                SdkPreferences.getInstance(handler.context).saveFirstSmartLink(smartLink);
                callback.onSmartLinkResult(smartLink, null);
            } else {
                callback.onSmartLinkResult(null,
                        new SmartLinkError(SmartLinkError.Status.SERVER_ERROR, "The SmartLink could not be read", data));
            }
            smartLinkRequested = false;
        }
    }
}
