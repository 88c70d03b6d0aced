package com.zenrivio.sdk.convert;

import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.InfectedObj;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.vsm.impl.scan.VSMThreatImpl;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * This abstract class converts content types, categories and threats of the core
 * scan library to the corresponding types of this SDK.
 */
public abstract class ThreatConverter {

    /** 
     * Call this method to convert a core content type string to the corresponding
     * VSMContentType.
     *
     * @param type This is a content type string of the core library
     * @return The matching VSMContentType, or null if none matches
     */
    public static VSMContentType toVsmContentType(String type) {
        // Matching is case-insensitive; a null or unknown type string matches nothing and yields
        // null.
        VSMContentType rst = null;
        if (ContentType.APP.getTypeString().equalsIgnoreCase(type)) {
            rst =  VSMContentType.APP;
        } else if (ContentType.FILE.getTypeString().equalsIgnoreCase(type)) {
            rst =  VSMContentType.FILE;
        } else if (ContentType.SMS.getTypeString().equalsIgnoreCase(type)) {
            rst =  VSMContentType.SMS;
        } else if (ContentType.MMS.getTypeString().equalsIgnoreCase(type)) {
            rst =  VSMContentType.MMS;
        } else if (ContentType.DATA.getTypeString().equalsIgnoreCase(type)) {
            rst =  VSMContentType.DATA;
        }
        return rst;
    }

    /**
     * Only PUP and Malware have their own mapping; every other core category becomes GENERIC. A
     * null category throws from the switch.
     */
    public static VSMThreat.Category toVsmCategory(Threat.Category category) {
        switch (category) {
        case PUP:
            return VSMThreat.Category.PUP;
        case Malware:
            return VSMThreat.Category.MALWARE;
        default:
            return VSMThreat.Category.GENERIC;
        }
    }
    
    /**
     * Prefers the hash stored in the threat's meta; only when that is null or empty does it read
     * "app.hash" from the cloud response JSON. Returns null or empty when neither source has a
     * value.
     */
    private static String getAppHash(Threat threat) {
        String hash = threat.getMeta("ThreatMeta.MCAppHash");
        if (TextUtils.isEmpty(hash)) {
            // Fall back to the hash in the cloud response
            String app_json = threat.getMeta("ThreatMeta.MCResponseJSON");
            if (!TextUtils.isEmpty(app_json)) {
                try {
                    JSONObject jObj = new JSONObject(app_json);
                    JSONObject app = jObj.optJSONObject("app");
                    if (app != null) {
                        String appHash = app.optString("hash");
                        if (!TextUtils.isEmpty(appHash)) {
                            hash = appHash;
                        }
                    }
                } catch (JSONException e) {
                    McLog.INSTANCE.i("CoreToVsmWrapper", "Threat response JSON parse error:" + e);
                }
            }
        }
        return hash;
    }
    /** 
     * Call this method to convert core threat(s) to corresponding threat(s) of this SDK.
     *
     * @param threats This is a collection of core threats to be converted
     * @param infectObj The infected object the threats belong to, may be null
     * @return An array of threats of this SDK, or null if there are no threats
     */
    public static VSMThreat[] toVsmThreats(Threat[] threats, InfectedObj infectObj) {
        // Both null and an empty array give null, never a zero-length array.
        if (threats == null || threats.length == 0) {
            return null;
        }
        
        Integer fail_code = null;
        if (infectObj != null) {
            // The cloud fail code is read once per infected object and copied onto every converted
            // threat. The cast fails if the token holds a non-Integer.
            fail_code = (Integer)(infectObj.getScanObj().getToken("CloudAppScanner.FailCode"));
        }

        VSMThreat[] results = new VSMThreat[threats.length]; 
        for (int i = 0; i < threats.length; i++) {
            results[i] = new VSMThreatImpl(threats[i]);
            if (fail_code != null) {
                results[i].putMeta("com.zenrivio.vsm.cloud.scan.error.code", fail_code);
            }
            String hash = getAppHash(threats[i]);
            // The "hash" meta is always written, even when its value is null or empty.
            results[i].putMeta("hash", hash);
        }
        return results;
    }
}
