/*
 * Converts a core scan object into the VSM scan-object wrapper that matches its content type, then
 * copies selected scanner tokens into the wrapper's metadata. Both the infection adapter and the
 * scan policies call it, so the metadata keys set here are what VSM-side strategies and policies
 * see.
 */
package com.zenrivio.sdk.infection;

import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.impl.AppScanObj;
import com.zenrivio.dsf.scan.impl.DataScanObj;
import com.zenrivio.dsf.scan.impl.FileScanObj;
import com.zenrivio.dsf.scan.impl.MmsMessageScanObj;
import com.zenrivio.dsf.scan.impl.SmsMessageScanObj;
import com.zenrivio.sdk.convert.ThreatConverter;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;
import com.zenrivio.vsm.impl.scan.VSMAppScanObjImpl;
import com.zenrivio.vsm.impl.scan.VSMDataScanObjImpl;
import com.zenrivio.vsm.impl.scan.VSMFileScanObjImpl;
import com.zenrivio.vsm.impl.scan.VSMMmsMsgScanObjImpl;
import com.zenrivio.vsm.impl.scan.VSMSmsMsgScanObjImpl;

public abstract class ScanObjAdapter {
    public static VSMScanObj toVsmScanObj(ScanObj scanObj) {
        if (scanObj == null) return null;
        VSMScanObj vsmScanObj = null;
        // A null mapping, or a type outside the five cases, leaves the result null, and then no
        // metadata is written.
        VSMContentType contentType = ThreatConverter.toVsmContentType(scanObj.getContentType());
        if (contentType != null) {
            switch (contentType) {
                case FILE:
                    // Each cast assumes the concrete class matches the reported content type; a
                    // mismatch throws ClassCastException.
                    vsmScanObj = new VSMFileScanObjImpl((FileScanObj) scanObj);
                    break;

                case APP:
                    vsmScanObj = new VSMAppScanObjImpl((AppScanObj) scanObj);
                    break;

                case DATA:
                    vsmScanObj = new VSMDataScanObjImpl((DataScanObj) scanObj);
                    break;

                case MMS:
                    vsmScanObj = new VSMMmsMsgScanObjImpl((MmsMessageScanObj) scanObj);
                    break;

                case SMS:
                    vsmScanObj = new VSMSmsMsgScanObjImpl((SmsMessageScanObj) scanObj);
                    break;

                default:
                    break;
            }
        }

        if (null != vsmScanObj) {
            Integer failCode = (Integer) scanObj.getToken("CloudAppScanner.FailCode");
            Boolean cloudAppScannerUnknown = (Boolean) scanObj.getToken("CloudAppScanner.Unknown");
            Boolean mcsObjScannerUnknown = (Boolean) scanObj.getToken("McsObjectScanner.Unknown");
            // The object counts as unknown if either the cloud app scanner or the object scanner
            // set its Unknown token to true, and a missing token counts as false. For example,
            // tokens null and TRUE give true.
            boolean isUnknown = (null != cloudAppScannerUnknown && cloudAppScannerUnknown) || (null != mcsObjScannerUnknown && mcsObjScannerUnknown) ? true : false;
            String appHash = (String) scanObj.getToken("McsObjectScanner.MCAppHash");
            // Fail code and app hash are written only when their tokens exist, while the unknown
            // flag is written every time, as 1 or 0.
            if (null != failCode) {
                vsmScanObj.putMeta("vsm.object.cloud.scan.error.code", failCode);
            }

            if (null != appHash) {
                vsmScanObj.putMeta("vsm.app.apphash", appHash);
            }

            vsmScanObj.putMeta("vsm.object.unknown", isUnknown ? 1 : 0);
        }

        return vsmScanObj;
    }
}
