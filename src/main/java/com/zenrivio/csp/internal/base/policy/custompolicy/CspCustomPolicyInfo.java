/*
 * Pairs an app id with a policy category and converts the pair to and from a JSON object with keys
 * appid and category.
 */
package com.zenrivio.csp.internal.base.policy.custompolicy;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;
import com.zenrivio.csp.internal.base.utils.CoreUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CspCustomPolicyInfo {
	private static final String JSON_APPLICATION_ID = "appid";
	private static final String JSON_CATEGORY = "category";

	private static final String TAG = "CspCustomPolicyInfo";

	private String appId;
	private String category;

	public String getAppId() {
		return appId;
	}

	public String getCategory() {
		return category;
	}

	public CspJsonSerializer getCspJsonSerializer() {
		return new CspJsonSerializer();
	}

	public JSONObject getJsonObject() {
		return new JSONObject();
	}

	/**
	 * Returns false when the app id fails CoreUtils.isAppIdValid or parsing throws. The app id is
	 * assigned before it is checked, so a rejected value stays in the field. Category is read
	 * without any check.
	 */
	public boolean loadFromJson(String json) {
		boolean retCode = true;

		try {

			CspJsonSerializer jsonSerializer = getCspJsonSerializer();
			jsonSerializer.loadJSON(json, false);

			// Extract the application Id
			appId = jsonSerializer.extractStringFromJSON(
					CspCustomPolicyInfo.JSON_APPLICATION_ID, true, false, false);
			if (!CoreUtils.isAppIdValid(appId)) {
				Tracer.e(TAG, "App Id length greater than 64 in load()");
				return false;
			}

			category = jsonSerializer.extractStringFromJSON(
					CspCustomPolicyInfo.JSON_CATEGORY, true, false, false);

		} catch (Exception e) {
			Tracer.e(TAG, "Exception in loadFromJson :" + e.getMessage());
			retCode = false;
		}
		return retCode;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * A null field leaves its key out, because JSONObject.put with a null value removes the key.
	 * On a put failure, the partly filled object is still returned.
	 */
	public JSONObject toJSON() {
		JSONObject jObject = getJsonObject();

		try {
			jObject.put(CspCustomPolicyInfo.JSON_APPLICATION_ID, appId);
			jObject.put(CspCustomPolicyInfo.JSON_CATEGORY, category);

		} catch (JSONException e) {
			Tracer.e(TAG, "Exception in toJSON " + e.getMessage());
		}

		return jObject;
	}
}
