package com.zenrivio.sdk.vsm.scan;

/**
 * A scanned object that is a file, identified by its path.
 */
public abstract class VSMFileScanObj extends VSMScanObj {
    public VSMFileScanObj() {
        super(VSMContentType.FILE);
    }
}
