package com.intel.asf;

/**
 * A {@link FilesystemException} for which {@link FilesystemException#specialize} found that
 * access to the file is denied (EACCES); like every AsfException it is rebuilt from a parcel through the String constructor.
 */
public class FilesystemAccessException extends FilesystemException {

    public FilesystemAccessException(String message) {
        super(message);
    }
}
