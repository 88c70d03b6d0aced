package com.zenrivio.csp.internal.base.policy;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_text_common.a_2;
import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.common.constants.CspErrorType;
import com.zenrivio.csp.internal.base.CspComponent;
import com.zenrivio.csp.internal.base.analytics.db.CspStagingStore;
import com.zenrivio.csp.internal.base.analytics.db.CspUploadStore;
import com.zenrivio.csp.internal.base.enrollment.context.CdcPropertyStore;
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
import com.zenrivio.csp.internal.base.servicediscovery.CspAppIdStore;
import com.zenrivio.csp.internal.base.servicediscovery.CspServiceDiscoveryClient;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.internal.constants.BooleanMethodReturnType;
import com.zenrivio.csp.internal.constants.PolicyLookup;
import com.zenrivio.csp.common.ServerNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

public class CspPolicyClientV2 extends CspComponent {
	private static final String TAG = "CspPolicyClientV2";
	private static final String szpolicyURL = "Policy/GetConfig";

	private Context mContext;
	private boolean bReportRefresh;
	private boolean doAllowStale;
	private static final ReentrantLock lock = new ReentrantLock(true);
	/**
	 * @see CspErrorInfo
	 */
	private CspErrorInfo cspErrorInfo;

	private static final String TIME_MISMATCH= "-2";

	private static final String INVALID_DB_SETUP_TIME= "-1";
	/**
	 *
	 * @param context -application context
	 * @param bReportRefresh - if this is true every policy refresh will trigger an event
	 */
	public CspPolicyClientV2(Context context,boolean bReportRefresh) {
	 	// By default, an expired policy that is only the built-in default is not returned as
	 	// stale.
	 	this(context, bReportRefresh, true);
	}
	/**
	 *
	 * @param context -application context
	 * @param bReportRefresh - if this is true every policy refresh will trigger an event
	 * @param doAllowStale - if this is true, an expired policy that is the default policy is not returned as stale
	 * 						policy. If false, any expired policy may be returned as stale policy.
	 *
	 */
	public CspPolicyClientV2(Context context,boolean bReportRefresh, boolean doAllowStale) {
		mContext = context;
		this.bReportRefresh = bReportRefresh;
		this.doAllowStale = doAllowStale;
		name = "policy";
	}

	/**
	 *
	 * @param strAppId - appId .Could be appid of cag for ian ...
	 * @param skipCache - if true will skip cache lookup.preferable if triggered based on user interaction
	 * @return raw policy for input appid
	 * @throws CspGeneralException -This is thrown when exception occurrs while fetching cached and server policies
	 */
	public String getRawPolicy(String strAppId, boolean skipCache) throws CspGeneralException {
		CspPolicyInfo outPolicyInfo = null;
		// The cache-only pass is tried first so a valid cached policy is returned without network
		// access. cacheThenServer still checks the cache again before it goes to the server.
		if(!skipCache) {
			Tracer.i(TAG, "trying only cache for appid = "+strAppId);
			outPolicyInfo = getRawPolicy(strAppId, PolicyLookup.cache);
		}
		if (outPolicyInfo == null) {         //either skipcache = true or cache lookup failed
			outPolicyInfo = getRawPolicy(strAppId, PolicyLookup.cacheThenServer);
		}

		if (outPolicyInfo != null) {
			return outPolicyInfo.getRawPolicyAsString();
		} else if (getCspErrorInfo() != null) {
			throw new CspGeneralException(ErrorInfoUtils.buildExceptionMsg(getCspErrorInfo()),
					ErrorInfoUtils.buildExceptionDescription(getCspErrorInfo()));
		} else {
			throw new CspGeneralException("Unable to fetch Policy", "Unable to fetch Policy");
		}
	}

