/*
 * Lets SDK code read an engine app scan object through the SDK's app type. The constructor stores
 * the engine object, and each overridden getter hands back what that object returns at call time,
 * with no conversion. Package name is the one value here beyond the data, URI, ID and display name
 * the other scan-object wrappers give.
 */
package com.zenrivio.vsm.impl.scan;

import com.zenrivio.dsf.scan.impl.AppScanObj;
import com.zenrivio.sdk.vsm.scan.VSMAppScanObj;

/**
 * The SDK view of an engine {@link AppScanObj}; every getter reads the wrapped object.
 */
public final class VSMAppScanObjImpl extends VSMAppScanObj {

    private final AppScanObj mScanObj;

    public VSMAppScanObjImpl(AppScanObj scanObj) {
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

    @Override
    public String getPkgName() {
        return mScanObj.getPkgName();
    }
}
