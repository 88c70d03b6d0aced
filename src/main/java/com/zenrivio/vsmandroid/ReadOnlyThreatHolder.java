package com.zenrivio.vsmandroid;

import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.utils.RuntimeRepository;

/**
 * Carries a threat to the read-only guide screen: the holder is kept in the process's public
 * RuntimeRepository and only its stub travels in the intent.
 */
public final class ReadOnlyThreatHolder {

    private final Threat threat;

    public ReadOnlyThreatHolder(Threat threat) {
        this.threat = threat;
    }

    public Threat getThreat() {
        return threat;
    }

    public RuntimeRepository.Stub toStub() {
        return RuntimeRepository.getPublicRepository().add(this);
    }

    /** The holder the stub stands for, or null once it is gone from the repository. */
    public static ReadOnlyThreatHolder fromStub(RuntimeRepository.Stub stub) {
        return RuntimeRepository.getPublicRepository().get(stub, ReadOnlyThreatHolder.class);
    }
}