	/**
	 *
	 * @param strAppId - appid of product for which policy will be returned
	 * @param policyLookup policy lookup types. @see {@link PolicyLookup}
	 * @return {@link CspPolicyInfo}
	 * @note this can return both stale and expired policy.And in some cases caller needs to identify if the returned
	 * policy, there by calling {@link CspPolicyInfo#isTtlExpired() getTTLenabled} for non staleness
	 */
	public CspPolicyInfo getRawPolicy(String strAppId, PolicyLookup policyLookup) {

		// An invalid app id returns null before the lock is taken. The reason is kept in
		// cspErrorInfo for callers such as the String overload, which turns it into an exception.
		if (!CoreUtils.isAppIdValid(strAppId)) {
			Tracer.e(TAG, "appid is invalid");
			if (cspErrorInfo == null) {
				cspErrorInfo = new CspErrorInfo();
			}
				cspErrorInfo.setErrorType(CspErrorType.INVALID_INPUT);
				cspErrorInfo.setErrorDescription("appId is invalid");
				return null;
		}
		CspPolicyInfo outPolicyInfo = null;
		// The lock is static and fair, so all instances serialize cache reads, network fetches and
		// stores in arrival order. Without it, two callers could fetch and store the same app's
		// policy at once.
		lock.lock();
		try {
			// To fetch the cached policy
			if (policyLookup == PolicyLookup.cache || policyLookup == PolicyLookup.cacheThenDefault) {
				Tracer.i(TAG, "Loading policy from cache for appId: " + strAppId);
				outPolicyInfo = getFromCache(strAppId);
				if (outPolicyInfo != null && !outPolicyInfo.isTtlExpired()) {
					Tracer.i(TAG, "Policy fetch from cache successful. Returning non-stale policy.");
					return outPolicyInfo;
				} else if (outPolicyInfo != null && fallBackToStale(strAppId, outPolicyInfo)) {
					Tracer.i(TAG, "Policy fetch from cache successful. Returning stale policy.");
					return outPolicyInfo;
				} else if (policyLookup == PolicyLookup.cacheThenDefault) {
					Tracer.i(TAG, "filling default policy for appid " + strAppId + " as cacheThenDefault");
					return getDefaultPolicy(strAppId);
				} else {
					Tracer.i(TAG, "Unable to get policy from cache, returning null.");
					return null;
				}
			}
			// Fetch the policy from cache, and from the server when the cached one is expired
			outPolicyInfo = getPolicyForAppID(strAppId);
			if (outPolicyInfo != null && !outPolicyInfo.isTtlExpired()) {
				return outPolicyInfo;
			}

			// If still no policy, check to see if the policy should be derived from MDC.
			CspPolicyInfo mdcPolicy = fallBackToMDC(strAppId);
			if (mdcPolicy != null && !mdcPolicy.isTtlExpired()) {
				return mdcPolicy;
			}

			// TO decide on stale response
			if (outPolicyInfo == null) {
				// No policy from cache or server, so the expired MDC policy is the stale candidate.
				outPolicyInfo = mdcPolicy;
			}

			if (outPolicyInfo != null && fallBackToStale(strAppId, outPolicyInfo)) {
				return outPolicyInfo;
			}

			// The default policy is built locally and is returned only for cacheServerThenDefault,
			// after every remote and stale option has failed.
			if (policyLookup == PolicyLookup.cacheServerThenDefault) {
				Tracer.e(TAG, "filling default policy for appid" + strAppId);
				return getDefaultPolicy(strAppId);
			}
			return null;
		}
		finally {
			lock.unlock();
		}
	}

