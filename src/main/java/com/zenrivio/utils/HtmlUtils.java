package com.zenrivio.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Parses the HTML markup of the app's formatted strings into styled text.
 */
public final class HtmlUtils {

    private HtmlUtils() {
    }

    /** Styled text for the markup; null is read as empty. */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        final String source = (html == null) ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }
}
