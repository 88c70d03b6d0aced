/*
 * Holds four optional string settings read from a JSON document and writes them back out as JSON.
 * Both loadFromJson overloads pass through loadValues, which reads retry_type, http_method,
 * randomize and extra_info through a fresh serializer. toJSON emits the same four keys. Parse and
 * extraction failures are logged, never thrown, so callers keep whatever fields were set before
 * the failure.
 */
package com.zenrivio.csp.internal.base.servicediscovery;

import com.google.android.gms.internal.mlkit_vision_text_common.a_2;
import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;

import org.json.JSONObject;

/*
* class to load additional parameters from json
*/
public class CspAdditionalParams {

	private static final String TAG = CspAdditionalParams.class.getSimpleName();
	private static final String RETRY_TYPE = "retry_type";
	private static final String HTTP_METHOD = "http_method";
	private static final String RANDOMIZATION_ENABLED = "randomize";
	private static final String EXTRA_INFO = "extra_info";
	
	private String retryType;
	private String httpMethod;
	private String doRandomize;
	private String extraInfo;

	/**
	 * The string is parsed first. If that throws, the raw input is logged and no field changes. On
	 * success, loadValues loads the parsed object into the same serializer again.
	 */
	public void loadFromJson(final String jsonInput) {
		CspJsonSerializer serializer = getCspJsonSerializer();
		try {
			serializer.loadJSON(jsonInput, false);
			loadValues(serializer.getJsonObject(), serializer);
		} catch (CspGeneralException e) {
			Tracer.e(TAG, "Exception in loading json : " + jsonInput);
		}
	}
	
	public void loadFromJson(final JSONObject jsonObj){
		loadValues(jsonObj, getCspJsonSerializer());
	}
	
	
	/**
	 * Fields are set in key order. An exception partway through keeps the values already assigned
	 * and leaves the later fields at their previous values.
	 */
	private void loadValues (final JSONObject jsonObj, CspJsonSerializer serializer){
		
		try {
			serializer.loadJSON(jsonObj);
			setRetryType(serializer.extractStringFromJSON(RETRY_TYPE));
			setHttpMethod(serializer.extractStringFromJSON(HTTP_METHOD));
			setDoRandomize(serializer.extractStringFromJSON(RANDOMIZATION_ENABLED));
			setExtraInfo(serializer.extractStringFromJSON(EXTRA_INFO));
		} catch (Exception e) {
			Tracer.e(TAG,"Exception in loadCspAdditionalParams :" +e.getMessage());
		}
	}

	public String getDoRandomize() {
		return doRandomize;
	}
	
	public String getExtraInfo() {
		return extraInfo;
	}

	public String getHttpMethod() {
		return httpMethod;
	}

	public void setDoRandomize(String doRandomize) {
		this.doRandomize = doRandomize;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
	}

	/**
	 * The getters return the raw fields, and JSONObject.put with a null value removes the key.
	 * Unset fields are therefore absent from the output rather than written as null.
	 */
	public JSONObject toJSON() {
		JSONObject json = getJsonObject();
		try {
			json.put(RETRY_TYPE, getRetryType());
			json.put(HTTP_METHOD, getHttpMethod());
			json.put(RANDOMIZATION_ENABLED, getDoRandomize());
			json.put(EXTRA_INFO, getExtraInfo());
		} catch (Exception e) {
			a_2.D(e, new StringBuilder("Exception in toJSON()"), TAG);
		}
		return json;
	}

	public String getRetryType() {
		return retryType;
	}

	public void setRetryType(String retryType) {
		this.retryType = retryType;
	}

	public CspJsonSerializer getCspJsonSerializer() {
		return new CspJsonSerializer();
	}

	public JSONObject getJsonObject() {
		return new JSONObject();
	}
}
