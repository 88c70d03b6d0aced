/*
 * Groups one privacy-policy section and one SDK-status section into a single JSON object under the
 * keys "PP" and "sdk".
 */
package com.zenrivio.csp.internal.base.enrollment.context;

import org.json.JSONObject;

final class EnrollmentPayload {

	private EnrollmentPrivacyPolicy pp;
	private EnrollmentSdkStatus sdk;
	
	public final void setPp(EnrollmentPrivacyPolicy pp) {
		this.pp = pp;
	}

	public final void setSdk(EnrollmentSdkStatus sdk) {
		this.sdk = sdk;
	}

	/**
	 * A missing part is replaced by a default and stored back, so an empty payload gives
	 * {"PP":{"key_types":{}},"sdk":{"app_status":"","feature_status":""}}.
	 */
	public final JSONObject toJson() {
		JSONObject jobj = new JSONObject();
		try {
			if (pp == null) pp = new EnrollmentPrivacyPolicy();
			jobj.put("PP", pp.toJson());
			
			if (sdk == null) sdk = new EnrollmentSdkStatus();
			jobj.put("sdk", sdk.toJson());
		} catch (Exception e) {
			
		}
		return jobj;
	}
}
