package com.zenrivio.verizon.web.models;

import android.util.SparseArray;

/**
 * The known error codes of the partner's web services, by their numeric code.
 */
public class ErrorCodeRegistry {

    private final SparseArray<ErrorCode> codes = new SparseArray<ErrorCode>();

    /** Registers a code; a later code with the same number replaces the earlier one. */
    public synchronized void register(ErrorCode errorCode) {
        codes.put(errorCode.getCode(), errorCode);
    }
}
