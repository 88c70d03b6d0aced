package com.ixsarix.utils;

import android.widget.TextView;

import com.android.mcafee.util.StringUtils;

/**
 * Fills "{0}", "{1}"... plugs in resource strings and checks config lists.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /**
     * Replaces each "{N}" plug in the message with plugs[N].
     */
    public static String format(String message, String[] plugs) {
        return StringUtils.INSTANCE.populateResourceString(message, plugs);
    }

    /**
     * True for a non-empty comma separated list of numeric codes, e.g. "310004,311480".
     */
    public static boolean isWellFormed(String value) {
        return value != null && value.trim().matches("[0-9]+(\\s*,\\s*[0-9]+)*");
    }

    /**
     * True when a subscription or eCard key is made only of letters, digits and dashes (its form
     * only: whether the key is valid is answered by the server).
     */
    public static boolean isValidKey(String key) {
        return key != null && key.matches("[A-Za-z0-9-]+");
    }

    /**
     * True for a well-formed e-mail address.
     */
    public static boolean isValidEmail(String email) {
        return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * True for an account password of 6 to 32 characters without white space.
     */
    public static boolean isPasswordFormatValid(String password) {
        return password.length() >= 6 && password.length() <= 32 && !password.matches(".*\\s.*");
    }

    /** Shows the text in the view; a missing view is skipped. */
    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /** Shows text that carries HTML markup (bold steps, links) in the view. */
    public static void setFormattedText(TextView view, String text) {
        if (view != null) {
            view.setText(android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_LEGACY));
        }
    }

	/** True for null or "". */
	public static boolean isNullOrEmpty(String value) {
		return value == null || value.length() == 0;
	}

    /** The text up to the first blank (the whole text when it has none). */
    public static String firstToken(String text) {
        String trimmed = text.trim();
        int end = 0;
        while (end < trimmed.length() && !Character.isWhitespace(trimmed.charAt(end))) {
            end++;
        }
        return trimmed.substring(0, end);
    }
}
