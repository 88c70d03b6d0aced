package com.bridato.syncdrive.android.model.datalayer.store.exceptions;

/**
 * Writing or moving a file in local storage failed; the code names the failure (e.g.
 * "ERROR_002_LCL_FILE").
 */
public class LocalFileException extends Exception {

    private static final long serialVersionUID = 6094381512870319437L;

    private final String code;

    public LocalFileException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
