/*
 * Immutable holder that pairs a number string with the Source telling where it was obtained, plus
 * an optional ResultType. The two-argument constructor delegates with a null ResultType, so
 * getResultType returns null for objects built that way. toString prints only the number and
 * source and leaves out the result type.
 */
package com.zenrivio.vzwmms.fido;

import com.dorrotro.android.client.fidoagentapi.ResultType;

public class MdnWithSource {

    private final String mdnNumber;
    private final ResultType resultType;
    private final Source source;

    /**
     * Each constant carries a fixed lowercase tag, such as FIDO giving "android_fido", which
     * getSourceValue returns in place of the constant's name().
     */
    public enum Source {
        FIDO(
            "android_fido"),
        ANDROID(
            "android_mdn"),
        MOCK_MDN(
            "mock_mdn"),
        NO_NUMBER(
            "no_number");

        private final String sourceValue;

        Source(String value) {
            this.sourceValue = value;
        }
        public String getSourceValue() {
            return this.sourceValue;
        }
    }

    public MdnWithSource(String mdnNumber, Source source){
        this(mdnNumber, source, null);
    }

    public MdnWithSource(String mdnNumber, Source source, ResultType resultType) {
        this.mdnNumber = mdnNumber;
        this.source = source;
        this.resultType = resultType;
    }

    public String getMdnNumber() {
        return mdnNumber;
    }

    public ResultType getResultType() {
        return resultType;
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
