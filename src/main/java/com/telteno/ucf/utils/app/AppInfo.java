/*
 * Describes one installed app for reporting. The public constructor looks up its PackageInfo, and
 * the private constructor derives an id from a hash of the package name, a display label and the
 * installer package. toJson outputs the package name, label and installer; the id is read through
 * getId.
 */
package com.telteno.ucf.utils.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.telteno.ucf.utils.Hashing;
import com.google.gson.JsonObject;

import java.util.Locale;

public final class AppInfo {

    public AppInfo(String packageName, Context context) throws PackageManager.NameNotFoundException {
        // This throws NameNotFoundException when the package is not installed, before any field is
        // set.
        this(context.getPackageManager().getPackageInfo(packageName, 0), context);
    }

    public static String computeId(String packageName) {
        String id = Hashing.hash(Hashing.Algorithm.SHA256, packageName);
        // Example: a 64-character uppercase SHA-256 hex string becomes "x" plus its lowercase
        // form, 65 characters in all. The English locale keeps the lowercasing the same on every
        // device language.
        if (id != null) id = "x" + id.toLowerCase(Locale.ENGLISH);

        return id;
    }

    public final String getId() {
        return id;
    }

    public final JsonObject toJson() {
        final JsonObject json = new JsonObject();
        json.addProperty(JSON_PACKAGENAME, packageName);
        json.addProperty(JSON_LABEL, label);
        json.addProperty(JSON_APPSTORE, installer);

        return json;
    }

    private AppInfo(PackageInfo pkgInfo, Context context) {
        this.context = context;
        packageName = pkgInfo.packageName;
        id = AppInfo.computeId(packageName);

        PackageManager pm = context.getPackageManager();
        String label = pkgInfo.applicationInfo.loadLabel(pm).toString();
        // A blank or whitespace-only label falls back to the package name; a non-blank label is
        // kept as-is, without trimming.
        this.label = TextUtils.isEmpty(label.trim()) ? packageName : label;
        // This can be null when no installer is recorded; toJson then writes a JSON null for
        // app_store.
        installer = pm.getInstallerPackageName(packageName);
    }

    private final String packageName;
    private final String id;
    private final String label;
    private final String installer;
    private final Context context;

    private static final String JSON_PACKAGENAME = "package";
    private static final String JSON_LABEL = "label";
    private static final String JSON_APPSTORE = "app_store";
}
