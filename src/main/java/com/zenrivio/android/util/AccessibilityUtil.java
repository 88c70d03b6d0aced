package com.zenrivio.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Accessibility checks (shared with com.zenrivio.android.accessibility.AccessibilityUtil) and
 * opening a URL in a browser.
 */
public class AccessibilityUtil extends com.zenrivio.android.accessibility.AccessibilityUtil {

    public static boolean isAccessibilityPermissionMissing(Context context) {
        return isAccessibilityMissing(context);
    }

    /**
     * Opens the URL in the given browser package, or in the default browser when it is empty.
     */
    public static void launchBrowser(Context context, String browserPackage, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!TextUtils.isEmpty(browserPackage)) {
            intent.setPackage(browserPackage);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
