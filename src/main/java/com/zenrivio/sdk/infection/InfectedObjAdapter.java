/*
 * Presents a core scan infection record through the VSM infected-object interface. The scan object
 * is converted once, when the adapter is built, but threats are converted again on each request.
 * The wrapped record stays reachable so that scan policies can unwrap a VSM result.
 */
package com.zenrivio.sdk.infection;

import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.sdk.convert.ThreatConverter;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj;
import com.zenrivio.sdk.vsm.scan.VSMScanObj;
import com.zenrivio.sdk.vsm.scan.VSMThreat;

public final class InfectedObjAdapter implements VSMInfectedObj {
    private final InfectedObj infectedObj;
    private VSMScanObj scanObj;

    public InfectedObjAdapter(InfectedObj infectedObj) {
        this.infectedObj = infectedObj;
        // Converted eagerly; this is null when the record's content type has no VSM wrapper.
        this.scanObj = ScanObjAdapter.toVsmScanObj(infectedObj.getScanObj());
    }

    public final InfectedObj getInfectedObj(){
        return infectedObj;
    }

    @Override
    public VSMContentType getContentType() {
        return scanObj.getContentType();
    }

    @Override
    public VSMScanObj getScanObj() {
        return scanObj;
    }

    @Override
    public VSMThreat[] getThreats() {
        return ThreatConverter.toVsmThreats(infectedObj.getThreats(), infectedObj);
    }

    @Override
    public int getWeight() {
        return infectedObj.getWeight();
    }
}
