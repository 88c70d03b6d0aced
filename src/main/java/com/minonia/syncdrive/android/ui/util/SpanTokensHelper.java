package com.minonia.syncdrive.android.ui.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.widget.TextView;

import javax.inject.Inject;

/**
 * Styles the part of a text that stands between two tokens, e.g. "Tap ##here## now" with token
 * "##" gives "Tap here now" with the spans on "here".
 */
public class SpanTokensHelper {

    @Inject
    public SpanTokensHelper() {
    }

    /**
     * Lets clickable spans in the view's text react to taps.
     */
    public void setLinkMovementMethod(TextView view) {
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The text between the first two tokens, or null when the text holds fewer than two.
     */
    public CharSequence getTextBetweenTokens(CharSequence text, String token) {
        if (text == null || token == null || token.isEmpty()) {
            return null;
        }
        String value = text.toString();
        int start = value.indexOf(token);
        int end = start < 0 ? -1 : value.indexOf(token, start + token.length());
        if (start < 0 || end < 0) {
            return null;
        }
        return value.substring(start + token.length(), end);
    }

    /**
     * Removes the first pair of tokens and applies the spans to the text they enclosed; a text
     * without a pair of tokens is returned as is.
     */
    public CharSequence setSpanBetweenTokens(CharSequence text, String token, CharacterStyle... spans) {
        if (text == null || token == null || token.isEmpty()) {
            return text;
        }
        String value = text.toString();
        int start = value.indexOf(token);
        int end = start < 0 ? -1 : value.indexOf(token, start + token.length());
        if (start < 0 || end < 0) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.delete(end, end + token.length());
        builder.delete(start, start + token.length());
        int spanEnd = end - token.length();
        for (CharacterStyle span : spans) {
            builder.setSpan(span, start, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
