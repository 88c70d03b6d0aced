/*
 * Derives a URI scheme from the app's package name; getSchemeUri wraps it in a Uri with an empty
 * scheme-specific part.
 */
package com.zenrivio.sdk.wp.core.util;

import android.content.Context;
import android.net.Uri;

public class ProductScheme {
    public static String getScheme(Context context) {
        return context.getPackageName();
    }

    public static Uri getSchemeUri(Context context) {
        return Uri.fromParts(ProductScheme.getScheme(context), "", null);
    }

}
