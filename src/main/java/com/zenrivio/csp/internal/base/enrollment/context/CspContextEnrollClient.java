/*
 * Builds a JSON context upload for this device and posts it to the context enrollment server.
 * doEnroll asks service discovery for the server URLs and asks basic enrollment for the device id.
 * Under a static fair lock it then builds the request and posts it to the primary URL and then the
 * secondary URL, stopping at the first post that does not throw. After that post the same JSON
 * goes out as a "core"/"contextdata" event. To build the request, prepareJsonRequest merges the FT
 * params, the software id and any data given to setCspContext, rebuilds featureStatusMap from the
 * stored policies, and then runs three fill methods in order, each adding per-app entries to the
 * request's apps map.
 */
package com.zenrivio.csp.internal.base.enrollment.context;

import android.content.Context;

import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.internal.base.CspComponent;
import com.zenrivio.csp.internal.base.McCSPClientImpl;
import com.zenrivio.csp.internal.base.enrollment.CspEnrollInfo;
import com.zenrivio.csp.internal.base.enrollment.CspEnrollStatus;
import com.zenrivio.csp.internal.base.enrollment.basic.CspBasicEnrollClient;
import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;
import com.zenrivio.csp.internal.base.errorexception.ErrorInfoUtils;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventIdentity;
import com.zenrivio.csp.internal.base.eventdispatcher.CspEventPacket;
import com.zenrivio.csp.internal.base.eventdispatcher.IEventDispatcher;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.network.CspHttpClient;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.policy.CspPolicyStore;
import com.zenrivio.csp.internal.base.servicediscovery.CspAppIdStore;
import com.zenrivio.csp.internal.base.servicediscovery.CspServer;
import com.zenrivio.csp.internal.base.servicediscovery.CspServiceDiscoveryClient;
import com.zenrivio.csp.internal.base.smartLookup.CspJsonLookup;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.internal.constants.PolicyLookup;
import com.zenrivio.csp.common.ServerNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class CspContextEnrollClient extends CspComponent {
    private static final String TAG = CspContextEnrollClient.class.getSimpleName();
    /**
     * Static and fair, so request building and posting are serialized across all client instances.
     */
    private static final ReentrantLock mLock = new ReentrantLock(true);
    private Context mContext;
    private String mAppId;   
    /**
     * Extra key/value pairs merged into the upload extras; null until setCspContext is called.
     */
    private HashMap<String, String> mCspData;
    /**
     * Set only when an HTTP post throws, from that attempt's response; a later successful call
     * does not clear it.
     */
    private CspErrorInfo mCspErrorInfo;
    private static final String szContextEnrollURL = "/SyncContext";
    /**
     * JSON path read from each raw policy; its value is a comma-separated list of feature names.
     */
    private final String featureStatusKey = "policy_general_settings.feature_status";
    /**
     * Maps app id to a "name|value,name|value" string; rebuilt on each prepareJsonRequest and read
     * by all three fill methods, which must run after it.
     */
    private HashMap<String, String> featureStatusMap;

	public CspContextEnrollClient(Context context) {
        this(context, "e4924ad0-c513-11e3-be43-ef8523d0c858");
    }

    public CspContextEnrollClient(Context context, String appId) {
        super();

        mContext = context;
        // A null or empty app id falls back to the same fixed id the one-argument constructor
        // passes.
        if(appId == null || appId.isEmpty())
        	mAppId = "e4924ad0-c513-11e3-be43-ef8523d0c858";
    	else
    		mAppId = appId;
       
        name = "contextenroll";
        
        this.featureStatusMap =  new HashMap<String,String>();
    }
    
    /**
     * Changes and returns the caller's map when it is non-null; sw_id overwrites any existing
     * entry, and mCspData is merged in only when it has entries.
     */
    private HashMap<String, String> appendCspContext(HashMap<String, String> ftParams) {
    	HashMap<String, String> retString = ftParams;
    	if(retString == null)
    		retString = new HashMap<String,String>();
    	retString.put("sw_id", DeviceUtils.getSoftwareId(mContext));
    	if(mCspData != null && !mCspData.isEmpty())  
			retString = StringUtils.simpleMergeMaps(retString, mCspData);
    	return retString;
    }
    
    /**
     * Returns null when basic enrollment has no info. When the stored status equals OFFLINE,
     * ignoring case, a fresh basic enroll client is asked for its info for that call's effect. The
     * id returned still comes from the info fetched first.
     */
    private String getDeviceId() {
    	CspBasicEnrollClient basicEnrollClient = getCspBasicEnrollClient();
    	basicEnrollClient.setParent(this);
    	CspEnrollInfo enrollInfo = basicEnrollClient.getCspEnrollInfo();
    	if(enrollInfo == null) {
    		Tracer.e(TAG, "deviceid empty.so no context upload.");
    		return null;
    	}
    	if(enrollInfo.getEnrollStatus() != null
    			&& enrollInfo.getEnrollStatus().equalsIgnoreCase(CspEnrollStatus.OFFLINE.getValue())) {
    		Tracer.i(TAG, "deviceid is offline now.so trying to register it now.");
    		basicEnrollClient = new CspBasicEnrollClient(mContext);
    		basicEnrollClient.setParent(this);
    		basicEnrollClient.getCspEnrollInfo();
    	}
    	return enrollInfo.getCspDeviceId().getDeviceId();
    }
    
	private void populateFeatureStatusMapFromPolicyTable() {
		CspPolicyStore policyStore = new CspPolicyStore(mContext);
		ArrayList<String> appIds = policyStore.getApps();
		// Cleared before the null check, so when no apps are stored the map ends up empty rather
		// than keeping the previous run's entries.
		featureStatusMap.clear();
		if(appIds == null)
			return;

        for (String appId : appIds) {
        	// Skip the built-in app ids
    		if (appId.equalsIgnoreCase("d2a94b5c-2ddd-4917-b9ab-c4c01fcc4a43") 
    				|| appId.equalsIgnoreCase("MDC")) {
    			continue;
    		}

        	CspPolicyClientV2 policyClient = new CspPolicyClientV2(mContext, true);
			// Looks in the cache first and then asks the server; an app with no policy gets no map
			// entry.
			CspPolicyInfo rawpolicyInfo = policyClient.getRawPolicy(appId, PolicyLookup.cacheThenServer);

			if (rawpolicyInfo == null) {
				Tracer.i(TAG, "Could not fetch policy for appid: " + appId);
				continue;
			}
			
			final String rawPolicyStr = rawpolicyInfo.getRawPolicyAsString();

			CspJsonLookup lookup = new CspJsonLookup(rawPolicyStr, "json");
			
			// Apps whose raw policy is not valid JSON are skipped and get no entry.
			if (!lookup.isJSONValid(rawPolicyStr)) {
				Tracer.e(TAG, "Failed to set policy for lookup");
				continue;
			}
			
			final StringBuilder featureStatusListFromPolicy = new StringBuilder();
			String featureStatusKeyStr = "";
			try {
				featureStatusKeyStr = lookup.getString(featureStatusKey);
			} catch (CspGeneralException e1) {
				Tracer.e(TAG, "Failed to get value for key "
												+ featureStatusKey
												+ " from policy for appid "
												+ appId + ". Key may not be present");
				// When feature_status is missing, the app gets no entry, so the fill methods fall
				// back to "" for it.
				continue;
			}
			
			Tracer.i(TAG, "The value for key " + featureStatusKey
					+ "for AppId " + appId + " is : " + featureStatusKeyStr);
			
			// Only the keys of this map are used; because it is a HashMap, the order of features
			// in the output string is not defined.
			final HashMap<String,Boolean> productTelemetryStatusFromPolicy = StringUtils.splitAndFillMap(featureStatusKeyStr, ",");
			
			if (productTelemetryStatusFromPolicy != null) {
				for(final Map.Entry<String, Boolean> feature : productTelemetryStatusFromPolicy.entrySet()) {
					String productFeatureStatusKey = "";
					final String key = feature.getKey();
					productFeatureStatusKey = "policy_general_settings." + key;
					try {
						// The variable first holds the lookup path and is then replaced by the
						// value found there.
						productFeatureStatusKey = lookup.getString(productFeatureStatusKey);
					} catch (CspGeneralException e) {
						Tracer.e(TAG, "Failed to get value for key "
								+ productFeatureStatusKey
								+ "%s from policy for appid "
								+ appId + ". Key may not be present");
						// A feature whose own setting is missing is left out, while the other
						// features of the app are kept.
						continue;
					}
					// Example: feature_status "a,b" with policy_general_settings.a = "on" and b
					// missing builds "a|on," here.
					featureStatusListFromPolicy.append(key + "|" + productFeatureStatusKey + ",");
					Tracer.i(TAG, "The value for key " + featureStatusKey
							+ " for appid " + appId + " is: "
							+ productFeatureStatusKey);
				}
			}
			
			String featureStatus = featureStatusListFromPolicy.toString();
			// Removes the trailing comma, so "a|on," becomes "a|on"; an app with no resolved
			// features is stored as "".
			if(!featureStatus.isEmpty())
				featureStatus = featureStatus.substring(0, featureStatus.length() - 1);
			featureStatusMap.put(appId, featureStatus);
		}
	}

    private String prepareJsonRequest(String deviceId){
    	CspContextEnrollRequest uploadData = new CspContextEnrollRequest();
    	EnrollmentClientInfo clientInfo = new EnrollmentClientInfo();
    	
    	HashMap<String, String> context = getFTParams();
    
    	context = appendCspContext(context);
    	if(context == null || context.isEmpty())
    		return "";
    	
    	// uploadtime and is_msg_reg are added after the merge, so they replace any keys of the
    	// same name from FT params or mCspData.
    	context.put("uploadtime", String.valueOf(DeviceUtils.getCurrentTime()));
    	// "true" when at least one registered channel is stored, whatever its token.
    	context.put("is_msg_reg", getChannelToTokenMap().size() > 0 ? "true" : "false");
    	
		// Must run before the feature status below and the fill calls, since they all read
		// featureStatusMap.
		populateFeatureStatusMapFromPolicyTable();
		
		// The top-level feature status is the entry for the fixed app id, or "" when that app has
		// none.
		clientInfo.setFeatureStatus(featureStatusMap.containsKey("e4924ad0-c513-11e3-be43-ef8523d0c858") ? featureStatusMap
				.get("e4924ad0-c513-11e3-be43-ef8523d0c858") : "");
		clientInfo.setClientId(deviceId);
    	clientInfo.setApplicationId(mAppId);
    	clientInfo.setSdkVersion(CoreUtils.getVersionName());
    	clientInfo.setExtras(context);

    	uploadData.setEnrollmentReqInternal(clientInfo);
		// fillEnrollmentInfo sets the apps map that the next two read through
		// getApps().getProducts() and extend, so it has to run first.
		fillEnrollmentInfo(uploadData);
		fillAppStatusInfo(uploadData);
		fillFeatureStatusInfo(uploadData);
    	return uploadData.toJSON();
    }
    
    /**
     * Without a dispatcher no event is posted and the upload result is not affected.
     */
    private void postDataForCallback(String requestDataAsJsonString) {
		final IEventDispatcher cspEventDispatcherClient = McCSPClientImpl.getCspEventDispatcherClient();
		if (cspEventDispatcherClient == null) {
			Tracer.e(TAG, "event dispatcher was null in postDataForCallback");
			return;
		}
		Tracer.i(TAG, "posting context upload callback");
		final CspEventIdentity eventIdentity = new CspEventIdentity();
		eventIdentity.setCategory("core");
		eventIdentity.setId("contextdata");
		eventIdentity.setEventAppid("");

		final CspEventPacket eventPacket = new CspEventPacket();
		eventPacket.setData(requestDataAsJsonString);
		eventPacket.setIdentity(eventIdentity);
		eventPacket.setVersion("v1");

		cspEventDispatcherClient.post(eventPacket);
	}
    
    /**
     * Returns false when discovery gives no server, the device id is missing, or the request is
     * empty. Returns true after the first post that does not throw.
     */
    public boolean doEnroll() {
        final String cLog = TAG;
        Tracer.i(cLog,"doEnroll()");
        
        CspServiceDiscoveryClient dscvClient = getCspServiceDiscoveryClient();
        dscvClient.setParent(this);
        CspServer urlInfo = dscvClient.getCSPServerInfo("e4924ad0-c513-11e3-be43-ef8523d0c858", "get", ServerNames.SERVER_CONTEXT_ENROLLMENT.toString());
		if (urlInfo == null) {
			Tracer.e(cLog, "Unable to get Context Enrollment URL's");
			return false;
		}
       
		boolean ret = false;
		// The device id is fetched before the lock is taken; only request building and posting run
		// under it.
		String clientIdStr = getDeviceId();
		
        if(clientIdStr == null || clientIdStr.isEmpty()) {
            Tracer.e(cLog, "clientid is null or empty - with out which we cannot do anything");
            return ret;
        }
        
        mLock.lock();
        try {
        	String data = prepareJsonRequest(clientIdStr);        	
        	if(data == null || data.isEmpty()) {
        		Tracer.e(cLog, "clientid is null or empty - with out which we cannot do anything");
        		return false;
        	}
        	
        	// The primary URL is tried first, then the secondary; either one may be absent.
        	ArrayList<String> ctxEnrollUrls = new ArrayList<String>();
			ctxEnrollUrls.add(urlInfo.getPrimaryURL());
			ctxEnrollUrls.add(urlInfo.getSecondaryURL());
			
        	for (String url : ctxEnrollUrls) {
				// Skips null, empty, or the literal text "null" in any case.
				if (url == null || url.isEmpty()
						|| url.compareToIgnoreCase("null") == 0)
					continue;
				CspHttpClient httpClient = getCspHttpClient();
				httpClient.setParent(this);
				// The sync path is appended to each base URL before posting.
				url = url + szContextEnrollURL;
				try {					
					httpClient.doHttpPost(url, data,
							"application/json",
							"e4924ad0-c513-11e3-be43-ef8523d0c858");
					// The callback fires only after a post that does not throw; break keeps the
					// secondary URL from being tried after a success.
					postDataForCallback(data);
					Tracer.i(cLog, "context enroll successfull");
					ret = true;
					break;
				} catch (Exception e) {
					Tracer.e(cLog, "Exception in doEnroll while httpClient call :"
							+ e.getMessage());
					// Each failed URL replaces the error info, so after both fail it holds the
					// secondary's response.
					mCspErrorInfo = ErrorInfoUtils.buildErrorInfoFromHttpResponse(
							httpClient.getCspHttpResponse(), mAppId, ServerNames.SERVER_CONTEXT_ENROLLMENT.toString());
				}
			}
		} catch (Exception e) {
			Tracer.e(cLog, "Exception in doEnroll:" + e.getMessage());
		} finally {
			// Releases the lock on every path, including the early return for an empty request.
			mLock.unlock();
		}
		return ret;
    }

    public HashMap<String, String> getChannelToTokenMap() {
		CspEnrollmentDataStore enrollDb = new CspEnrollmentDataStore(mContext);
		return enrollDb.getRegisteredChannels();
	}

    public CspErrorInfo getCspErrorInfo() {
        return mCspErrorInfo;
    }

    /**
     * App id to stored enrollment data string, which fillEnrollmentInfo loads with
     * CspEnrollmentData.
     */
    public HashMap<String, String> getPPData() {
        CspEnrollmentDataStore enrollDb = new CspEnrollmentDataStore(mContext);
        return enrollDb.get();
    }
    
    /**
     * Builds the client with mAppId, while doEnroll passes the fixed app id to each post.
     */
    public CspHttpClient getCspHttpClient() {
        return new CspHttpClient(mContext, mAppId, ServerNames.SERVER_CONTEXT_ENROLLMENT.toString());
    }
    
    public CspBasicEnrollClient getCspBasicEnrollClient() {
        return new CspBasicEnrollClient(mContext, "e4924ad0-c513-11e3-be43-ef8523d0c858", true, false);
    }

    public void setCspContext(HashMap<String, String> cspData) {
        mCspData = cspData;
    }

    public CspServiceDiscoveryClient getCspServiceDiscoveryClient(){
        return new CspServiceDiscoveryClient(mContext);
    }

    public HashMap<String,String> getFTParams() {
        CspFTParams ftParams = new CspFTParams();
        return  ftParams.getFTParams(mContext, mAppId);
    }
    
	/**
	 * Builds one payload per app in getPPData, with privacy policy members, key types, the app
	 * status from CspAppIdStore, and the feature status. Every app's additional members are
	 * collected into one shared map, so when two apps share a key, HashMap iteration order decides
	 * which value is kept. It also sets the registered channels and the apps map that the later
	 * fill methods extend.
	 */
	public void fillEnrollmentInfo(CspContextEnrollRequest uploadData) {
		HashMap<String, String> ppData = getPPData();
        HashMap<String, EnrollmentPayload> products = new HashMap<String, EnrollmentPayload>();
        
        HashMap<String, String> additionalFields = new HashMap<String, String>();
        Set<String> appids = ppData.keySet();
        Iterator<String> iterator = appids.iterator();
        
        while(iterator.hasNext()) {        	
        	String featureStatus = "";   
        	String appid = iterator.next();
        	CspEnrollmentData enrollmentData = new CspEnrollmentData();
        	enrollmentData.load(ppData.get(appid));
            
        	Set<Entry<String, String>> addEntries = enrollmentData.getCspAdditionalEnrollmentInfo().getAdditionalMembers().entrySet();
        	Iterator<Entry<String, String>> addIterator = addEntries.iterator();
        	while(addIterator.hasNext()){
        		Map.Entry<String, String> addEntry = addIterator.next();
        		additionalFields.put(addEntry.getKey(), addEntry.getValue());
        	}
            
        	EnrollmentPayload product = new EnrollmentPayload();
        	EnrollmentPrivacyPolicy pp = new EnrollmentPrivacyPolicy();

        	pp.setEntries(enrollmentData.getMembers());
        	EnrollmentKeyTypes keyTypes = new EnrollmentKeyTypes();
        	keyTypes.setEntries(enrollmentData.getCspAdditionalEnrollmentInfo().getAdditionalMembers());
        	pp.setKeyTypes(keyTypes);
        	
        	EnrollmentSdkStatus sdkStatus = new EnrollmentSdkStatus();
        	sdkStatus.setAppStatus(new CspAppIdStore(mContext).get(appid));
        	
        	// "" when no feature status was built for this app.
        	featureStatus = featureStatusMap.containsKey(appid) ? featureStatusMap.get(appid) : "";
        	
        	sdkStatus.setFeatureStatus(featureStatus);
        	product.setPp(pp);
        	product.setSdk(sdkStatus);
        	products.put(appid, product);
         }
        
        EnrollmentKeyTypes at = new EnrollmentKeyTypes();
        at.setEntries(additionalFields);
        uploadData.setAppKeyTypes(at);

        EnrollmentStringMap regchannels = new EnrollmentStringMap();
        HashMap<String, String> channels = getChannelToTokenMap();
        boolean isRegistered = true;
        Iterator<String> channelIterator = channels.keySet().iterator();
        while(channelIterator.hasNext()) {
        	String key = channelIterator.next();        
        	// A channel counts as unregistered when isValidString rejects its value, unless its
        	// key is "LS" (any case) and the value is non-null. For example, {"LS": v} passes
        	// whenever v is non-null, while {"X": v} passes only if v is accepted.
        	if(!StringUtils.isValidString(channels.get(key)) && (!key.equalsIgnoreCase("LS") || channels.get(key) == null)) {
        		isRegistered = false;
        	}
        }
            
        // One unregistered channel empties the whole map, so no channel is sent.
        if(!isRegistered) {
        	channels = new HashMap<String, String>();
        }
            
        regchannels.setEntries(channels);        
        uploadData.setRegisteredChannels(regchannels);

        EnrollmentProductMap productMap = new EnrollmentProductMap();
        productMap.setProducts(products);
        uploadData.setApps(productMap);
	}

	/**
	 * Adds an entry for each app id in CspAppIdStore that has no enrollment payload yet. The entry
	 * carries only SDK status: the stored app status plus any feature status. Entries from
	 * fillEnrollmentInfo are left unchanged.
	 */
	public void fillAppStatusInfo(CspContextEnrollRequest uploadData) {
        HashMap<String, String> appIds = new CspAppIdStore(mContext).get();       
        HashMap<String, EnrollmentPayload> products = uploadData.getApps().getProducts();
        
        Set<Map.Entry<String, String>> entries = appIds.entrySet();
    	Iterator<Map.Entry<String, String>> iterator = entries.iterator();
    	while(iterator.hasNext()){
    		Map.Entry<String, String> entry = iterator.next();
    		String appid = entry.getKey();
    		if(!products.containsKey(appid)){
    			EnrollmentPayload productData = new EnrollmentPayload();
    			EnrollmentSdkStatus sdkStatus = new EnrollmentSdkStatus();
    	        sdkStatus.setAppStatus(entry.getValue());
    	        String featureStatus = featureStatusMap.containsKey(appid) ? featureStatusMap
						.get(appid) : "";
    	        sdkStatus.setFeatureStatus(featureStatus);
    	        productData.setSdk(sdkStatus);
    			products.put(appid, productData);
    		}
        }
        EnrollmentProductMap productMap = uploadData.getApps();
        productMap.setProducts(products);

        uploadData.setApps(productMap);

	}
    
	/**
	 * Adds SDK-only entries for apps that have a feature status but no payload yet. The fixed app
	 * id is left out because its status already goes into the top-level client info.
	 */
	public void fillFeatureStatusInfo(CspContextEnrollRequest uploadData) {
        HashMap<String, EnrollmentPayload> products = uploadData.getApps().getProducts();
        
        Iterator<String> iterator = featureStatusMap.keySet().iterator();
    	while(iterator.hasNext()){
    		String appid = iterator.next();
    		if(!appid.equalsIgnoreCase("e4924ad0-c513-11e3-be43-ef8523d0c858") && !products.containsKey(appid)){
    			EnrollmentPayload productData = new EnrollmentPayload();
    			EnrollmentSdkStatus sdkStatus = new EnrollmentSdkStatus();
    	        String featureStatus = featureStatusMap.containsKey(appid) ? featureStatusMap.get(appid) : "";
    	        sdkStatus.setFeatureStatus(featureStatus);
    	        productData.setSdk(sdkStatus);
    			products.put(appid, productData);
    		}
        }
        EnrollmentProductMap productMap = uploadData.getApps();
        productMap.setProducts(products);

        uploadData.setApps(productMap);
	}
}
