/*
 * Exposes an engine Threat through the SDK VSMThreat and Parcelable contracts. Plain values pass
 * straight through. The SDK type comes from a switch, and the risk level is derived from that
 * mapped type, not from the engine's risk text. Parceling writes only the engine threat, and
 * CREATOR wraps the Threat it reads back, so writing and reading must keep the same format.
 */
package com.zenrivio.vsm.impl.scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.sdk.convert.ThreatConverter;
import com.zenrivio.sdk.threatadapter.ThreatTypeConverter;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMThreat;

/**
 * The SDK view of an engine threat: every getter reads the wrapped {@link Threat}, converting the
 * engine's type, category, content type and URI scheme to the SDK ones. Two wrappers are equal
 * when their engine threats are.
 */
public final class VSMThreatImpl implements VSMThreat {

    /**
     * The only state. Equality, hashing, parceling and every getter go through this engine threat.
     */
    private final Threat mThreat;

    public VSMThreatImpl(Threat threat) {
        mThreat = threat;
    }

    /**
     * The wrapped engine threat, for handing back to the engine.
     */
    public Threat getThreat() {
        return mThreat;
    }

    @Override
    public TYPE getType() {
        // Each listed engine type maps to its SDK counterpart, and Other becomes UNCLASSIFIED. Any
        // engine type not listed falls to MALWARE. A null engine type throws when the switch runs.
        switch (mThreat.getType()) {
            case Ransomware:
                return TYPE.RANSOMWARE;
            case Exploit:
                return TYPE.EXPLOIT;
            case Phishing:
                return TYPE.PHISHING;
            case Trojan:
                return TYPE.TROJAN;
            case Virus:
                return TYPE.VIRUS;
            case PUP_SPYWARE:
                return TYPE.PUP_SPYWARE;
            case PUP_ADWARE:
                return TYPE.PUP_ADWARE;
            case PUP:
                return TYPE.PUP;
            case Spam:
                return TYPE.SPAM;
            case Suspicious:
                return TYPE.SUSPICIOUS;
            case Other:
                return TYPE.UNCLASSIFIED;
            default:
                return TYPE.MALWARE;
        }
    }

    @Override
    public int getWeight() {
        return mThreat.getWeight();
    }

    @Override
    public String getRisk() {
        return mThreat.getRisk();
    }

    /**
     * PUP-like and suspicious types are a medium risk, every other type a high one.
     */
    @Override
    public RISK getRiskLevel() {
        // Traced: an engine Other threat maps to UNCLASSIFIED, which is not in the medium list, so
        // it reads HIGH. An engine Spam threat likewise reads HIGH. LOW is never returned.
        switch (getType()) {
            case PUP:
            case PUP_ADWARE:
            case PUP_SPYWARE:
            case SUSPICIOUS:
                return RISK.MEDIUM;
            default:
                return RISK.HIGH;
        }
    }

    @Override
    public Category getCategory() {
        return ThreatConverter.toVsmCategory(mThreat.getCategory());
    }

    @Override
    public String getName() {
        return mThreat.getName();
    }

    @Override
    public String getVariant() {
        return mThreat.getVariant();
    }

    @Override
    public String getInfectedObjUri() {
        return ThreatTypeConverter.toVsmUri(mThreat.getInfectedObjUri());
    }

    @Override
    public String getElementName() {
        return mThreat.getElementName();
    }

    @Override
    public String getInfectedObjID() {
        return mThreat.getInfectedObjID();
    }

    @Override
    public String getInfectedObjName() {
        return mThreat.getInfectedObjName();
    }

    @Override
    public VSMContentType getInfectedObjType() {
        return ThreatConverter.toVsmContentType(mThreat.getInfectedObjType());
    }

    @Override
    public String getShortDescription() {
        return mThreat.getShortDescription();
    }

    @Override
    public String getDescription() {
        return mThreat.getDescription();
    }

    @Override
    public Object getMeta(String key) {
        return mThreat.getMeta(key);
    }

    /**
     * The engine keeps meta values as text, so the value is stored as its string form.
     */
    @Override
    public void putMeta(String key, Object value) {
        mThreat.putMeta(key, value != null ? value.toString() : null);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode both rest on the engine threat, so two wrappers around equal
        // threats count as one key in hashed collections.
        return obj instanceof VSMThreatImpl && mThreat.equals(((VSMThreatImpl) obj).mThreat);
    }

    @Override
    public int hashCode() {
        return mThreat.hashCode();
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Nothing of the wrapper is written. The parcel holds exactly the engine threat's own
        // layout, which createFromParcel reads back.
        mThreat.writeToParcel(out, flags);
    }

    public static final Parcelable.Creator<VSMThreatImpl> CREATOR = new Parcelable.Creator<VSMThreatImpl>() {
        @Override
        public VSMThreatImpl createFromParcel(Parcel in) {
            // Threat.CREATOR must do the reading so it consumes the same fields writeToParcel
            // wrote. The result is wrapped in a new instance.
            return new VSMThreatImpl(Threat.CREATOR.createFromParcel(in));
        }

        @Override
        public VSMThreatImpl[] newArray(int size) {
            // Slots start out null, and the Parcel fills them.
            return new VSMThreatImpl[size];
        }
    };
}