	private CspPolicyInfo doWebRequest(String baseURL, CspPolicyRequest policyRequest,
			CspPolicyInfo cachedPolicy) {
		CspPolicyInfo policyInfo = null;
		CspPolicySerializer policyParser;
		String response = null;
		CspHttpClient client = new CspHttpClient(mContext, policyRequest.getAppid(),
				ServerNames.SERVER_POLICY.toString());
		client.setParent(this);
		String strReqURL = "";
		try {
			CspHttpResponse cspHttpResponse = null;
			strReqURL = baseURL + szpolicyURL;
			String curDb_secs=getDbSetupTime();
			client.addHTTPHeader("age", getDeviceAge(curDb_secs));
			client.addHTTPHeader("db_creation_time", curDb_secs);
			client.addHTTPHeader("PP-Version",DeviceUtils.getPpVersion(mContext));
			client.addHTTPHeader("PP-PackageName",DeviceUtils.getPackageId(mContext));
			String jsonReq = policyRequest.toJSON();

			String etag = "";
			if(cachedPolicy != null){
				etag = cachedPolicy.geteTag();
			}

			if (etag == null){
				etag = "";
			}
			//404 error reporting should be disabled and if required this should be enabled by caller.
			ArrayList<Integer> disabledErrCodes = new ArrayList<Integer>();
			disabledErrCodes.add(Integer.valueOf(404));
			client.disableReportingForErrors(disabledErrCodes);

			// When no policy is cached or it has no ETag, an empty If-None-Match is sent, so the
			// server should answer with a full body instead of 304.
			client.addHTTPHeader("If-None-Match", etag);

			// Send the MDC app id as appid.
			cspHttpResponse = client.doHttpPost(strReqURL, jsonReq, "application/json",
					"YOUR_MDC_APP_ID");
			// A 304 means the server's policy matches the ETag sent, so the cached copy is reused.
			// Its retrieval time is reset and its TTL flag cleared, so it counts as fresh again
			// and is stored with the new time below.
			if (cspHttpResponse.getResponseCode() == 304){
				policyInfo = cachedPolicy;
				if(policyInfo != null){
					policyInfo.setLastRetrievalTime(String.valueOf(DeviceUtils.getCurrentTime()));
					policyInfo.setTtlExpired(false);
				}
			}else{
				response = cspHttpResponse.getResponse();
				// An empty body is rejected here. A null body passes this check and goes on to the
				// parser, which decides whether it can be loaded.
				if (response != null && response.isEmpty()) {
					Tracer.e(TAG, "Failed to retrieve HTTP body for policy file request");
					return null;
				}
				policyParser = new CspPolicySerializer();
				if (policyParser.loadJSON(response) == false) {
					Tracer.e(TAG, "Failed to deserialize the received policy from server");
					return null;
				}
				policyInfo = new CspPolicyInfo(policyRequest.getAppid(), new JSONObject(response), policyParser,
						String.valueOf(DeviceUtils.getCurrentTime()));
				// The ETag from this response is stored with the policy so the next request can
				// send it in If-None-Match.
				String newEtag = CspHttpResponseHandler.getEtag(cspHttpResponse.getResponseHeaders());
				policyInfo.seteTag(newEtag);
			}

			// Both a 304 reuse and a freshly parsed policy are persisted, which also fires the
			// refresh events when bReportRefresh is set.
			if (policyInfo != null) {
				storePolicy(policyRequest.getAppid(), policyInfo);
				return policyInfo;
			}
		}
		catch (CspHttpException e) {
			Tracer.e(TAG, "REST call failed, " + e.getMessage());
			// The HTTP status is recorded in cspErrorInfo. fallBackToMDC reads the
			// "HTTPSTATUSCODE" key from it to detect a 404, so this assignment must stay ahead of
			// that check.
			cspErrorInfo = ErrorInfoUtils.buildErrorInfoFromHttpResponse(client.getCspHttpResponse(), policyRequest.getAppid(),
					ServerNames.SERVER_POLICY.toString());
		}
		catch (JSONException e) {
			Tracer.e(TAG, e.getMessage());
		}

		return null;
	}

	private CspPolicyInfo fallBackToMDC(String strAppId) {
		CspPolicyInfo outPolicyInfo=null;
		/*
		Fall back to the MDC policy only when the appid is derived from MDC (and is not MDC itself)
		and the server answered with 404 for this appid.
		 */
		if(strAppId==null) return null;;
		CspPolicyDefault policyDefault = new CspPolicyDefault();
		String strAppId_log=strAppId;
		boolean fallBackToMdc = false;
		// Only app ids derived from MDC may fall back, and MDC itself never does, so a failed MDC
		// fetch cannot recurse into itself.
		if(policyDefault.isAppIdDerivedFromMDC(strAppId)) {
			fallBackToMdc = true;
			if(strAppId.compareToIgnoreCase("MDC") == 0) fallBackToMdc = false;
		}
		if(fallBackToMdc) {
			String statuscode = null;
			if(cspErrorInfo != null) {
				statuscode = cspErrorInfo.getExtendedInfoForKey("HTTPSTATUSCODE"); //checking status code 404 for deciding to derive from MDC.
			}
			// The fallback runs only when the last recorded error was a 404. Any other failure,
			// such as a timeout, leaves the app without a fallback policy.
			if(statuscode != null && (statuscode.equalsIgnoreCase("404"))) {
				Tracer.e(TAG, "unable to get policy from cache/web for appid " +strAppId+ " . so trying mdc now");
				strAppId="MDC";
			}
			else
				fallBackToMdc=false;
		}
		else Tracer.i(TAG, "AppId "+strAppId+" should not fall back to mdc.");

		if(fallBackToMdc) { //handling mdc fall back here
			outPolicyInfo = getPolicyForAppID(strAppId);
			if(outPolicyInfo != null) {
				Tracer.i(TAG, "storing mdc policy for appId :" + strAppId_log);
				// The ETag is cleared before the MDC policy is stored under the derived app id.
				// The next request for that app then sends an empty If-None-Match and gets a full
				// body instead of a 304 matched against MDC's tag.
				outPolicyInfo.seteTag("");
				storePolicy(strAppId_log, outPolicyInfo);
				return outPolicyInfo;
			}
		}
		return null;
	}

