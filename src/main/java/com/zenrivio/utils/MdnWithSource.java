/*
 * Immutable pairing of a number string with the enum value telling where it was resolved; both
 * fields are set only in the constructor, and toString prints them together.
 */
package com.zenrivio.utils;

public class MdnWithSource {

    // Source - Where the Mdn Number was resolved
    public enum  Source {
        FIDO, ANDROID, MOCK_MDN, NO_NUMBER
    }

    private final String mdnNumber;
    private final Source source;

    /**
     * No null checks, so either field may be null.
     */
    public MdnWithSource(String mdnNumber, Source source) {
        this.mdnNumber = mdnNumber;
        this.source = source;
    }

    public String getMdnNumber() {
        return mdnNumber;
    }

    public Source getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "MdnWithSource{" +
                "mdnNumber='" + mdnNumber + '\'' +
                ", source=" + source +
                '}';
    }
}
