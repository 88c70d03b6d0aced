/*
 * Builds SDK threats backed by core threats. It maps the SDK content type and threat type to core
 * values, creates a core Threat from positional fields, and wraps it. The fields come either from
 * an existing SDK threat or from values set on the builder.
 */
package com.zenrivio.sdk.threatbuild;

import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.sdk.devicescan.ScanRequestUtils;
import com.zenrivio.sdk.threatadapter.ThreatTypeConverter;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.sdk.vsm.threat.VSMThreatBuilder;
import com.zenrivio.vsm.impl.scan.VSMThreatImpl;

public final class CoreThreatBuilder extends VSMThreatBuilder {

    /**
     * Apart from the two type conversions, the arguments reach Threat.create unchanged and in
     * order, so each call site's argument order decides which SDK field fills which core slot.
     */
    private static VSMThreat createThreat(VSMContentType vsmContentType, String vsmUri, VSMThreat.TYPE vsmDetailType,
            String vsmDetailId, String vsmVariant, String vsmBizId, int vsmConfidence, String vsmPlatform, String vsmRemarks, String vsmEula, String vsmPrivacyUri) {
        String contentType = ThreatTypeConverter.toContentTypeString(vsmContentType);
        Threat.Type type = ScanRequestUtils.toThreatType(vsmDetailType);
        Threat threat = Threat.create(contentType, vsmUri, type, vsmDetailId, vsmVariant, vsmBizId, vsmConfidence,
                vsmPlatform, vsmRemarks, vsmEula, vsmPrivacyUri);
        return new VSMThreatImpl(threat);
    }

    public CoreThreatBuilder(VSMContentType contentType, VSMThreat.TYPE type) {
        super(contentType, type);
    }

    public CoreThreatBuilder(VSMThreat threat) {
        super(threat);
    }

    @Override
    public final VSMThreat build() {
        // When built from an existing threat, the name fills the detail-id slot, the weight fills
        // the confidence slot, and the last three getters fill the last three slots. A fresh build
        // leaves those three slots as empty strings.
        if (mVSMThreat != null) {
            return createThreat(mVSMThreat.getInfectedObjType(), mVSMThreat.getInfectedObjID(), mVSMThreat.getType(),
                    mVSMThreat.getName(), mVSMThreat.getVariant(), mVSMThreat.getElementName(), mVSMThreat.getWeight(),
                    mVSMThreat.getInfectedObjName(), mVSMThreat.getDescription(), mVSMThreat.getShortDescription(), mVSMThreat.getRisk());
        }
        return createThreat(mInfectedObjType, mInfectedObjID, mType, mName, mVariant, mElementName, mWeight,
                mInfectedObjName, "", "", "");
    }
}
