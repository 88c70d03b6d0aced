/*
 * Maps each Outcome from the UAF layer to a result kind that carries a string resource for
 * display, and adds app-side kinds (QR, server, connection, session) whose Outcome is null.
 * fromOutcome scans constants in declaration order and returns the first one whose Outcome
 * matches, falling back to FAILURE. Because of that order, an Outcome shared by two constants
 * resolves to the one declared first, and a null Outcome resolves to the first null-outcome
 * constant.
 */
package com.dorrotro.android.client.fidoagentapi;

import android.content.Context;

public enum ResultType {
    SUCCESS(Outcome.SUCCESS, R.string.nnl_result_type_success),
    FAILURE(Outcome.FAILURE, R.string.nnl_result_type_failure),
    CANCELED(Outcome.CANCELED, R.string.nnl_result_type_canceled),
    NO_MATCH(Outcome.NO_MATCH, R.string.nnl_result_type_no_match),
    INCORRECT_ORIGIN(Outcome.INCORRECT_ORIGIN, R.string.nnl_result_type_failure),
    NOT_INSTALLED(Outcome.NOT_INSTALLED, R.string.nnl_result_type_not_installed),
    NOT_COMPATIBLE(Outcome.NOT_COMPATIBLE, R.string.nnl_result_type_failure),
    APP_NOT_FOUND(Outcome.APP_NOT_FOUND, R.string.nnl_result_type_failure),
    UPDATE(Outcome.UPDATE, R.string.nnl_result_type_failure),
    /**
     * Shares its Outcome with INVALID_TRANSACTION_CONTENT below; since fromOutcome returns the
     * first match, that Outcome always yields TRANSACTION_ERROR and INVALID_TRANSACTION_CONTENT is
     * reached only by naming it.
     */
    TRANSACTION_ERROR(Outcome.INVALID_TRANSACTION_CONTENT, R.string.nnl_result_type_failure),
    TSI_ERROR(Outcome.TSI_ERROR, R.string.nnl_result_type_failure),
    WAIT_USER_ACTION(Outcome.WAIT_USER_ACTION, R.string.nnl_result_type_failure),
    INSECURE_TRANSPORT(Outcome.INSECURE_TRANSPORT, R.string.nnl_result_type_failure),
    PROTOCOL_ERROR(Outcome.PROTOCOL_ERROR, R.string.nnl_result_type_failure),
    ALREADY_INITIALIZED(Outcome.ALREADY_INITIALIZED, R.string.nnl_result_type_failure),
    KEY_DISAPPEARED_PERMANENTLY(Outcome.KEY_DISAPPEARED_PERMANENTLY, R.string.nnl_result_type_key_disappeared_permanently),
    AUTHENTICATOR_ACCESS_DENIED(Outcome.ACCESS_DENIED, R.string.nnl_result_type_failure),
    INVALID_TRANSACTION_CONTENT(Outcome.INVALID_TRANSACTION_CONTENT, R.string.nnl_result_type_failure),
    USER_NOT_RESPONSIVE(Outcome.USER_NOT_RESPONSIVE, R.string.nnl_result_type_failure),
    INSUFFICIENT_AUTHENTICATOR_RESOURCES(Outcome.INSUFFICIENT_AUTHENTICATOR_RESOURCES, R.string.nnl_result_type_failure),
    USER_LOCKOUT(Outcome.USER_LOCKOUT, R.string.nnl_result_type_user_lockout),
    USER_NOT_ENROLLED(Outcome.USER_NOT_ENROLLED, R.string.nnl_result_type_not_enrolled),
    /**
     * From here the null-outcome constants are never produced from a real Outcome, but
     * fromOutcome(null) matches this one, INVALID_QR, because it is the first with a null code.
     */
    INVALID_QR(null, R.string.nnl_result_type_invalid_qr),
    SERVER_ERROR(null, R.string.nnl_result_type_server_error),
    CONNECTION_ERROR(null, R.string.nnl_result_type_connection_error),
    SERVER_USER_NOT_FOUND(null, R.string.nnl_result_type_server_user_not_found),
    SERVER_REG_NOT_FOUND(null, R.string.nnl_result_type_server_reg_not_found),
    SERVER_UVI_NOT_MATCH(null, R.string.nnl_result_type_server_uvi_not_match),
    FALLBACK(Outcome.FALLBACK, R.string.nnl_result_type_fallback),
    BAD_SESSION(null, R.string.nnl_result_type_bad_session),
    ;

    private final Outcome mOutcomeCode;
    /**
     * Android string resource id, resolved only when getMessage is called.
     */
    private final int mMessageResourceId;

    private ResultType(Outcome outcomeCode, int messageResourceId) {
        mOutcomeCode = outcomeCode;
        mMessageResourceId = messageResourceId;
    }

    public final Outcome getmOutcomeCode() {
        return mOutcomeCode;
    }

    /**
     * Retrieve the ResultType corresponding to an Outcome, or FAILURE if none matches.
     */
    public static ResultType fromOutcome(final Outcome code) {
        // Linear scan in declaration order, so the position of constants decides ties between
        // shared Outcome values.
        for (final ResultType item : ResultType.values()) {
            if (item.getmOutcomeCode() == code) {
                return item;
            }
        }
        // Reached for any Outcome not held by any constant.
        return FAILURE;
    }

    /**
     * Retrieve a string value describing the ResultType.
     */
    public final String getMessage(Context context) {
        // Looked up on each call against the given context, so the text follows that context's
        // current locale.
        return context.getResources().getString(mMessageResourceId);
    }
}
