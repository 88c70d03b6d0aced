/*
 * Lets SDK code read an engine SMS message scan object through the SDK's SMS type. The engine
 * object is the only state, and every getter forwards to it, so changes to the engine object show
 * through at once.
 */
package com.zenrivio.vsm.impl.scan;

import com.zenrivio.dsf.scan.impl.SmsMessageScanObj;
import com.zenrivio.sdk.vsm.scan.VSMSmsMsgScanObj;

/**
 * The SDK view of an engine {@link SmsMessageScanObj}; every getter reads the wrapped object.
 */
public final class VSMSmsMsgScanObjImpl extends VSMSmsMsgScanObj {

    private final SmsMessageScanObj mScanObj;

    public VSMSmsMsgScanObjImpl(SmsMessageScanObj scanObj) {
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