	private boolean fallBackToStale(String strAppId, CspPolicyInfo staleCachedPolicy) {
		// When doAllowStale is false, any expired policy may be returned as stale. When it is
		// true, an expired copy that is only the built-in default is refused.
		if(doAllowStale)	{
			CspPolicyDefault policyDefault = new CspPolicyDefault();

			// a stale policy that is only the default policy is not returned
			if(policyDefault.isDefaultPolicy(staleCachedPolicy.getPolicy())) {
				Tracer.e(TAG, "Default policy was set in DB, so don't send stale");
				return false;
			}
		}
		return true;
	}

	private String getDbSetupTime() {
		return new CdcPropertyStore(mContext).get("dbsetup_time");
	}

	/**
	 * Get the age of the registration in hours. Age is defined as the number of hours from the time the DB was
	 * set up on the device to the time when the policy is requested. Note that a negative value is an error
	 * indicator. -1 means that the DB setup time is not available. -2 means that the system time is set before
	 * the DB setup time.
	 *
	 * @return age in hours since the DB setup if everything is ok.
	 */
	// TODO: Put this in a utilities class.
	private String getDeviceAge(String dbSetupTime_sec) {

		String szAge = INVALID_DB_SETUP_TIME;
		long currTime_sec  = System.currentTimeMillis() / 1000;

		// A missing or empty setup time is sent as "-1" instead of an age, so the server can tell
		// "unknown" apart from a real age of zero hours.
		if(!StringUtils.isValidString(dbSetupTime_sec)) {
			return szAge;
		}
		// Age is whole hours since the DB setup time, truncated toward zero. For example, a setup
		// time 7,300 seconds ago gives 7300 / 3600 = 2 hours, and a setup time 3,000 seconds in
		// the future gives -3000 / 3600 = 0, so only clock skew of a full hour or more reports
		// TIME_MISMATCH.
		long age_sec = currTime_sec - Long.valueOf(dbSetupTime_sec);
		int age_hr = (int) (age_sec / (60 * 60));

		// A negative age means the system clock is set before the DB setup time; "-2" is sent so
		// the server does not treat it as a real age.
		if (age_hr < 0) {
			// Time went backward.
			return TIME_MISMATCH;
		}

		szAge= String.valueOf(age_hr);
		return szAge;
	}

	private CspPolicyInfo getFromCache(String szAppid) {
		CspPolicyInfo policyInfo = null;
		CspPolicyStore cachedPolicyObj = new CspPolicyStore(mContext);

		policyInfo = cachedPolicyObj.get(szAppid);
		if (policyInfo == null) {
			Tracer.e(TAG, "unable to get policy data from cache " + szAppid);
		} else {
			Tracer.i(TAG, "Got policy from cache time=" + policyInfo.getLastRetrievalTime());
		}

		return policyInfo;
	}

