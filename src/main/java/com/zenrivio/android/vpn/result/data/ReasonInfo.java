/*
 * Immutable pair of a reason category and a free-text detail, built only through the static
 * factories because the constructor is private. Each no-argument factory delegates to its
 * one-argument form with an empty detail, so getReasonDetail returns an empty string rather than
 * null unless a caller passes null.
 */
package com.zenrivio.android.vpn.result.data;

/**
 * Class that holds a reason and its detail
 */
public final class ReasonInfo {
    /**
     * getReason always returns one of these four values, since each factory passes one of them to
     * the constructor.
     */
    public static final String REASON_MANUAL = "manual";
    public static final String REASON_AUTO = "auto";
    public static final String REASON_ERROR = "error";
    public static final String REASON_OTHER = "other";

    private final String reason;
    private final String reasonDetail;

    private ReasonInfo(String reason, String reasonDetail) {
        this.reason = reason;
        this.reasonDetail = reasonDetail;
    }

    public static ReasonInfo auto() {
        return auto("");
    }

    public static ReasonInfo auto(String reasonDetail) {
        return new ReasonInfo(REASON_AUTO, reasonDetail);
    }

    public static ReasonInfo error() {
        return error("");
    }

    public static ReasonInfo error(String reasonDetail) {
        return new ReasonInfo(REASON_ERROR, reasonDetail);
    }

    public static ReasonInfo manual() {
        return manual("");
    }

    public static ReasonInfo manual(String reasonDetail) {
        return new ReasonInfo(REASON_MANUAL, reasonDetail);
    }

    public static ReasonInfo other() {
        return other("");
    }

    public static ReasonInfo other(String reasonDetail) {
        return new ReasonInfo(REASON_OTHER, reasonDetail);
    }


    public String getReason() {
        return reason;
    }

    public String getReasonDetail() {
        return reasonDetail;
    }


}
