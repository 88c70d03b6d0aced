package com.zenrivio.sdk.vsm.scan;

/**
 * A scanned object that is a multimedia message.
 */
public abstract class VSMMmsMsgScanObj extends VSMBaseMsgScanObj {
    public VSMMmsMsgScanObj() {
        super(VSMContentType.MMS);
    }
}