	private CspPolicyInfo getFromWeb(String strAppId, CspPolicyInfo cachedPolicy) {
		CspPolicyInfo outPolicyInfo = null;
		ArrayList<String> policyServList = this.getPolicyServers(strAppId);
		if (policyServList == null || policyServList.size() == 0) {
			Tracer.e(TAG, "unable to get policy servers");
			return null;
		}
		CspPolicyRequest policyRequest;

		CspPolicyStore cachedPolicyObj = new CspPolicyStore(mContext);

		policyRequest = cachedPolicyObj.getParams(strAppId);
		if (policyRequest == null) { // could be first  time
			Tracer.i(TAG, "unable to get policy params for appid " + strAppId + " ");
			policyRequest = new CspPolicyRequest();
		}

		// Stored request parameters win. The device type, OS version and locale are filled from
		// the device only when they are missing or empty.
		if (policyRequest.getDeviceType() == null || policyRequest.getDeviceType().isEmpty()) { // no default given
			policyRequest.setDeviceType(DeviceUtils.getDeviceType(mContext));
		}

		if (policyRequest.getOsVersion() == null || policyRequest.getOsVersion().isEmpty()) { // no default given
			policyRequest.setOsVersion(DeviceUtils.getDeviceOSVersion());
		}

		if (policyRequest.getLocale() == null || policyRequest.getLocale().isEmpty()) { // no default given
			policyRequest.setLocale(DeviceUtils.getDeviceLocale());
		}

		policyRequest.setAppid(strAppId);

		// for each policy server call and try
		for (Iterator iter = policyServList.iterator(); iter.hasNext();) {
			String listElement = (String) iter.next();

			// Blank entries and the literal string "null" from service discovery are skipped.
			// Servers are tried in list order until one returns a policy.
			if (listElement == null || listElement.isEmpty() || listElement.compareToIgnoreCase("null") == 0) {
				continue;
			}

			outPolicyInfo = doWebRequest(listElement, policyRequest, cachedPolicy);

			if (outPolicyInfo != null) {
				Tracer.i(TAG, "got policy for appid %s" + strAppId);
				break;
			}
		}
		return outPolicyInfo;
	}

	private CspPolicyInfo getPolicyForAppID(String szAppId) {
		CspPolicyInfo policyInfo = null;

		if (szAppId.isEmpty()) {
			return null;
		}

		policyInfo = getFromCache(szAppId);

		if (policyInfo != null && !policyInfo.isTtlExpired()) {
			Tracer.i(TAG, "Returning non-expired policy from cache");
			return policyInfo;
		}

		CspPolicyInfo outPolicyInfo =  getFromWeb(szAppId, policyInfo);
		if(outPolicyInfo != null) {
			Tracer.i(TAG, "Returning fresh policy from server");
			return outPolicyInfo;
		}

		if (policyInfo != null) {
			Tracer.i(TAG, "Returning expired policy from cache, as fetching from server failed," +
					" based on allowStale property, caller of this method should handle");
			return policyInfo;
		}

		return policyInfo;
	}

	private ArrayList<String> getPolicyServers(String szAppId) {
		CspServiceDiscoveryClient sdClient = new CspServiceDiscoveryClient(mContext);

		sdClient.setParent(this);

		String szAppId_SD = szAppId;
		String szServiceName=ServerNames.SERVER_POLICY.toString();

		//"Policy" service is configured for some of the products and not all. so SD call will fail
		// if no overrides are available. to handle this scenario, use "policy_orchestration" as service-name.
		// If "policy_orchestration" found use the URL received in response.
		// Make sure appId in SD server call should be DHPE app id.
		// if policy_orchestration is also not configured then use "Policy" as service name for same.
		CspPolicyDefault policyDefault = new CspPolicyDefault();
		// Core apps always query the plain policy service under the MDC app id. Other apps first
		// try policy orchestration under their own id.
		if(policyDefault.isCspCoreApp(szAppId))
		{
			szServiceName=ServerNames.SERVER_POLICY.toString();
			szAppId_SD= "YOUR_MDC_APP_ID";
		}
		else {
			szServiceName = ServerNames.SERVER_POLICY_ORCHESTRATION.toString();
			ArrayList<String> pOrchServers = sdClient.getServersForService(szAppId, "get", szServiceName);
			if(pOrchServers == null) {
				CspErrorInfo cspError = sdClient.getCspErrorInfo();
				if(cspError != null) {
					// If discovery failed for the product's own id, orchestration is looked up
					// under the MDC id instead. If orchestration is not configured for that
					// product, the plain policy service is used under the MDC id. For any other
					// error the orchestration lookup is repeated with the original id.
					if(cspError.getExtendedInfoForKey("SD_FAILED") != null) {
						Tracer.i(TAG, "SD failed for point product appid " + szAppId+ "Trying fetching policy orchestration URL from CSP SD response.");
						szServiceName = ServerNames.SERVER_POLICY_ORCHESTRATION.toString();
						szAppId_SD = "YOUR_MDC_APP_ID";
					} else if(cspError.getExtendedInfoForKey("SERVICE_NOT_PRESENT") != null) {
						Tracer.i(TAG, "policy orchestration service not configured for point product appid :" + szAppId);
						szServiceName = ServerNames.SERVER_POLICY.toString();
						szAppId_SD = "YOUR_MDC_APP_ID";
					}
				}
			}
		}

		ArrayList<String> policyServerlist = sdClient.getServersForService(szAppId_SD, "get",
				szServiceName);

		return policyServerlist;
	}

