package com.intel.asf;

/**
 * A {@link FilesystemException} for which {@link FilesystemException#specialize} found that
 * the name is too long (ENAMETOOLONG); like every AsfException it is rebuilt from a parcel through the String constructor.
 */
public class FilesystemNameTooLongException extends FilesystemException {

    public FilesystemNameTooLongException(String message) {
        super(message);
    }
}
