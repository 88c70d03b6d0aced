package com.zenrivio.sdk.vsm.threat;

import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMThreat;

/**
 * This abstract class provides an interface for setting the various fields applicable to the 'Virus'
 * Threat to the desired values. It is expected that the desired VSMThreat instances are to be
 * initialized through the Builder rather than　invoking the Constructors directly.</br>
 *</br>
 * This API loosely follows the Builder pattern:</br>
 * <ul>
 * <li> See Effective Java 2nd Edition: Item 2: Creating and destroying objects, Consider a
 * builder when faced with many constructor parameters</li>
 * </ul>
 *</br>
 */
public  abstract class VSMThreatBuilder {
    // Variables
	protected VSMThreat.TYPE mType;
    protected final VSMContentType mInfectedObjType;
    protected String mInfectedObjID;
	protected String mInfectedObjName;
    protected String mName;
    protected String mVariant;
    protected int mWeight;
    protected String mElementName;
    protected VSMThreat mVSMThreat = null;

    /**
     * Constructor.
     *
     * @param mType type of the Virus.
     * @param infectedObjType type of {@link com.zenrivio.sdk.vsm.scan.VSMContentType} infected.
     */
    public VSMThreatBuilder(VSMContentType infectedObjType, VSMThreat.TYPE mType) {
        this.mType = mType;
        this.mInfectedObjType = infectedObjType;
    }

    public VSMThreatBuilder(VSMThreat threat) {
        this(null, null);
        mVSMThreat = threat;
    }

    /**
     * The method returns VSMThreat instance that has been built with the
     * attributes set through the Builder</br>
     *
     * @return {@link VSMThreat}
     */
    public abstract VSMThreat build();

    /**
     * setInfectedObjID sets the unique string that would hold
     * the value for the Infected Object Id.
     *
     * @param infectedObjectID "Unique Identifier" for the Infected Object.
     * @return {@link VSMThreatBuilder} updated VSMThreatBuilder.
     */
    public VSMThreatBuilder setInfectedObjID(String infectedObjectID) {
        this.mInfectedObjID = infectedObjectID;
        return this;
    }

    /**
     * The Method setInfectedObjName sets the name of the Infected
     * object associated.
     *
     * @param infectedObjectName String value with the Infected object name.
     * @return {@link VSMThreatBuilder} updated VSMThreatBuilder.
     */
    public VSMThreatBuilder setInfectedObjName(String infectedObjectName) {
        this.mInfectedObjName = infectedObjectName;
        return this;
    }

    /**
     * The Method setThreatName sets the name of the threat.
     *
     * @param name String value with the {@link VSMThreat} name.
     * @return {@link VSMThreatBuilder} updated VSMThreatBuilder.
     */
    public VSMThreatBuilder setThreatName(String name) {
        this.mName = name;
        return this;
    }

    /**
     * The Method setThreatVariant sets the variant to the threat.
     *
     * @param variant String of the variant.
     * @return {@link VSMThreatBuilder} updated VSMThreatBuilder.
     */
    public VSMThreatBuilder setThreatVariant(String variant) {
        this.mVariant = variant;
        return this;
    }

    /**
     * The method setWeight sets the integer value with the weight of the Virus.
     *
     * @param weight: integer value with the weight of the Virus.
     * @return {@link VSMThreatBuilder} updated VSMThreatBuilder.
     */
    public VSMThreatBuilder setWeight(int weight) {
        this.mWeight = weight;
        return this;
    }

    /**
     * setElementName sets the name of the Infected object element.
     *
     * @param name name of the Infected object element
     * @return {@link VSMThreatBuilder} updated VSMThreatBuilder
     */
    public VSMThreatBuilder setElementName(String name) {
        this.mElementName = name;
        return this;
    }
}
