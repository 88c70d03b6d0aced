/*
 * Builds three small JSON descriptors for the client side: a fixed SDK name and version, the
 * Android release string, and the host app's package, version name and label. Each call returns a
 * fresh object, and a JSONException during put is caught, so the caller still gets whatever keys
 * were set before it.
 */
package com.telteno.ufo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClientInfo {
    public static JSONObject sdkInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", "Ultralight-SDK");
            jsonObject.put("version", "1.6.310300");
        } catch (JSONException e) {
            e.getMessage();
        }
        return jsonObject;
    }

    public static JSONObject platformInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", "Android");
            jsonObject.put("version", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.getMessage();
        }
        return jsonObject;
    }

    public static JSONObject appInfo(Context context) {
        // Both defaults stay "na" when the package lookup or the re-encoding fails, so all three
        // keys are still written.
        String version = "na";
        String name = "na";
        JSONObject jsonObject = new JSONObject();
        String packageName = context.getPackageName();
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // The version name is encoded as ISO-8859-1 and decoded with the platform default
            // charset; an ASCII name such as "2.4.1" comes back unchanged.
            version = new String(packageInfo.versionName.getBytes("ISO-8859-1"));
            PackageItemInfo applicationInfo = packageInfo.applicationInfo;
            // Without application info the name stays "na" instead of a label.
            if (applicationInfo != null) {
                name = applicationInfo.loadLabel(packageManager).toString();
            }
        } catch (PackageManager.NameNotFoundException | UnsupportedEncodingException e) {
        }
        try {
            jsonObject.put("package", packageName);
            jsonObject.put("version", version);
            jsonObject.put("name", name);
        } catch (JSONException e) {
            e.getMessage();
        }
        return jsonObject;
    }
}
