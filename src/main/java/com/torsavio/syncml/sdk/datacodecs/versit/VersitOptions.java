/*
 * Keeps a bit set of versit encoding options and converts it to and from parameter strings such as
 * ";CHARSET=UTF-8".
 */
package com.torsavio.syncml.sdk.datacodecs.versit;

public final class VersitOptions {

    /**
     * Each constant is a separate bit (1, 2, 4), so options combine with OR.
     */
    public static final int QUOTED_PRINTABLE = 1;
    public static final int ENCODING_UTF8 = 2;
    public static final int BASE64 = 4;
    private int options;

    public VersitOptions() {
        options = 0;
    }

    public VersitOptions(int options) {
        this.options = options;
    }

    /**
     * Adds bits without clearing any, and nothing removes an option once it is set.
     */
    public void setOption(int option) {
        options |= option;
    }

    public boolean isOptionSet(int option) {
        return (options & option) != 0;
    }

    /**
     * Output order is fixed; options 5 (1|4) gives ";ENCODING=QUOTED-PRINTABLE;ENCODING=BASE64".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if ((options & QUOTED_PRINTABLE) != 0) {
            sb.append(";ENCODING=QUOTED-PRINTABLE");
        }
        if ((options & ENCODING_UTF8) != 0) {
            sb.append(";CHARSET=UTF-8");
        }
        if ((options & BASE64) != 0) {
            sb.append(";ENCODING=BASE64");
        }
        return sb.toString();
    }

    /**
     * Matches only the three exact strings, case-sensitively and without a leading semicolon.
     * Anything else returns false and leaves the options unchanged.
     */
    public boolean setOption(String optionString) {
        boolean ret = false;

        if ("ENCODING=QUOTED-PRINTABLE".equals(optionString)) {
            setOption(VersitOptions.QUOTED_PRINTABLE);
            ret = true;
        } else if ("CHARSET=UTF-8".equals(optionString)) {
            setOption(VersitOptions.ENCODING_UTF8);
            ret = true;
        } else if ("ENCODING=BASE64".equals(optionString)) {
            setOption(VersitOptions.BASE64);
            ret = true;
        }
        return ret;
    }
}
