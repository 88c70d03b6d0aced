/*
 * An abstract scan object that only passes its content type up to VSMScanObj.
 */
package com.zenrivio.sdk.vsm.scan;

public abstract class VSMBaseMsgScanObj extends VSMScanObj {
    public VSMBaseMsgScanObj(VSMContentType contentType) {
        super(contentType);
    }
}
