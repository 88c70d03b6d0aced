/*
 * Scan policy for file objects. It runs the base strategy-driven scanning and, when a VSM policy
 * is given, lets that policy choose the final infection for file objects after the base
 * resolution.
 */
package com.zenrivio.sdk.policy;

import android.content.Context;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.sdk.infection.InfectedObjAdapter;
import com.zenrivio.sdk.vsm.scan.VSMScanPolicy;
import com.zenrivio.sdk.vsm.scan.VSMScanStrategy;

public final class FileScanPolicy extends BaseScanPolicy {
    private Context context;
    private VSMScanPolicy policy;

    public FileScanPolicy(Context ctx, VSMScanStrategy scanStrategy, VSMScanPolicy scanPolicy) {
        this.context = ctx.getApplicationContext();
        // A null strategy makes scanning fall back to the default core policy.
        this.setStrategy(scanStrategy);
        this.policy = scanPolicy;
    }

    @Override
    public String getSupportedContentType() {
        return ContentType.FILE.getTypeString();
    }

    @Override
    public InfectedObj resolveInfection(InfectedObj treatInfectedObj, InfectedObj signatureInfectedObj) {
        InfectedObj retObj = super.resolveInfection(treatInfectedObj, signatureInfectedObj);
        if(this.policy == null) {
            return retObj;
        } else if (retObj != null && retObj.getContentType().equals(ContentType.FILE.getTypeString())) {
            InfectedObjAdapter cObj = new InfectedObjAdapter(retObj);
            InfectedObjAdapter tObj = null;
            if (treatInfectedObj != null) {
                tObj = new InfectedObjAdapter(treatInfectedObj);
            }

            InfectedObjAdapter sObj = null;
            if (signatureInfectedObj != null) {
                sObj = new InfectedObjAdapter(signatureInfectedObj);
            }

            // The current, treatment and signature records are each wrapped, and absent ones stay
            // null. The policy's answer must be an InfectedObjAdapter or null, and null reports no
            // infection.
            InfectedObjAdapter rObj = (InfectedObjAdapter)this.policy.resolveInfection(cObj, tObj, sObj);
            return rObj != null?rObj.getInfectedObj():null;
        } else {
            return retObj;
        }
    }
}
