/*
 * Lets SDK code read an engine data scan object as a plain VSMScanObj. The constructor keeps the
 * engine object, and each getter returns what that object gives, unchanged.
 */
package com.zenrivio.vsm.impl.scan;

import com.zenrivio.dsf.scan.impl.DataScanObj;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;

/**
 * The SDK view of an engine {@link DataScanObj}; every getter reads the wrapped object.
 */
public final class VSMDataScanObjImpl extends VSMScanObj {

    private final DataScanObj mScanObj;

    public VSMDataScanObjImpl(DataScanObj scanObj) {
        // Unlike the other scan-object wrappers, which call a no-argument super constructor, this
        // one hands DATA to the general base as its content type.
        super(VSMContentType.DATA);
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
