package com.zenrivio.data.sdk;

import android.content.Context;
import android.text.format.Formatter;

/**
 * Text forms of data-usage values.
 */
public final class UsageFormatter {

    private UsageFormatter() {
    }

    /** A byte count in the device's short form, e.g. "3.1 MB". */
    public static String formatSize(Context context, long bytes) {
        return Formatter.formatShortFileSize(context, bytes);
    }
}
