package com.zenrivio.sdk.scanwrap;

import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.sdk.vsm.Threat;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringHashes;

/**
 * Threat definition
 */
public final class SdkThreatImpl implements Threat {

    private int type;
    private int riskLevel;
    private String name;
    private String variant;
    private HashMap infoMap;

	/**
	 * Gets name of the threat
	 * 
	 * @return Name of the threat
	 */
	@Override
	public String getName() {
	    return name;
	}

	/**
	 * Gets risk level of the threat
	 * 
	 * @return Risk level of the threat
	 */
	@Override
	public int getRiskLevel() {
	    return riskLevel;
	}

	/**
	 * Gets type of the threat
	 * 
	 * @return Type of the threat
	 */
	@Override
	public int getType() {
	    return type;
	}

	/**
	 * Gets variant of the threat
	 * 
	 * @return Variant of the threat
	 */
	@Override
	public String getVariant() {
	    return variant;
	}

	private static final String TAG = "SDKThreatImpl";
	

	public SdkThreatImpl(com.zenrivio.dsf.scan.core.Threat ti) {
		// Threat types not listed in the switch keep type 0 and risk 0. Risk levels assigned here:
		// 0 for malware-like types, 1 for PUP and suspicious, 2 for Other.
		type = 0;
		riskLevel = 0;
		switch (ti.getType()) {
		case Malware:
			type = 1;
			riskLevel = 0;
			break;
		case Spam:
			type = 2;
			riskLevel = 0;
			break;
		case PUP:
			type = 3;
			riskLevel = 1;
			break;
		case Other:
			type = 9999;
			riskLevel = 2;
			break;
		case Suspicious:
			type = 8;
			riskLevel = 1;
			break;
		case Phishing:
			type = 4;
			riskLevel = 0;
			break;
		case Virus:
			type = 5;
			riskLevel = 0;
			break;
		case Trojan:
			type = 6;
			riskLevel = 0;
			break;
		case Exploit:
			type = 7;
			riskLevel = 0;
			break;
		case Ransomware:
			type = 10;
			riskLevel = 0;
			break;
		case PUP_ADWARE:
		    type = 11;
		    riskLevel = 1;
		    break;
		case PUP_SPYWARE:
		    type = 12;
		    riskLevel = 1;
		    break;
		}
		
		name = ti.getName();
		variant = ti.getVariant();
		
		final String JSON = ti.getMeta("ThreatMeta.MCResponseJSON");
		McLog.INSTANCE.d(TAG, StringHashes.concat("Threat response JSON:", JSON));

		infoMap = new HashMap(2);
		// Exactly one of filepath, name or msg_id is stored, chosen by the infected object's
		// content type; other types store none of them.
		if (ContentType.FILE.getTypeString().equals(ti.getInfectedObjType())) {
			infoMap.put("filepath", ti.getInfectedObjID());
		}else if (ContentType.APP.getTypeString().equals(ti.getInfectedObjType())) {
			infoMap.put("name", ti.getInfectedObjID());
		}else if (ContentType.SMS.getTypeString().equals(ti.getInfectedObjType()) ||
				ContentType.MMS.getTypeString().equals(ti.getInfectedObjType())) {
			infoMap.put("msg_id", ti.getInfectedObjID());	
		}

 		final String appHash = ti.getMeta("ThreatMeta.MCAppHash");
 		McLog.INSTANCE.d(TAG, StringHashes.concat("Threat appHash:", appHash));
		
		// A non-empty app hash is taken as is, and the response JSON is then not parsed at all, so
		// its package name is never read.
		if (!TextUtils.isEmpty(appHash)) {
			infoMap.put("hash", appHash);
			return;
		} else if (!TextUtils.isEmpty(JSON)) {
			try {
				JSONObject jsonObj = new JSONObject(JSON);
				JSONObject appObj = jsonObj.optJSONObject("app");
				if (appObj != null) {
					String pkgName = appObj.optString("name");
					String apkHash = appObj.optString("hash");
					if (!TextUtils.isEmpty(pkgName)) {
						// A package name taken from the JSON overwrites the name set from the
						// infected object id.
						infoMap.put("name", pkgName);
					}
					if (!TextUtils.isEmpty(apkHash)) {
						infoMap.put("hash", apkHash);
						return;
					}
				}
			} catch (JSONException e) {
				McLog.INSTANCE.i(TAG, "Threat response JSON parse error:" + e);
			}
		}
	}

	/**
	 * Gets information regarding the threat
	 * 
	 * @param key
	 *            Key of the information
	 * @return Information on the key provided, NULL if the key does not exist
	 */
	public String getInfo(String key) {
		// Returns null for any key the constructor did not set.
		return infoMap != null ? (String) infoMap.get(key) : null;
	}

}
