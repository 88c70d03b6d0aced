/*
 * Throwable that carries an SDKFault code, given at construction and kept in mFault, telling which
 * kind of SDK failure occurred. getMessage, getLocalizedMessage and toString all return mMessage
 * rather than text built from the fault. Because it extends Throwable directly and not Exception,
 * a catch of Exception does not catch it, so callers must catch it by its own type or as
 * Throwable.
 */
package com.zenrivio.android.salive;

public class SDKException extends Throwable {

    private static final long serialVersionUID = -8115524250750301724L;
    private SDKFault mFault;
    private Throwable mInnerException;
    private String mMessage;

    public SDKException(final SDKFault fault) {
        mFault = fault;
    }

    @Override
    public String getLocalizedMessage() {
        return mMessage;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    @Override public String toString() {
        return mMessage;
    }

    /**
     * Fault codes passed to the constructor, each naming one failure kind, such as a bad
     * parameter, a wrong initialization or registration state, or an unavailable server.
     */
    public enum SDKFault {
        INVALID_PARAMETER,
        INVALID_MHR,
        INVALID_POLICY,
        INVALID_URL_RATING,
        SDK_NOT_INITIALIZED,
        SDK_NOT_REGISTERED,
        SDK_ALREADY_INITIALIZED,
        SDK_ALREADY_REGISTERED,
        SERIALIZE_SDKQUERYRESPONSE,
        DESERIALIZE_SDKQUERYRESPONSE,
        SDK_REGISTRATION_TIMEOUT,
        UNEXPECTED_EXCEPTION,
        INDEX_OUT_OF_RANGE,
        INVALID_PAGE_COLOR,
        INVALID_URL,
        INVALID_JSON,
        SERVER_UNAVAILABLE,
        INVALID_LOOKUP_TYPE,
        COULD_NOT_RESOLVE_URL_TARGET,
        MAX_QUERIES_EXCEEDED,
        INVALID_CONFIGURATION_FILE,
    }
}
