package com.zenrivio.mcs;

/**
 * An error reported by the scan engine: the module that failed and its error code (for example 4
 * for a closed handle, 6 for invalid parameters). Unchecked, because the native calls raise it
 * without declaring it.
 */
public class McsException extends RuntimeException {

    private final int mModule;
    private final int mError;

    public McsException(int module, int error) {
        this(module, error, "MCS error " + error);
    }

    public McsException(int module, int error, String message) {
        super(message);
        mModule = module;
        mError = error;
    }

    public int getModule() {
        return mModule;
    }

    public int getError() {
        return mError;
    }
}