	private void storePolicy(String szAppId, CspPolicyInfo etagPolicy) {
		Tracer.i(TAG, "storing policy for appid " + szAppId);
		// Policies without an app id, a raw policy or a retrieval time are not stored, and no
		// refresh event is posted for them.
		if (szAppId.isEmpty() || etagPolicy.getRawPolicy() == null || etagPolicy.getLastRetrievalTime().isEmpty()) {
			Tracer.e(TAG, "invalid input passed for appid=" + szAppId + " time=" + etagPolicy.getLastRetrievalTime());
			return;
		}

		String szRawPolicy = etagPolicy.getRawPolicyAsString();

		CspPolicyStore cacheObj = new CspPolicyStore(mContext);

		// assuming only correct policies would reach here
		cacheObj.store(szAppId, szRawPolicy, etagPolicy.getLastRetrievalTime(),etagPolicy.geteTag());

		// Two events are posted per refresh. The public one carries the raw policy under the app's
		// id, and the internal one carries only the app id.
		if (bReportRefresh) {
			Tracer.i(TAG, "posting policy referesh for appid"+szAppId);
			CspEventPacket eventPacket = new CspEventPacket();
			eventPacket.setData(szRawPolicy);

			CspEventIdentity eventId = new CspEventIdentity();
			eventId.setEventAppid(szAppId);
			eventId.setCategory("core");
			eventId.setId("policyrefresh");

			eventPacket.setIdentity(eventId);

			// TODO: Need to handle versioning of events
			eventPacket.setVersion("v1");

			// Post this event to all registered listeners
			CspEventDispatcher.getInstance(mContext).post(eventPacket);

			// now post internal event
			Tracer.i(TAG, "internal policy referesh for appid "+szAppId);
			CspEventPacket internalEventPacket = new CspEventPacket();
			internalEventPacket.setData(szAppId);

			CspEventIdentity eventInternal = new CspEventIdentity();
			eventInternal.setEventAppid("");
			eventInternal.setCategory("internal");
			eventInternal.setId("policyrefresh");

			internalEventPacket.setIdentity(eventInternal);

			// TODO: Need to handle versioning of events
			internalEventPacket.setVersion("v1");

			// Post this event to all registered listeners
			CspEventDispatcher.getInstance(mContext).post(internalEventPacket);
		}
	}

	/**
	 *
	 * @return Failure details are available only when returned {CspPolicyInfo} is null
	 */
	public CspErrorInfo getCspErrorInfo() {
		return cspErrorInfo;
	}

	/**
	 *
	 * @param appId - appid
	 * @return {@link CspPolicyInfo} default policy for input appid, or null when no default policy is available.
	 * @note Preferably use this after getRawPolicy and if null ,fall back to this
	 */
	public CspPolicyInfo getDefaultPolicy(String appId) {
		CspPolicyInfo policyInfo = null;
		CspPolicyDefault policyDefault = new CspPolicyDefault();
		CspPolicySerializer policyParser = null;
		// get default response code
		policyParser = policyDefault.getDefaultPolicy(appId);
		if (policyParser != null) {
			policyInfo = new CspPolicyInfo(appId, policyParser.toJSONObject(), policyParser, String
					.valueOf(DeviceUtils.getCurrentTime()));
		}
		return policyInfo;
	}

