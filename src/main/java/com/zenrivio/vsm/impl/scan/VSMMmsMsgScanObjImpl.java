/*
 * Lets SDK code read an engine MMS message scan object through the SDK's MMS type. The wrapper
 * holds only the engine object, and its data, URI, ID and display name come straight from it on
 * each call, unconverted.
 */
package com.zenrivio.vsm.impl.scan;

import com.zenrivio.dsf.scan.impl.MmsMessageScanObj;
import com.zenrivio.sdk.vsm.scan.VSMMmsMsgScanObj;

/**
 * The SDK view of an engine {@link MmsMessageScanObj}; every getter reads the wrapped object.
 */
public final class VSMMmsMsgScanObjImpl extends VSMMmsMsgScanObj {

    private final MmsMessageScanObj mScanObj;

    public VSMMmsMsgScanObjImpl(MmsMessageScanObj scanObj) {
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
