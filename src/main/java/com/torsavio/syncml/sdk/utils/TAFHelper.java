/*
 * Percent-escapes four characters and leaves every other character as it is, so "a b;c" becomes
 * "a%20b%3Bc".
 */
package com.torsavio.syncml.sdk.utils;

public final class TAFHelper {
    private TAFHelper() {

    }
    public static String encode(String value) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                // '%' itself is escaped, so an input already holding "%3B" comes out as "%253B"
                // and cannot be read back as an escaped semicolon.
                case '%':
                    out.append("%25");
                    break;
                case ';':
                    out.append("%3B");
                    break;
                case '&':
                    out.append("%26");
                    break;
                case ' ':
                    out.append("%20");
                    break;
                default:
                    out.append(c);
            }
        }

        return out.toString();

    }
}