	/**
	 *
	 * @return list of getPolicyAPpS
	 */
	public ArrayList<String> getPolicyApps() {
		ArrayList<String> policyAppIds = new ArrayList<String>();

		// Keys are app ids, so an app found in several stores is listed only once. The order of
		// the result follows the HashMap's iteration order, not insertion order.
		HashMap<String, String> apps = a_2.o(
				"YOUR_MDC_APP_ID",
				"YOUR_MDC_APP_ID",
				"YOUR_SECOND_APP_ID",
				"YOUR_SECOND_APP_ID");
		ArrayList<String> uAps = new CspUploadStore(mContext).getUniqueApps();
		if(uAps != null) {
			for (Iterator<String> iter = uAps.iterator(); iter.hasNext();) {
				String element = (String) iter.next();
				apps.put(element, element);
			}
			uAps.clear(); // movegc
		}

		uAps = new CspStagingStore(mContext).getUniqueApps();
		if (uAps != null) {
			for (Iterator<String> iter = uAps.iterator(); iter.hasNext();) {
				String element = (String) iter.next();
				apps.put(element, element);
			}
			uAps.clear(); // movegc
		}

		uAps = new CspPolicyStore(mContext).getApps();
		if (uAps != null) {
			for (Iterator<String> iter = uAps.iterator(); iter.hasNext();) {
				String element = (String) iter.next();
				apps.put(element, element);
			}
		}
		HashMap<String, String> appsToParms = new HashMap<String, String>();
		appsToParms = new CspAppIdStore(mContext).get();
		for(int i=0; i<appsToParms.size(); i++){
			apps.putAll(appsToParms);
		}
		for (Iterator<String> iter = apps.keySet().iterator(); iter.hasNext();) {
			String element = (String) iter.next();
			policyAppIds.add(element);
		}
		return policyAppIds;
	}

	/**
	 *
	 * @param appid - appid
	 * @param policyLookup - policy lookup @see {@link PolicyLookup}
	 * @return {@link  CspPolicyInfo} which can have expired policy as well, or null when no policy is available.
	 * @note key value settings are merged from the default policy, the MDC policy (for non core apps)
	 * and the fetched policy.
	 */
	public CspPolicyInfo getSerializedPolicy(String appid, PolicyLookup policyLookup) {
		CspPolicyInfo rawPolicyObj = null;
		try {
			rawPolicyObj = getRawPolicy(appid, policyLookup);
		} catch (Exception e) {
			com.google.android.gms.internal.mlkit_vision_text_common.a_2.D(e,
					new StringBuilder("Exception in getSerializedPolicy"), TAG);
		}

		if (rawPolicyObj == null){
			Tracer.e(TAG,"unable to get rawpolicy");
			return rawPolicyObj;
		}
		CspPolicyDefault policyDefault = new CspPolicyDefault();
		/*
		By this time, we should somehow have the raw policy either server-orchestrated or mdc-derived or default one built in the client side
		Irrespective of this will always merge with mdc.This won't have any impact as we
		sending default policy.
		If just return this merged policy, then apps will get some default behavior.
		*/
		CspPolicySerializer defaultPolicy = policyDefault.getDefaultPolicy(appid);
		// The default's id and version are cleared, so only the fetched policy's id and version
		// describe the merged result.
		defaultPolicy.setPolicyId("");//don't set any version. thus default policy will have no version or ID
		defaultPolicy.setPolicyVersion("");//don't set any version. thus default policy will have no version or ID
		HashMap<String, String> defaultKeyValueItems = defaultPolicy.getGeneralSettings().getKeyvalueItems();
		//----------------------- Merging of key-values ----------------------------
		HashMap<String, String> mdcKeyValueItems = new HashMap<String, String>();
		HashMap<String, String> mergedKeyvalueItems = null;
		//short ckt.-->if it is mdc then no need to merge as the the obj itself includes values and dpc
		if (!policyDefault.isCspCoreApp(appid)) {
			Tracer.i(TAG,"merging is required");
			CspPolicyInfo policyParser = null;
			try {
				policyParser = getRawPolicy("MDC", policyLookup);
				// A failed MDC lookup leaves its map empty, and the merge then uses only the
				// default and fetched values.
				if (policyParser == null) {
					Tracer.e(TAG, "mdc retrival failed"); //don't care mdc failure as we will be sending mdc related data from local policy instance
				} else {
					mdcKeyValueItems = policyParser.getPolicy().getGeneralSettings().getKeyvalueItems();
				}
			} catch (Exception e) {
				com.google.android.gms.internal.mlkit_vision_text_common.a_2.D(e,
						new StringBuilder("Exception in getSerializedPolicy"), TAG);
			}
		}
		//so finally we may have -->defaultpolicy+mdckeyvalues+serverkeyvalues
		HashMap<String,String> svrkeyvalueItems = rawPolicyObj.getPolicy().getGeneralSettings().getKeyvalueItems();
		mergedKeyvalueItems =  StringUtils.simpleMergeMaps(defaultKeyValueItems, mdcKeyValueItems);
		mergedKeyvalueItems =  StringUtils.simpleMergeMaps(mergedKeyvalueItems, svrkeyvalueItems);
		CspPolicyConfigSerializer newSettingConfog = rawPolicyObj.getPolicy().getGeneralSettings();
		newSettingConfog.setKeyvalueItems(mergedKeyvalueItems);
		// The merged key values are written into the fetched policy's settings object, so
		// rawPolicyObj is changed in place before it is rewrapped with its original retrieval
		// time.
		newSettingConfog.refresh();
		CspPolicyInfo serverPolicy = new CspPolicyInfo(appid, rawPolicyObj.getPolicy().toJSONObject(), rawPolicyObj.getPolicy(), rawPolicyObj.getLastRetrievalTime());
		return serverPolicy;
	}

