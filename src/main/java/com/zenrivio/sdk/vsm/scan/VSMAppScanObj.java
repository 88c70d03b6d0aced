package com.zenrivio.sdk.vsm.scan;

/**
 * A scanned object that is an installed application, named by its package.
 */
public abstract class VSMAppScanObj extends VSMScanObj {
    public VSMAppScanObj() {
        super(VSMContentType.APP);
    }

    /**
     * The package name of the application.
     */
    public abstract String getPkgName();
}
