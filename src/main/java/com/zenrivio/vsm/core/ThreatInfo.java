/*
 * Adapts a threat reported by the scan SDK (VSMThreat) into this module's Threat type. All the
 * work happens once, in the constructor: it copies the identifying strings and the weight as they
 * are, maps the SDK's category and infected-object type onto this module's enums, and turns the
 * SDK threat type into an integer type code paired with a risk level. It keeps at most one
 * metadata entry. Every getter afterwards returns a stored field, so an instance never changes
 * after construction.
 */
package com.zenrivio.vsm.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.security.vsm.Threat;

import java.util.HashMap;

public class ThreatInfo implements Threat {
    private final String name;
    private final String variant;
    private final int type;
    private final int weight;
    private final String elementName;
    private final String infectedObjId;
    private final String infectedObjName;
    private final ContentType infectedObjType;
    private final String infectedObjUri;
    /**
     * Filled only in the constructor and only under "hash", so getMeta and getMetaValue return
     * null for every other key.
     */
    private final HashMap metadata = new HashMap();
    private final int riskLevel;
    private final Category category;

    public ThreatInfo(VSMThreat vsmThreat) {
        this.name = vsmThreat.getName();
        this.variant = vsmThreat.getVariant();
        this.infectedObjId = vsmThreat.getInfectedObjID();
        this.infectedObjUri = vsmThreat.getInfectedObjUri();
        this.weight = vsmThreat.getWeight();
        this.elementName = vsmThreat.getElementName();
        this.infectedObjName = vsmThreat.getInfectedObjName();
        // PUP and GENERIC map by name; every other SDK category, including any added later, falls
        // through to MALWARE.
        switch (vsmThreat.getCategory()) {
            case PUP:
                this.category = Category.PUP;
                break;
            case GENERIC:
                this.category = Category.GENERIC;
                break;
            default:
                this.category = Category.MALWARE;
                break;
        }
        // APP, MMS, SMS, DATA map by name; any other object type is reported as FILE.
        switch (vsmThreat.getInfectedObjType()) {
            case APP:
                this.infectedObjType = ContentType.APP;
                break;
            case MMS:
                this.infectedObjType = ContentType.MMS;
                break;
            case SMS:
                this.infectedObjType = ContentType.SMS;
                break;
            case DATA:
                this.infectedObjType = ContentType.DATA;
                break;
            default:
                this.infectedObjType = ContentType.FILE;
                break;
        }
        // Each branch sets the type code and the risk level together, so both final fields are
        // assigned on every path. Codes do not follow case order (VIRUS is 5, TROJAN is 6). Risk 0
        // goes to spam, phishing, trojan, virus, exploit, ransomware and malware, and risk 1 to
        // PUP, suspicious, adware and spyware. For example, PUP_SPYWARE gives type 12 and risk 1.
        switch (vsmThreat.getType()) {
            case SPAM:
                this.type = 2;
                this.riskLevel = 0;
                break;
            case PUP:
                this.type = 3;
                this.riskLevel = 1;
                break;
            case PHISHING:
                this.type = 4;
                this.riskLevel = 0;
                break;
            case TROJAN:
                this.type = 6;
                this.riskLevel = 0;
                break;
            case VIRUS:
                this.type = 5;
                this.riskLevel = 0;
                break;
            case EXPLOIT:
                this.type = 7;
                this.riskLevel = 0;
                break;
            case SUSPICIOUS:
                this.type = 8;
                this.riskLevel = 1;
                break;
            case PUP_ADWARE:
                this.type = 11;
                this.riskLevel = 1;
                break;
            case PUP_SPYWARE:
                this.type = 12;
                this.riskLevel = 1;
                break;
            case RANSOMWARE:
                this.type = 10;
                this.riskLevel = 0;
                break;
            case MALWARE:
                this.type = 1;
                this.riskLevel = 0;
                break;
            default:
                // An unrecognized SDK type gets code 9999 and risk 2, the only path that yields
                // risk 2.
                this.type = 9999;
                this.riskLevel = 2;
                break;
        }
        // The cast throws ClassCastException if the SDK stores a non-String under "hash".
        String hashVal = (String) vsmThreat.getMeta("hash");
        // TextUtils.isEmpty covers both null and "", so a missing or empty hash leaves the map
        // empty instead of storing a blank value.
        if (!TextUtils.isEmpty(hashVal))
            metadata.put("hash", hashVal);
    }

    /**
     * Same lookup as getMeta, but typed as String for callers that need no cast.
     */
    public final String getMetaValue(String key) {
        return (String) metadata.get(key);
    }

    @Override
    @NonNull
    public Category getCategory() {
        return this.category;
    }

    @Override
    @NonNull
    public String getElementName() {
        return this.elementName;
    }

    @Override
    @NonNull
    public String getInfectedObjId() {
        return this.infectedObjId;
    }

    @Override
    @NonNull
    public String getInfectedObjName() {
        return this.infectedObjName;
    }

    @Override
    @NonNull
    public ContentType getInfectedObjType() {
        return this.infectedObjType;
    }

    @Override
    @NonNull
    public String getInfectedObjUri() {
        return this.infectedObjUri;
    }

    @Override
    public Object getMeta(String key) {
        return (String) metadata.get(key);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getRiskLevel() {
        // Always 0, 1 or 2, as chosen by the type switch in the constructor.
        return this.riskLevel;
    }

    @Override
    public int getType() {
        // One of the codes assigned in the constructor's type switch, or 9999 for an unrecognized
        // SDK type.
        return this.type;
    }

    @Override
    public String getVariant() {
        return this.variant;
    }

    @Override
    public int getWeight() {
        return this.weight;
    }
}
