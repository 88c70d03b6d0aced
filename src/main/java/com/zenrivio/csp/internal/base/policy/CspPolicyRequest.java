/*
 * Holds the parameters of a policy request: app id, affid, device type, OS version, location,
 * policy version and id, plus a map of extra parameters. loadJSON reads them from JSON text and
 * toJSON writes them back under the same keys. comparePolicyRequest checks two requests field by
 * field, and mergeParams fills this request's empty fields from another request. The database
 * creation time and device age are stored only through setters; neither loading, writing nor
 * comparing uses them.
 */
package com.zenrivio.csp.internal.base.policy;

import com.google.android.gms.internal.mlkit_vision_text_common.a_2;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CspPolicyRequest {
	private final static String TAG = CspPolicyRequest.class.getSimpleName();
	private static final String JSON_APP_ID = "app_id";
	private static final String JSON_AFFID = "affid";
	private static final String JSON_DEVICE_TYPE = "device_type";
	private static final String JSON_LOCATION= "location";
	private static final String JSON_DEVICE_OS = "device_os";
	private static final String JSON_ADDITIONAL_INFO = "additional_info";
	private final static String JSON_POLICY_VERSION = "policy_version";
	private final static String JSON_KEEP_OLD_POLICY = "keepoldpolicy";
	private final static String JSON_POLICY_ID = "policy_id";
	public final static String JSON_PP_VERSION     = "PP-Version";
	public final static String JSON_PP_PACKAGENAME = "PP-PackageName" ;
	public static final String  JSON_DB_CREATION_TIME = "db_creation_time";
	public static final String  JSON_AGE              = "age";

	private  String dbCreationTime;
	private String deviceType;
	private String appid;
	private String affid;
	private String locale;
	private String osVersion;
	private String policyVersion;
	private String policyId;
	private HashMap<String,String> additionalParams = null;
	private boolean keepOldPolicy;
	private String deviceAge;

	/**
	 * Eight fields are compared, using the StringUtils string and map checks. keepOldPolicy,
	 * dbCreationTime and deviceAge are ignored, so requests that differ only in those fields count
	 * as equal. A null request returns false.
	 */
	public boolean comparePolicyRequest(CspPolicyRequest request) {
		if (request == null) {
			return false;
		}
		if (StringUtils.areStringSame(request.getDeviceType(), this.deviceType) &&
			StringUtils.areStringSame(request.getAppid(), this.appid) &&
			StringUtils.areStringSame(request.getOsVersion(), this.osVersion) &&
			StringUtils.areStringSame(request.getLocale(), this.locale) &&
			StringUtils.areStringSame(request.getAffid(), this.affid) &&
			StringUtils.areStringSame(request.getPolicyVersion(), this.policyVersion) &&
			StringUtils.areStringSame(request.getPolicyId(), this.policyId) &&
			StringUtils.areMapsSame(request.getAdditionalParams(), this.additionalParams)
			) {
			return true;
		}
		return false;
	}

	public HashMap<String,String> getAdditionalParams() {
		return additionalParams;
	}
	public String getAffid() {
		return affid;
	}
	public String getAppid() {
		return appid;
	}
	public String getDbCreationTime() {
		return dbCreationTime;
	}
	public String getDeviceAge() {
		return deviceAge;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public String getLocale() {
		return locale;
	}
	public CspJsonSerializer getNewCspJsonSerializer()
	{
		return new CspJsonSerializer();
	}
	public String getOsVersion() {
		return osVersion;
	}
	public String getPolicyId() {
		return policyId;
	}
	public String getPolicyVersion() {
		return policyVersion;
	}
	public boolean isKeepOldPolicy() {
		return keepOldPolicy;
	}
	/**
	 * Null or empty text returns false and leaves every field unchanged. An exception part-way
	 * through returns false, but any fields already read keep their new values.
	 */
	public boolean loadJSON(String jsonString) {
		CspJsonSerializer jsonManager = getNewCspJsonSerializer();
		try
		{
			if(jsonString != null && !jsonString.isEmpty()) {
				jsonManager.loadJSON(jsonString,false);
				deviceType = jsonManager.extractStringFromJSON(JSON_DEVICE_TYPE);
				appid = jsonManager.extractStringFromJSON(JSON_APP_ID);
				osVersion = jsonManager.extractStringFromJSON(JSON_DEVICE_OS);
				locale = jsonManager.extractStringFromJSON(JSON_LOCATION);
				affid = jsonManager.extractStringFromJSON(JSON_AFFID);
				policyVersion =	jsonManager.extractStringFromJSON(JSON_POLICY_VERSION);
				policyId = jsonManager.extractStringFromJSON(JSON_POLICY_ID);
				additionalParams = jsonManager.extractHashmapFromJSON(JSON_ADDITIONAL_INFO,false);
				// Extra-parameter keys are lowercased after loading, so later map comparisons and
				// merges see lowercase keys.
				additionalParams = StringUtils.convertKeyToLowerCase(additionalParams);
				// keepOldPolicy is read here, but toJSON never writes it back.
				keepOldPolicy = jsonManager.extractIntOrBooleanFlagFromJSON(JSON_KEEP_OLD_POLICY, false, false, true);
				return true;
			}
		} catch(Exception ex) {
			a_2.D(ex, new StringBuilder("Exception in load :"), TAG);
		}
		return false;
	}

    /**
     * Returns the first argument whenever StringUtils.isValidString accepts it; otherwise returns
     * the second.
     */
    private String merge(String other, String selfStr)
    {
    	if(StringUtils.isValidString(other))
    		return other;
    	return selfStr;
    }
    /**
     * Each call passes this request's own value first, so a valid value already present is kept
     * and the other request only fills gaps. For example, a null locale here and "en" in request
     * gives "en", while "fr" here stays "fr".
     */
    public void mergeParams(CspPolicyRequest request) {
    	affid = merge(affid, request.affid);
    	deviceType = merge(deviceType, request.deviceType);
    	appid = merge(appid, request.appid);
    	osVersion = merge(osVersion, request.osVersion);
    	locale = merge(locale, request.locale);
    	policyVersion = merge(policyVersion, request.policyVersion);
    	policyId = merge(policyId, request.policyId);
    	additionalParams = StringUtils.mergeMap(additionalParams, request.additionalParams);
    }
	public void setAdditionalParams(HashMap<String, String> additionalParams) {
		this.additionalParams = additionalParams;
	}
	public void setAffid(String affid) {
		this.affid = affid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public void setDbCreationTime(String creationTime) {

		this.dbCreationTime = creationTime;
	}
	public void setDeviceAge(String deviceAge) {
		this.deviceAge= deviceAge;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType= deviceType;
	}
	public void setKeepOldPolicy(boolean keepOldPolicy) {
		this.keepOldPolicy = keepOldPolicy;
	}
	public void setLocale(String locale) {
		this.locale= locale;
	}
	public void setOsVersion(String osVersion) {
		this.osVersion= osVersion;
	}
	public void setPolicyId(String policyId) {
		this.policyId =policyId;
	}
	public void setPolicyVersion(String policyVersion) {
		this.policyVersion =policyVersion;
	}
	/**
	 * org.json drops a key when it is put with a null value, so null fields are absent from the
	 * output rather than written as JSON null. additional_info is added only when the map is
	 * non-null, and keepoldpolicy is never written. Returns null if building the object throws a
	 * JSONException.
	 */
	public String toJSON() {
		JSONObject policyRequestJsonObj = null;
		try
		{
			policyRequestJsonObj = new JSONObject();
			policyRequestJsonObj.put(JSON_DEVICE_TYPE, deviceType);
			policyRequestJsonObj.put(JSON_APP_ID, appid);
			policyRequestJsonObj.put(JSON_DEVICE_OS,osVersion);
			policyRequestJsonObj.put(JSON_LOCATION, locale);
			policyRequestJsonObj.put(JSON_AFFID, affid);
			policyRequestJsonObj.put(JSON_POLICY_VERSION,policyVersion);
			policyRequestJsonObj.put(JSON_POLICY_ID,policyId);

			if(additionalParams != null) {
				JSONObject jsonAdditionalParams = new JSONObject();
				for(String k: additionalParams.keySet()) {
					jsonAdditionalParams.put(k,additionalParams.get(k));
				}
				policyRequestJsonObj.put(JSON_ADDITIONAL_INFO,jsonAdditionalParams);
			}

		} catch (JSONException e) {
			return null;
		}

		return policyRequestJsonObj.toString();
	}
}
