package com.bridato.syncdrive.android.model;

/**
 * Checked failure of a model operation. It carries a code: one of the keys in
 * CloudAppModelExceptionCodes (e.g. "err_io") or an HTTP status as text (e.g. "401").
 */
public class ModelException extends Exception {

    private static final long serialVersionUID = 4683155446093284736L;

    private String mCode;

    public ModelException() {
        super();
    }

    public ModelException(String code) {
        super(code);
        mCode = code;
    }

    public ModelException(int code) {
        this(String.valueOf(code));
    }

    public ModelException(String code, String message) {
        super(message);
        mCode = code;
    }

    public ModelException(int code, String message) {
        this(String.valueOf(code), message);
    }

    public ModelException(String code, String message, Throwable cause) {
        super(message, cause);
        mCode = code;
    }

    public ModelException(Throwable cause) {
        super(cause);
        if (cause instanceof ModelException) {
            mCode = ((ModelException) cause).getCode();
        }
    }

    /**
     * Copies code and message of the given exception, keeping it as the cause.
     */
    public ModelException(ModelException exception) {
        super(exception.getMessage(), exception);
        mCode = exception.getCode();
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }
}
