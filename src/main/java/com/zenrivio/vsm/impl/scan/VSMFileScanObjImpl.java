/*
 * Lets SDK code read an engine file scan object through the SDK's file type. The constructor
 * stores the engine object, and each of the four getters returns the wrapped object's value as is,
 * read anew on every call.
 */
package com.zenrivio.vsm.impl.scan;

import com.zenrivio.dsf.scan.impl.FileScanObj;
import com.zenrivio.sdk.vsm.scan.VSMFileScanObj;

/**
 * The SDK view of an engine {@link FileScanObj}; every getter reads the wrapped object.
 */
public final class VSMFileScanObjImpl extends VSMFileScanObj {

    private final FileScanObj mScanObj;

    public VSMFileScanObjImpl(FileScanObj scanObj) {
        super();
        mScanObj = scanObj;
    }

    @Override
    public byte[] getData() {
        return mScanObj.getData();
    }

    @Override
    public String getURI() {
        return mScanObj.getURI();
    }

    @Override
    public String getID() {
        return mScanObj.getID();
    }

    @Override
    public String getDisplayName() {
        return mScanObj.getDisplayName();
    }
}
