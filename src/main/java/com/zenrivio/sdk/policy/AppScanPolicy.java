/*
 * Scan policy for installed apps that adds two steps to the shared base policy. When the cave
 * scanner is enabled, it pushes cave settings from the VSM property store. After the base
 * infection resolution, an optional VSM policy may choose the final infection for app objects.
 */
package com.zenrivio.sdk.policy;

import android.content.Context;

import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.impl.McsObjectScanner;
import com.zenrivio.sdk.infection.InfectedObjAdapter;
import com.zenrivio.sdk.vsm.scan.VSMScanPolicy;
import com.zenrivio.sdk.vsm.scan.VSMScanStrategy;
import com.zenrivio.vsm.impl.VsmPropertyStore;

public final class AppScanPolicy extends BaseScanPolicy {
    private Context context;
    private VSMScanPolicy policy;

    public AppScanPolicy(Context ctx, VSMScanStrategy scanStrategy, VSMScanPolicy scanPolicy) {
        this.context = ctx.getApplicationContext();
        this.setStrategy(scanStrategy);
        this.policy = scanPolicy;
    }

    @Override
    public void setCaveScanner(McsObjectScanner mcsObjectScanner, boolean set) {
        super.setCaveScanner(mcsObjectScanner, set);
        // Settings are pushed only when enabling; disabling just toggles the scanner through the
        // base method.
        if(set) {
            VsmPropertyStore store = VsmPropertyStore.getInstance(this.context);
            boolean forceCA = store.getBoolean("vsm.ca.force.use", false);
            boolean canCA = store.getBoolean("vsm.ca.can.use", false);
            int optimization = store.getInt("vsm.ca.lupopt", -1);
            // The flags become 1 or 0. With no stored values the scanner gets 0, 0 and -1.
            mcsObjectScanner.setCaveProperties(forceCA ? 1 : 0, canCA ? 1 : 0, optimization);
        }
    }

    @Override
    public String getSupportedContentType() {
        return ContentType.APP.getTypeString();
    }

    @Override
    public InfectedObj resolveInfection(InfectedObj treatInfectedObj, InfectedObj signatureInfectedObj) {
        InfectedObj infectedObj = super.resolveInfection(treatInfectedObj, signatureInfectedObj);
        if(this.policy == null) {
            return infectedObj;
        } else if (infectedObj != null && infectedObj.getContentType().equals(ContentType.APP.getTypeString())) {
            InfectedObjAdapter cObj = new InfectedObjAdapter(infectedObj);
            InfectedObjAdapter tObj = null;
            if (treatInfectedObj != null) {
                tObj = new InfectedObjAdapter(treatInfectedObj);
            }

            InfectedObjAdapter sObj = null;
            if (signatureInfectedObj != null) {
                sObj = new InfectedObjAdapter(signatureInfectedObj);
            }

            // The VSM policy must return an InfectedObjAdapter or null, because the result is cast
            // back. Null means no infection is reported.
            InfectedObjAdapter rObj = (InfectedObjAdapter)this.policy.resolveInfection(cObj, tObj, sObj);
            return rObj != null?rObj.getInfectedObj():null;
        } else {
            return infectedObj;
        }
    }
}
