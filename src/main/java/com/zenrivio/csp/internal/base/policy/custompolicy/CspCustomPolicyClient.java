/*
 * Serves custom policies per app id and category from a local store, and refreshes them from
 * discovered servers when a policy is missing or stale. getCustomPolicy checks its input, then,
 * under a static lock, reads the store. On a miss or a stale entry it calls getFromWeb, and it
 * saves any fresh result through storePolicy, which can also post a refresh event. getFromWeb
 * fills the stored request parameters with device defaults and tries each server through
 * doWebRequest. doWebRequest sends a conditional POST carrying the cached entity tag and turns a
 * 304 into the cached policy. Failures are recorded in cspErrorInfo, which getCspErrorInfo
 * returns, while setParams saves the request parameters that later fetches use.
 */
package com.zenrivio.csp.internal.base.policy.custompolicy;

import android.content.Context;

import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.common.constants.CspErrorType;
import com.zenrivio.csp.internal.base.CspComponent;
import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;
import com.zenrivio.csp.sdk.CspHttpException;
import com.zenrivio.csp.internal.base.errorexception.ErrorInfoUtils;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventDispatcher;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventIdentity;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventPacket;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.network.CspHttpClient;
import com.zenrivio.csp.internal.base.network.CspHttpResponse;
import com.zenrivio.csp.internal.base.network.CspHttpResponseHandler;
import com.zenrivio.csp.internal.base.policy.CspPolicyRequest;
import com.zenrivio.csp.internal.base.servicediscovery.CspServiceDiscoveryClient;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.common.ServerNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class CspCustomPolicyClient extends CspComponent {

	private static final String TAG = "CspCustomPolicyClient";
	/**
	 * Appended directly to each server string, with no separator added.
	 */
	private static final String url = "Policy/GetCustomConfig";

	/**
	 * Saves request parameters under the app id and the params' own category. If stored parameters
	 * compare equal, it returns true without writing. Otherwise, unless overrideParams is set, it
	 * merges the stored values into params before saving. It returns false for an invalid app id
	 * or null params.
	 */
	public boolean setParams(String appid, CspCustomPolicyRequest params, boolean overrideParams) {

		if (!CoreUtils.isAppIdValid(appid)) {
			Tracer.e(TAG, "appid is invalid");
			return false;
		}

		if (params != null) {
			CspCustomPolicyStore store = getCspCustomPolicyStore();
			CspCustomPolicyRequest existingParams = store.getParams(appid,
					params.getCategory());
			if (existingParams != null) {
				if (existingParams.comparePolicyRequest(params)) {
					Tracer.i(TAG, "stored policy params same as passed one "
							+ params.toJSON());
					return true;
				} else { // stored params differ, merge them in unless overriding
					Tracer.i(
							TAG,
							"stored vs passed are different stored:"
									+ existingParams.toJSON() + "  | passed: "
									+ params.toJSON());
					if (!overrideParams)
						params.mergeParams(existingParams);
				}
			}

			return store.setParams(appid, params, "");
		}

		else {
			Tracer.e(TAG, "CspCustomPolicyRequest is null");
			return false;
		}

	}

	/**
	 * Static and fair, so all client instances share it and waiting threads acquire it in arrival
	 * order.
	 */
	private static final ReentrantLock lock;

	static {
		lock = new ReentrantLock(true);
	}
	/**
	 * Controls whether storePolicy posts the refresh event.
	 */
	private boolean bReportRefresh;
	/**
	 * When true, getCustomPolicy returns a stale cached policy instead of throwing if every server
	 * fails.
	 */
	private boolean doAllowStale;
	private CspErrorInfo cspErrorInfo;
	private Context mContext;

	/**
	 * options becomes bReportRefresh.
	 */
	public CspCustomPolicyClient(Context context, boolean options,
			boolean doAllowStale) {
		mContext = context;
		this.bReportRefresh = options;
		this.doAllowStale = doAllowStale;
		this.name = "policy";
	}

	/**
	 * Posts params as JSON to one server, sending the cached entity tag (or an empty string) in
	 * If-None-Match. It returns the cached object on 304, a new policy built from the body and
	 * headers otherwise, and null for an empty body or a CspHttpException.
	 */
	private CspCustomPolicy doWebRequest(String server, String appid,
			CspCustomPolicyRequest params, CspCustomPolicy storedPolicy) {
		CspHttpClient httpClient = new CspHttpClient(mContext, appid,
				ServerNames.SERVER_CUSTOM_POLICY.toString());
		httpClient.setParent(this);
		httpClient.addHTTPHeader("PP-Version",
				DeviceUtils.getPpVersion(mContext));
		httpClient.addHTTPHeader("PP-PackageName",
				DeviceUtils.getPackageId(mContext));

		String url = server + CspCustomPolicyClient.url;
		String payload = params.toJSON();
		CspCustomPolicy policyData = null;
		CspHttpResponse httpResponse = null;
		String etag = "";

		if (storedPolicy != null)
			etag = storedPolicy.geteTag();

		try {
			ArrayList<Integer> responseCodeList = new ArrayList<Integer>();
			responseCodeList.add(404);
			// skip reporting for 404
			httpClient.disableReportingForErrors(responseCodeList);

			String eTagHeader = "If-None-Match";

			if (etag == null) {
				etag = "";
			}

			httpClient.addHTTPHeader(eTagHeader, etag);

			httpResponse = httpClient.doHttpPost(url, payload,
					"application/json",
					"e4924ad0-c513-11e3-be43-ef8523d0c858");

			// The cached object is reused and tagged 304, so storePolicy saves it again with a new
			// expiry but posts no refresh event.
			if (httpResponse.getResponseCode() == 304) {
				if (storedPolicy != null) {
					storedPolicy.setHttpResponseCode(304);
					policyData = storedPolicy;
				}
			} else {
				String strResponse = httpResponse.getResponse();

				// Only an empty non-null body stops here, and getFromWeb then tries the next
				// server; a null body passes on and is stored as the policy text.
				if (strResponse != null && strResponse.isEmpty()) {
					Tracer.e(TAG,
							"Failed to retrieve HTTP body for policy file request");
					return null;
				}
				policyData = new CspCustomPolicy();
				policyData.setPolicy(strResponse);

				policyData.seteTag(CspHttpResponseHandler.getEtag(httpResponse.getResponseHeaders()));
				// The custom headers and the Content-Type are flattened into one JSON object that
				// is stored as additionalInfo.
				HashMap<String, String> customHeaders = 
						CspHttpResponseHandler.getCustomHeaders(httpResponse.getResponseHeaders());
				
				if(customHeaders == null){
					customHeaders = new HashMap<String, String>();
				}
				
				String contentType = CspHttpResponseHandler.getContentType(httpResponse.getResponseHeaders());
				if(contentType != null){
					customHeaders.put("Content-Type", contentType);
				}
				
				JSONObject additionalInfo = new JSONObject();
				
				for (String key : customHeaders.keySet()) {
					try {
						additionalInfo.put(key, customHeaders.get(key));
					} catch (JSONException e) {
						Tracer.e(TAG, "Exception while adding content type :"
								+ e.getMessage());
					}

				}
				
				// Removes every backslash from the serialized JSON, so a value written as
				// application\/json is stored as application/json.
				policyData.setAdditionalInfo(additionalInfo.toString()
						.replace("\\", ""));

			}

			// Runs for both the 304 and the fresh case; for example, a current time of 1000 and a
			// max-age of 300 give the string "1300".
			policyData.setTtl(String
					.valueOf(DeviceUtils.getCurrentTime()
							+ CspHttpResponseHandler
									.getMaxAge(httpResponse.getResponseHeaders())));
			policyData.setStale(false);

		} catch (CspHttpException e) {
			Tracer.e(TAG, "REST call failed, " + e.getMessage());
			// Overwritten by each failing server, so after a full loop it describes the last
			// failure.
			cspErrorInfo = ErrorInfoUtils.buildErrorInfoFromHttpResponse(
					httpClient.getCspHttpResponse(), appid,
					ServerNames.SERVER_CUSTOM_POLICY.toString());
			return null;
		}

		return policyData;

	}

	/**
	 * May return null or an empty list, which getFromWeb treats as failure.
	 */
	private ArrayList<String> getCustomPolicyServers(String appId) {

		CspServiceDiscoveryClient sdClient = new CspServiceDiscoveryClient(
				mContext);

		ArrayList<String> serverList = sdClient.getServersForService(
				"e4924ad0-c513-11e3-be43-ef8523d0c858", "get",
				ServerNames.SERVER_CUSTOM_POLICY.toString());

		return serverList;
	}

	/**
	 * Loads the stored parameters, or a blank request if there are none. It fills only the missing
	 * device type, OS version, locale and additional params, then sets the app id. It then tries
	 * the servers in list order until one yields a policy. These defaults are not written back to
	 * the store.
	 */
	private CspCustomPolicy getFromWeb(String appid, String category,
			CspCustomPolicy oldPolicy) {

		ArrayList<String> serverList = getCustomPolicyServers(appid);

		if (serverList == null || serverList.size() == 0) {
			Tracer.e(TAG, "unable to get policy servers");
			return null;
		}

		CspCustomPolicyStore store = new CspCustomPolicyStore(mContext);
		CspCustomPolicyRequest params = store.getParams(appid, category);
		if (params == null) {
			Tracer.i(TAG, "unable to get policy params for appid " + appid
					+ " ");
			params = new CspCustomPolicyRequest();
		}

		CspPolicyRequest cspPolicy = params.getPolicyRequest();
		if(cspPolicy == null){
			cspPolicy = new CspPolicyRequest();
			params.setPolicyRequest(cspPolicy);
		}
		
		if(cspPolicy.getDeviceType() == null || cspPolicy.getDeviceType().isEmpty()){
			String devicetype = DeviceUtils.getDeviceType(mContext);
			cspPolicy.setDeviceType(devicetype);
		}

		if(cspPolicy.getOsVersion() == null || cspPolicy.getOsVersion().isEmpty()){
			String osVersion = DeviceUtils.getDeviceOSVersion();
			cspPolicy.setOsVersion(osVersion);
		}

		if(cspPolicy.getLocale() == null || cspPolicy.getLocale().isEmpty()){
			String deviceLocale = DeviceUtils.getDeviceLocale();
			cspPolicy.setLocale(deviceLocale);
		}

		// A non-empty map is left as is even if it lacks a category entry.
		if(cspPolicy.getAdditionalParams() == null || cspPolicy.getAdditionalParams().isEmpty()){
			HashMap<String, String> additionalParams = new HashMap<String, String>();
			additionalParams.put(CspCustomPolicyRequest.JSON_CATEGORY, category);
			cspPolicy.setAdditionalParams(additionalParams);
		}

		CspCustomPolicy webPolicy = null;

		cspPolicy.setAppid(appid);
		// try each server until one returns a policy
		for (String server : serverList) {

			// Skips blank entries and the literal text "null" in any letter case.
			if (server == null || server.isEmpty()
					|| server.compareToIgnoreCase("null") == 0) {
				continue;
			}

			webPolicy = doWebRequest(server, appid, params, oldPolicy);

			if (webPolicy != null) {
				Tracer.i(TAG, "got custom policy for appid %s" + appid);
				break;
			}
		}

		return webPolicy;

	}

	/**
	 * Writes the policy to the store, then posts a refresh event only when bReportRefresh is set
	 * and the policy is not a 304 reuse. For category "ads" the event id is
	 * "custompolicyrefresh.ads".
	 */
	private void storePolicy(String appid, String category, CspCustomPolicy policyData) {

		Tracer.i(TAG, "storing custom policy for appid " + appid
				+ " and category " + category);

		CspCustomPolicyStore store = new CspCustomPolicyStore(mContext);
		store.store(appid, category, policyData.getPolicy(),
				policyData.getTtl(), policyData.geteTag(), policyData.getAdditionalInfo());

		if (bReportRefresh && policyData.getHttpResponseCode() != 304) {
			CspEventPacket packet = new CspEventPacket();
			packet.setData(policyData.getPolicy()); // pass policy data to event
			CspEventIdentity identity = new CspEventIdentity();
			identity.setEventAppid(appid);
			identity.setCategory("core");
			identity.setId("custompolicyrefresh." + category);
			packet.setIdentity(identity);
			packet.setVersion("v1");
			CspEventDispatcher eventDispatcher = CspEventDispatcher
					.getInstance(mContext);
			eventDispatcher.post(packet);
		}
	}

	/**
	 * Returns a new store on each call.
	 */
	public CspCustomPolicyStore getCspCustomPolicyStore() {
		return new CspCustomPolicyStore(mContext);
	}

	public CspErrorInfo getCspErrorInfo() {
		return cspErrorInfo;
	}

	/**
	 * Invalid input sets an INVALID_INPUT error and returns null without throwing. A fresh cached
	 * policy is returned as it is. On a miss or stale entry, a failed fetch returns the stale copy
	 * only when doAllowStale is set and one exists; otherwise it throws.
	 */
	public CspCustomPolicy getCustomPolicy(String appid, String category)
			throws CspGeneralException {

		if (!CoreUtils.isAppIdValid(appid)
				|| !StringUtils.isValidString(category)) {
			Tracer.e(TAG, "appid is invalid");
			if (cspErrorInfo == null)
				cspErrorInfo = new CspErrorInfo();
			cspErrorInfo.setErrorType(CspErrorType.INVALID_INPUT);
			cspErrorInfo.setErrorDescription("appId or category is invalid");
			return null;
		}
		CspCustomPolicy policyData = null;

		// The lock covers the read, fetch and store together, so a caller waiting behind a refresh
		// reads the newly stored copy instead of fetching again. The finally block releases it
		// even when an exception is thrown.
		lock.lock();
		try {
			policyData = getCspCustomPolicyStore().get(appid, category);

			if ((policyData == null || policyData.isStale())) {

				// get fresh policy from backend
				CspCustomPolicy webPolicy = getFromWeb(appid, category,
						policyData);
				if (webPolicy == null) {
					if (doAllowStale && policyData != null) {
						// fall back to the stale cached policy
					} else {
						throw new CspGeneralException("Unable to fetch Policy",
								"Unable to fetch Policy");
					}
				} else {
					policyData = webPolicy;
					storePolicy(appid, category, policyData);
				}

			}
		} finally {
			lock.unlock();
		}
		return policyData;
	}

}
