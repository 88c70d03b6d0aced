package com.ixsarix.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

/**
 * Turns a phrase inside a text into a link that opens a web page.
 */
public class LinkSpanHelper {
    private final Context context;

    public LinkSpanHelper(Context context) {
        this.context = context;
    }

    /**
     * Marks the first occurrence of linkText in the text of out (which holds fullText) as a link to
     * url, and lets the view follow links. Nothing is marked when linkText or url is empty or the
     * phrase is not in the text.
     */
    public void addLinkSpan(TextView view, String linkText, String fullText, String url,
            SpannableStringBuilder out) {
        if (linkText == null || linkText.isEmpty() || url == null || url.isEmpty()) {
            return;
        }
        String text = out.length() > 0 ? out.toString() : fullText;
        if (out.length() == 0 && fullText != null) {
            out.append(fullText);
        }
        int start = text.indexOf(linkText);
        if (start >= 0) {
            out.setSpan(new URLSpan(url), start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (view != null) {
                view.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
