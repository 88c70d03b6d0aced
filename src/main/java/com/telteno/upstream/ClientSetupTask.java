/*
 * Gathers the data each event of the client carries and passes it to the implementation in two
 * onResponse calls: first whatever CollectApplicationInfoCallable reports through
 * implementation::onResponse, then an object holding a single "device" entry. A JSON failure while
 * building the device object is logged with its stack trace and that second call is skipped. The
 * task always returns null.
 */
package com.telteno.upstream;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects what every event of the client carries: the client and application info and the
 * device (hashed device id, maker, model, language, display and OS), and hands both to the
 * implementation as configuration.
 */
final class ClientSetupTask implements Callable<Object> {
    private final UpstreamImplementation implementation;
    private final ClientInfo client;
    private final Context context;

    ClientSetupTask(UpstreamImplementation implementation, ClientInfo client, Context context) {
        this.implementation = implementation;
        this.client = client;
        this.context = context;
    }

    @Override
    public Object call() {
        // Application info goes first, through the same onResponse that later takes the device
        // object.
        new CollectApplicationInfoCallable(implementation::onResponse, context, client).call();
        try {
            implementation.onResponse(deviceInfo());
        } catch (JSONException e) {
            Logger.error("Upstream.ClientSetupTask", e.toString());
            Logger.error("Upstream.ClientSetupTask", Log.getStackTraceString(e));
        }
        return null;
    }

    private JSONObject deviceInfo() throws JSONException {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        JSONObject os = new JSONObject();
        os.put("kind", "android");
        os.put("version", Build.VERSION.RELEASE);

        JSONObject device = new JSONObject();
        // A null Android id becomes an empty string before UpstreamUtil.sha256 is called with it
        // and the package name, so that call never receives null for the id.
        device.put("device_id", UpstreamUtil.sha256(androidId == null ? "" : androidId, context.getPackageName()));
        device.put("manufacturer", Build.MANUFACTURER);
        device.put("model", Build.MODEL);
        // The client's language wins; only when it is null does the default locale's language code
        // fill in.
        device.put("language", client.language != null ? client.language : Locale.getDefault().getLanguage());
        // Width comes first, so a display 1080 pixels wide and 2340 high gives "1080x2340".
        device.put("display_resolution", metrics.widthPixels + "x" + metrics.heightPixels);
        device.put("operating_system", os);

        JSONObject json = new JSONObject();
        json.put("device", device);
        return json;
    }
}