	/**
	 *
	 * @param szAppid - appid
	 * @param policyRequest - policy request as object
	 * @param skipMergeWithStored- any new parameters from app are replaced with stored vs only overlapping ones
	 * @return result of storing the params; its value is true when the old policy is to be kept
	 */
	public BooleanMethodReturnType<Boolean> setParams(String szAppid, CspPolicyRequest policyRequest
			, boolean skipMergeWithStored) {
		BooleanMethodReturnType<Boolean> bReturn = new BooleanMethodReturnType<Boolean>();
		bReturn.setValue(false);

		if (!CoreUtils.isAppIdValid(szAppid)) {
			Tracer.e(TAG, "appid is invalid");
			return bReturn;
		}

		if (policyRequest == null) {
			Tracer.e(TAG, "CspPolicyRequest is null");
			return bReturn;
		}

		CspPolicyStore policyStore = new CspPolicyStore(mContext);
		CspPolicyRequest storedRequest = policyStore.getParams(szAppid);

		// Identical parameters return a result of true without touching the stored policy.
		// Differing ones are merged with the stored ones unless skipMergeWithStored is set.
		if (storedRequest != null) {
			if (storedRequest.comparePolicyRequest(policyRequest) == true) {
				// no need to update params, return
				Tracer.i(TAG, "stored policy params same as passed one " + policyRequest.toJSON());
				bReturn.setResult(true);
				return bReturn;
			}
			else {
				Tracer.i(TAG, "stored vs passed are different stored:" + storedRequest.toJSON() + " " + " | passed: "
						+ policyRequest.toJSON());
				if(!skipMergeWithStored)
					policyRequest.mergeParams(storedRequest);
			}
		}

		// As we are updating the params, the policy in DB is to be replaced with client policy with expiry 0, which will
		// enable us to request server. When we get proper policy from server it will automatically replace this one in
		// DB.
		CspPolicyDefault policyDefault = new CspPolicyDefault();
		CspPolicySerializer serializer = policyDefault.getDefaultPolicy(szAppid);
		// An expiry of 0 makes the stored default count as expired, so the next lookup asks the
		// server under the new parameters.
		serializer.getGeneralSettings().setPolicyExpiry(0); // Set the expiry of default policy to 0.
		String policyJson = serializer.toJSON();
		boolean bResult = false;

		bResult = policyStore.setParams(szAppid, policyRequest,  policyJson);
		// The value is true only when the store succeeded and the request asks to keep the old
		// policy. Otherwise it stays false.
		if(bResult && policyRequest.isKeepOldPolicy()) {
			bReturn.setValue(true);
		}
		bReturn.setResult(bResult);
		return bReturn;
	}

}
