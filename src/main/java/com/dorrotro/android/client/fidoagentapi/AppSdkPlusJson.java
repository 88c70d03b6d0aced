/*
 * Collects the parts of one FIDO client request in package-visible fields and flattens them,
 * together with the shared AppSdkPlusConfig, into one JSON text in serialize(). Callers fill the
 * fields first and call serialize() last. The config is held by reference, so changes made to it
 * before serialize() show up in the output.
 */
package com.dorrotro.android.client.fidoagentapi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the FIDO client: the method to run, its arguments and the SDK configuration,
 * sent as JSON under the "fidoagentsdkparams" intent extra.
 */
class AppSdkPlusJson {
	private final AppSdkPlusConfig config;

	String method;
	HashMap<String, String> extras;
	SessionData sessionData;
	String appIDUrl;
	String transactionID;
	JSONObject jsonRegAuthrInfo;
	List<Extension> extensions;
	List<String> sessionKeys;

	AppSdkPlusJson(AppSdkPlusConfig config) {
		this.config = config;
	}

	/**
	 * A null config, extras, sessionData, extensions or sessionKeys is skipped. A null method,
	 * appIDUrl, transactionID or jsonRegAuthrInfo goes to JSONObject.put, which removes the name,
	 * so that key is absent from the text.
	 */
	String serialize() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("method", method);
		if (config != null) {
			json.put("regServerURL", config.regServerURL);
			json.put("authServerURL", config.authServerURL);
			// The adapter is written by its name(), so the receiving side sees that name rather
			// than the object.
			json.put("serverAdapter", config.serverAdapter == null ? null : config.serverAdapter.name());
			json.put("remote", config.remote);
			json.put("sendDiscoveryInfo", config.sendDiscoveryInfo);
		}
		if (extras != null) {
			json.put("extras", new JSONObject((Map<String, String>) extras));
		}
		if (sessionData != null) {
			json.put(FidoAgentApiMessage.SESSION_DATA, new JSONObject(sessionData.getMap()));
		}
		json.put("appIDUrl", appIDUrl);
		json.put("transactionID", transactionID);
		json.put("jsonRegAuthrInfo", jsonRegAuthrInfo);
		if (extensions != null) {
			JSONArray array = new JSONArray();
			// Each extension becomes an object with the keys id, data and fail_if_unknown, in list
			// order.
			for (Extension extension : extensions) {
				JSONObject item = new JSONObject();
				item.put("id", extension.getId());
				item.put("data", extension.getData());
				item.put("fail_if_unknown", extension.isFailIfUnknown());
				array.put(item);
			}
			json.put(ExtensionHelper.EXTRA_KEY_EXTENSIONS, array);
		}
		if (sessionKeys != null) {
			json.put("sessionKeys", new JSONArray(sessionKeys));
		}
		return json.toString();
	}
}
