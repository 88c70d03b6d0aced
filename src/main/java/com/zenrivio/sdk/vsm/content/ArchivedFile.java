package com.zenrivio.sdk.vsm.content;

/**
 * A file inside an archive (or an application package) being scanned.
 */
public interface ArchivedFile extends ScanSource {

    /** The source the file was found in. */
    ScanSource getOwner();

    /** The path of the file inside its owner. */
    String getPath();
}
