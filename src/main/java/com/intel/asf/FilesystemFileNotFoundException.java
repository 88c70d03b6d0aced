package com.intel.asf;

/**
 * A {@link FilesystemException} for which {@link FilesystemException#specialize} found that
 * the file does not exist (ENOENT); like every AsfException it is rebuilt from a parcel through the String constructor.
 */
public class FilesystemFileNotFoundException extends FilesystemException {

    public FilesystemFileNotFoundException(String message) {
        super(message);
    }
}
