package com.zenrivio.sdk.vsm.threat;

import com.zenrivio.sdk.threatbuild.CoreThreatBuilder;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMThreat;

/**
 * This class implements a Factory pattern to get an instance of a VSMThreatBuilder implementation.
 *
 */
public class VSMThreatFactory {

    /**
     * The Method getVSMThreatBuilder gets a builder for a new {@link VSMThreat}.
     *
     * @param infectedByType Object Type for the Content that  has been infected.
     * @param type enum value for the  Virus type.
     * @return {@link VSMThreatBuilder}
     */
    public static VSMThreatBuilder getVSMThreatBuilder(VSMContentType infectedByType,
                                                       VSMThreat.TYPE type) {

        return new CoreThreatBuilder(infectedByType, type);
    }

    public static VSMThreatBuilder getVSMThreatBuilder(VSMThreat threat) {
        return new CoreThreatBuilder(threat);
    }
}
