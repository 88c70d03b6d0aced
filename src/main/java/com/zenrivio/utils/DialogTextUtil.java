package com.zenrivio.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Builds dialog message text: a bold title line followed by the message.
 */
public final class DialogTextUtil {

    private DialogTextUtil() {
    }

    public static CharSequence buildMessage(Context context, String title, String message) {
        SpannableStringBuilder text = new SpannableStringBuilder(title);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append("\n\n").append(message);
        return text;
    }

    public static CharSequence formatDialogText(Context context, String title, String message) {
        return buildMessage(context, title, message);
    }

    public static CharSequence formatTitleAndMessage(Context context, String title, String message) {
        return buildMessage(context, title, message);
    }
}
