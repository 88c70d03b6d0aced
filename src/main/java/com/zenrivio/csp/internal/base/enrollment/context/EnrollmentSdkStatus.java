/*
 * Holds the app and feature status strings and serializes them as a two-key JSON object.
 */
package com.zenrivio.csp.internal.base.enrollment.context;

import org.json.JSONObject;

final class EnrollmentSdkStatus {

	private String appStatus;
	
	private String featureStatus;
	
	public final void setAppStatus(String appStatus) {
		this.appStatus = appStatus;
	}

	public final void setFeatureStatus(String featureStatus) {
		this.featureStatus = featureStatus;
	}

	/**
	 * Both keys are always written, and a null status becomes "". For example, only appStatus "on"
	 * gives {"app_status":"on","feature_status":""}.
	 */
	public final JSONObject toJson() {
		JSONObject jobj = new JSONObject();
		try {
			String val = appStatus;
			if (val == null) val = "";
			jobj.put("app_status", val);

			val = featureStatus;
			if (val == null) val = "";
			jobj.put("feature_status", val);
		} catch (Exception e) {
		}
		return jobj;				
	}

}
