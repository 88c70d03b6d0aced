package com.zenrivio.sdk.vsm.scan;

/**
 * A scanned object that is a text message.
 */
public abstract class VSMSmsMsgScanObj extends VSMBaseMsgScanObj {
    public VSMSmsMsgScanObj() {
        super(VSMContentType.SMS);
    }
}
