/*
 * Builds the client section of an enrollment request as a flat JSON object. Each fixed field is
 * written under its own key, and any extras are merged in beside them.
 */
package com.zenrivio.csp.internal.base.enrollment.context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class EnrollmentClientInfo  {
	
	private String clientId;

	private String applicationId;
	
	private String sdkVersion;

	/**
	 * No setter assigns this field, so toJson always writes it as an empty string.
	 */
	private String additionalInfo;
	
	private String featureStatus;

	private HashMap<String,String>extras;

	public final void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public final void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public final void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}
	
	public final void setFeatureStatus(String set) {
		featureStatus = set;
	}


	public final void setExtras(HashMap<String,String> set) {
		extras= set;
		
	}

	/**
	 * A null field is written as "" rather than left out, so all five fixed keys are always
	 * present. Extras are put after them, so an extra named "client_id" replaces the fixed value.
	 * Any exception is swallowed, and the object built so far is returned.
	 */
	public final Object toJson() {
		JSONObject jobj = new JSONObject();
		try {
			String val = clientId;
			if (val == null) val = "";
			jobj.put("client_id", val);

			val = applicationId;
			if (val == null) val = "";
			jobj.put("application_id", val);
	
			val = sdkVersion;
			if (val == null) val = "";
			jobj.put("sdk_version", val);

			val = additionalInfo;
			if (val == null) val = "";
			jobj.put("additional_info", val);

			val = featureStatus;
			if (val == null) val = "";
			jobj.put("CSP_Feature_Status", val);

			HashMap<String,String> entries = extras;
			if (entries == null) entries = new HashMap<>();
			
			for (Map.Entry<String,String> entry: entries.entrySet()) {
				jobj.put(entry.getKey(), entry.getValue());
			}
			
		} catch (Exception ex) {
	
		}
		
		return jobj;
	}
}
