/*
 * Builds a client-identity JSON payload and hands it to a JsonSink when run as a Callable. The
 * payload holds the source, a fixed format tag, the tenant ids, the brand key and a nested
 * application object. call reads the stored ClientInfo fields and assembles the outer object.
 * buildApplicationInfo fills the nested object from the Context's PackageManager. JSON errors and
 * an unknown package are logged through Logger rather than thrown.
 */
package com.telteno.upstream;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

final class CollectApplicationInfoCallable implements Callable<Object> {
    private final JsonSink sink;
    private final Context context;
    private final ClientInfo info;

    public CollectApplicationInfoCallable(JsonSink sink, Context context, ClientInfo info) {
        this.sink = sink;
        this.context = context;
        this.info = new ClientInfo(info);
    }

    private static JSONObject buildApplicationInfo(Context context, String language) throws JSONException {
        JSONObject application = new JSONObject();
        // With a null context, the application object carries only the language.
        if(context != null) {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();

            // If the package lookup fails, name, version and package_name are all left out, but
            // language is still added below.
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                application.put("name", context.getPackageManager().getApplicationLabel(packageInfo.applicationInfo));
                application.put("version", packageInfo.versionName);
                application.put("package_name", packageName);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.error("Upstream.CollectApplicationInfoCallable", e.toString());
                Logger.error("Upstream.CollectApplicationInfoCallable", Log.getStackTraceString(e));
            }
        }

        // Runs after the lookup, so language is present on every path; with org.json, a null
        // language leaves the key absent.
        application.put("language", language);
        return application;
    }

    public final Object call() {
        ClientInfo info = this.info;
        String source = info.source;
        String tenantId = info.tenantId;
        String language = info.language;
        String brandKey = info.brandKey;
        String baseTenantId = info.baseTenantId;

        // A JSONException thrown by the sink is also caught here, so a failed hand-off is only
        // logged.
        try {
            JSONObject payload = new JSONObject();
            payload.put("source", source);
            payload.put("format", "base-v2-client");
            payload.put("tenant_id", tenantId);
            payload.put("base_tenant_id", baseTenantId);
            payload.put("brand_key", brandKey);
            payload.put("application", buildApplicationInfo(this.context, language));
            this.sink.accept(payload);
        } catch (JSONException e) {
            Logger.error("Upstream.CollectApplicationInfoCallable", e.toString());
            Logger.error("Upstream.CollectApplicationInfoCallable", Log.getStackTraceString(e));
        }

        // The result is always null; callers learn only that collection finished.
        return null;
    }
}
