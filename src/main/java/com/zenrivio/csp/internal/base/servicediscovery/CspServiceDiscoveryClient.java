/*
 * Resolves the list of servers for an application id by checking a process-wide in-memory map,
 * then a persistent store, then posting a JSON request to a discovery endpoint, and falls back to
 * a built-in default list for one fixed app id. The lookup methods all go through
 * getServerInfoInternal, and it and configureEndPoint hold a static fair lock, so only one thread
 * at a time reads the shared cache, calls the server or writes the store. getFromCache flags
 * entries as expired by comparing the current time with the stored ttl. getFromServer sends the
 * cached etag so that a 304 reply only extends the ttl, and it writes every accepted result to the
 * persistent store, from which the in-memory map is reloaded once its entry has expired. Failures
 * show up as null returns or as an extended code on a per-instance error info object.
 */
package com.zenrivio.csp.internal.base.servicediscovery;

import android.content.Context;

import com.zenrivio.csp.internal.base.CspComponent;
import com.zenrivio.csp.internal.base.enrollment.CspEnrollInfo;
import com.zenrivio.csp.internal.base.enrollment.basic.CspBasicEnrollClient;
import com.zenrivio.csp.internal.base.environment.CspEnvironmentStore;
import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;
import com.zenrivio.csp.sdk.CspHttpException;
import com.zenrivio.csp.internal.base.errorexception.ErrorInfoSerializerType;
import com.zenrivio.csp.internal.base.errorexception.ErrorInfoUtils;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.network.CspHttpClient;
import com.zenrivio.csp.internal.base.network.CspHttpResponse;
import com.zenrivio.csp.internal.base.network.CspHttpResponseHandler;
import com.zenrivio.csp.internal.base.network.URLUtils;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.EnvUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.common.RESTErrors;
import com.zenrivio.csp.common.ServerNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to handle the service discovery request with the service discovery server and provides apis
 * to get the cspservice discovery structure
 * 
 */
public class CspServiceDiscoveryClient extends CspComponent {

    private static final String TAG = "CspServiceDiscoveryClient";
    /**
     * Template handed to URLUtils.formatURLWithSetEnv in getSDURL; the formatted result is kept in
     * sdURL.
     */
    private static final String SD_URL_TEMPLATE = "https://servicediscovery%sccs.vendor%s.example/applicationurls";
    public static final String OP_CODE_GET = "get";
    private Context context;

    /**
     * Static, so every instance shares the formatted URL; an empty value means it has not been
     * computed yet, and resetSDURL sets it back to empty.
     */
    private static String sdURL = "";

    /**
     * Read in prepareJsonRequest; when true, the enrolled device id and nonce are added to the
     * request.
     */
    private static boolean sendDeviceId = true;

    /**
     * Created at most once per instance and never reset here, so codes set by earlier calls stay
     * on it.
     */
    private CspErrorInfo cspErrorInfo;

    /**
     * Fair lock shared by all instances; it keeps cache reads, server requests and store writes
     * for discovery from overlapping across threads.
     */
    private static ReentrantLock reentrantLock = new ReentrantLock(true);

    /**
     * Keyed by app id and touched only in getFromCache, which runs under reentrantLock; it may
     * hold null when the store returned null, which makes the next lookup read the store again.
     */
    private static HashMap<String, CspServiceDiscovery> mapInMemoryServiceDiscovery = new HashMap<>();

    /**
     * method to get the server discovery info( list of servers) for a given cloud product
     * 
     * @param appInfo
     * 
     * @return CspServiceDiscovery
     */
    public CspServiceDiscovery getServerDiscoveryInfo(CspAppInfo appInfo) {
        // Null means the cache, the server and the default list all gave nothing for this app
        // info.
        return getServerInfoInternal(appInfo);
    }

    /**
     * method to get the server discovery info( list of servers) for a given cloud product
     * 
     * @param appId
     * @param opCode
     * 
     * @return ArrayList<CspServer> if success otherwise null
     */
    public ArrayList<CspServer> getServerDiscoveryInfo(String appId, String opCode) {
        final CspAppInfo appInfo = new CspAppInfo();
        appInfo.setAppId(appId);
        appInfo.setOperation(opCode);
        CspServiceDiscovery serviceDiscovery = getServerDiscoveryInfo(appInfo);
        // A discovery object with a null server list is treated the same as a failed lookup.
        if ((serviceDiscovery != null) && (serviceDiscovery.getCspServers() != null)) {
            return serviceDiscovery.getCspServers();
        } else {
            Tracer.e(TAG, "service discovery failed for appId :" + appId);
            return null;
        }
    }

    public CspServiceDiscoveryClient(Context ctx) {
        this.context = ctx;
        // name identifies this component to the CspComponent base; the context is used for the
        // store, http and device helpers.
        this.name = "servicediscovery";
    }

    /* Returns the ServiceDiscovery saved in cache, loading it from the store when it is
     * missing or expired, and marks it expired once its ttl has passed.
     */
    private CspServiceDiscovery getFromCache(CspAppInfo appInfo) {

        // Null app info or an invalid app id returns null without touching the map or the store.
        if (appInfo != null && (StringUtils.isValidString(appInfo.getAppId()))) {
            CspServiceDiscovery serviceDiscovery = mapInMemoryServiceDiscovery.get(appInfo.getAppId());
            // A missing or already expired in-memory entry is replaced by whatever the store
            // holds, even null, so rows written by getFromServer are picked up here.
            if (serviceDiscovery == null || serviceDiscovery.isExpiredData()) {
                serviceDiscovery = new CspServiceDiscoveryStore(context).get(appInfo.getAppId());
                // cache the data loaded from SD db to in memory cache
                mapInMemoryServiceDiscovery.put(appInfo.getAppId(), serviceDiscovery);
            }

            if (serviceDiscovery == null) {
                return null;
            }

            // The ttl string holds an absolute time: with ttl "1000" and a current time of 1500
            // the entry is flagged expired but still returned, so the caller can fall back to
            // stale data. A non-numeric ttl makes Long.valueOf throw NumberFormatException.
            if (DeviceUtils.getCurrentTime() > Long.valueOf(serviceDiscovery.getTtl()).longValue()) {
                serviceDiscovery.setExpiredData(true);
            }
            return serviceDiscovery;
        }

        return null;
    }

    // The etag of the cached sd is sent in the If-None-Match header.
    private CspServiceDiscovery getFromServer(CspAppInfo appInfo, CspServiceDiscovery cachedSD) {
        CspServiceDiscovery cspServiceDiscovery = null;

        // The body and URL are built once and reused by both attempts.
        String requestBody = prepareJsonRequest(appInfo);
        String urlPath = getSDURL();
        // At most two attempts. Another attempt follows a 304 with no cached data, an unparsable
        // body, a failed store write, or an exception with no recorded response, no backend error,
        // or a client id / nonce mismatch code.
        for (int i = 0; i < 2; i++) {
            // A new client is made for each attempt, so every attempt starts with its own headers
            // and response.
            CspHttpClient httpClient = new CspHttpClient(context, appInfo.getAppId(), ServerNames.SERVER_DISCOVERY.toString());
            httpClient.setParent(this);

            String etag = "";
            if (cachedSD != null) {
                etag = cachedSD.geteTag();
            }
            // No cached entry and a null cached etag both become an empty header value rather than
            // leaving the header out.
            if (etag == null) {
                etag = "";
            }
            httpClient.addHTTPHeader("If-None-Match", etag);

            try {
                CspHttpResponse cspHttpResponse = httpClient.doHttpPost(urlPath, requestBody, "application/json", "YOUR_CSP_APP_ID");
                // 304 keeps the cached object: its ttl becomes now plus the max-age from the
                // headers, for example 1000 + 300 gives "1300", and it is then stored again below.
                // A 304 with no cached data leaves the result null.
                if (cspHttpResponse.getResponseCode() == 304) {
                    if (cachedSD != null) {
                        long maxage = DeviceUtils.getCurrentTime() + CspHttpResponseHandler.getMaxAge(cspHttpResponse.getResponseHeaders());
                        cachedSD.setTtl(String.valueOf(maxage));
                        cspServiceDiscovery = cachedSD;
                    }
                } else {
                    String jsonData = cspHttpResponse.getResponse();
                    // 20 KB size limit
                    if (jsonData == null
                            || (jsonData != null && (jsonData.isEmpty() || jsonData.length() > 20 * 1024))) {
                        // A missing, empty or oversized body ends discovery at once without a
                        // second attempt.
                        Tracer.e(TAG, "Invalid Service discovery response" + jsonData);
                        return cspServiceDiscovery;
                    }
                    CspServiceDiscovery sdFromServer = new CspServiceDiscovery();
                    // The response ETag header is attached only after a successful parse, so the
                    // next request can send it back.
                    if (sdFromServer.loadFromJson(jsonData)) {
                        String etagFromHeader = CspHttpResponseHandler.getEtag(cspHttpResponse.getResponseHeaders());
                        sdFromServer.seteTag(etagFromHeader);
                        cspServiceDiscovery = sdFromServer;
                    } else {
                        Tracer.e(TAG, "Unable to parse sd json " + jsonData);
                        cspServiceDiscovery = null;
                    }
                }

                // A null result here comes from a 304 without cache or a parse failure and moves
                // on to the next attempt.
                if (cspServiceDiscovery == null) {
                    continue;
                }

                // The row holds the JSON, ttl, etag and the caller's routing params as a JSON
                // string. The result is returned only if this write succeeds; otherwise the
                // attempt counts as failed.
                boolean insertStatus = getServiceDiscoveryStore().store(appInfo.getAppId(), cspServiceDiscovery.toJSON(),
                        cspServiceDiscovery.getTtl(), StringUtils.mapsToJsonString(appInfo.getRoutingParams()), cspServiceDiscovery.geteTag());

                if (insertStatus) {
                    return cspServiceDiscovery;
                }
                Tracer.e(TAG, "Unable to store sd json " + cspServiceDiscovery.toJSON());
                cspServiceDiscovery = null;
            } catch (CspHttpException e) {
                // Without a recorded response the exception can't be classified, so the loop just
                // tries again.
                if (httpClient.getCspHttpResponse() != null) {
                    CspErrorInfo errorInfo = ErrorInfoUtils.buildErrorInfoFromHttpResponse(httpClient.getCspHttpResponse(),
                            appInfo.getAppId(), ServerNames.SERVER_DISCOVERY.toString());

                    // Missing error info, or one without a backend section, also falls through to
                    // another attempt.
                    if (errorInfo != null
                            && errorInfo.getErrorInfoSerializerMapForKey(ErrorInfoSerializerType.CSP_BACKEND) != null) {
                        // Only a client id / nonce mismatch error is retried; any other
                        // backend error ends the discovery.
                        if (!errorInfo.getErrorInfoSerializerMapForKey(ErrorInfoSerializerType.CSP_BACKEND).getErrorCode()
                                .equals(RESTErrors.ClientIdNonceMistch.toString())) {
                            // The result is still null here, because every earlier path that set
                            // it either returned or reset it, so discovery fails.
                            return cspServiceDiscovery;
                        }
                    }
                }
            }
        }

        // Reached only after both attempts failed, so the value is null.
        return cspServiceDiscovery;

    }

    private String getSDURL() {
        // Formats the template lazily on first use; both callers of getFromServer hold the lock
        // when this runs.
        if (sdURL.isEmpty()) {
            sdURL = URLUtils.formatURLWithSetEnv(context, SD_URL_TEMPLATE);
        }

        return sdURL;
    }

    private CspServiceDiscovery getServerInfoInternal(CspAppInfo appInfo) {
        Tracer.i(TAG, "getServerInfoInternal()");

        reentrantLock.lock();

        try {
            // Stays true unless routing params are compared and differ from the cached ones; it
            // decides whether stale cache may be returned on failure.
            boolean isRoutingParamsAreSame = true;

            Tracer.i(TAG, "getServerInfoInternal() trying from cache");
            CspServiceDiscovery cachedSD = getFromCache(appInfo);

            Tracer.i(TAG, "From cache result :" + cachedSD);

            if (cachedSD != null) {
                // Routing params are compared only when the caller asks for it; a difference
                // forces a server request even for unexpired data.
                if (appInfo.getCompareRoutingParams()) {
                    if (!StringUtils.areMapsSame(cachedSD.getRoutingParams(), appInfo.getRoutingParams())) {
                        isRoutingParamsAreSame = false;

                        // An empty etag makes the sd server return fresh data.
                        cachedSD.seteTag("");
                        Tracer.d(TAG, "The routingParams are not same for appid:" + appInfo.getAppId() + ", routingParamsAreSame is set to false");
                    }
                }
                // Unexpired data with matching routing params is returned without any network
                // call.
                if (!cachedSD.isExpiredData()) {
                    if (isRoutingParamsAreSame) {
                        Tracer.d(TAG, "routingParams are same for appid:" + appInfo.getAppId() + ", so returning from cache");
                        return cachedSD;
                    }
                } else {
                    Tracer.d(TAG, "SD ttl is expired");
                    // For expired data with no comparison, the cached routing params are copied
                    // into the caller's appInfo, so the refresh request and the stored row keep
                    // the same routing.
                    if (!appInfo.getCompareRoutingParams()) {
                        appInfo.setRoutingParams(cachedSD.getRoutingParams());
                    }
                }
            }

            // cachedSD is passed even when expired or with a blanked etag, so a 304 reply can
            // reuse it.
            CspServiceDiscovery sdData = getFromServer(appInfo, cachedSD);

            Tracer.i(TAG, "Got from service :" + sdData);

            if (sdData != null) {
                return sdData;
            }

            Tracer.e(TAG, "Invalid Service discovery response from server");

            // If routing params are same, then we try to return the previous sd saved to cache.
            if (isRoutingParamsAreSame && cachedSD != null) {
                return cachedSD;
            }

            // If data in cache is not present, then we fallback onto getting default sd urls.
            if ("YOUR_CSP_APP_ID".compareTo(appInfo.getAppId()) == 0) {
                CspServiceDiscoveryDefault cspSDDefault = new CspServiceDiscoveryDefault(this.context);
                sdData = cspSDDefault.getDefaultCspServiceDiscoveryForCsp();
                return sdData;
            }

            // Any other app id with no server result and no usable cache gets null.
            return null;
        } finally {
            // Unlocking in finally releases the lock on every early return and on exceptions.
            reentrantLock.unlock();
        }
    }

    /**
     * The request carries the op code, SDK version, locale and environment, plus one application
     * entry with the app id, pp version and routing params.
     */
    private String prepareJsonRequest(CspAppInfo appInfo) {
        CspSDRequest cspSdRequest = new CspSDRequest();

        if (sendDeviceId) {
            CspBasicEnrollClient basicEnrollClient = new CspBasicEnrollClient(context, "YOUR_CSP_APP_ID", true, false);
            CspEnrollInfo enrollInfo = basicEnrollClient.getCspEnrollInfo();
            // With no enrollment info, the request omits the client id and nonce.
            if (enrollInfo != null) {
                cspSdRequest.setClientId(enrollInfo.getCspDeviceId().getDeviceId());
                cspSdRequest.setNonce(enrollInfo.getCspDeviceId().getNonce());
            }
        }
        cspSdRequest.setOpCode(appInfo.getOperation());
        cspSdRequest.setSdkVersion(CoreUtils.getVersionName());
        cspSdRequest.setLocale(DeviceUtils.getDeviceLocale());

        ArrayList<CspAppRequest> applications = new ArrayList<>();
        CspAppRequest cspAppRequest = new CspAppRequest();
        cspAppRequest.setApplicationId(appInfo.getAppId());
        cspAppRequest.setPpVersion(appInfo.getPpVersion());
        cspAppRequest.setRoutingParams(appInfo.getRoutingParams());
        applications.add(cspAppRequest);
        cspSdRequest.setApplications(applications);
        cspSdRequest.setEnv(new CspEnvironmentStore(context).getBareEnvironment());

        HashMap<String, String> configDataMap = new HashMap<>();
        JSONObject configJson = EnvUtils.getEnvConfigJson(this.context);
        Tracer.i(TAG, "Configuration json is :" + configJson);

        if (configJson != null) {
            // Per-app overrides sit under appId + ".sd" in the environment config, for example app
            // id "abc" reads object "abc.sd". Each of its keys is copied as a string into
            // configDataMap, which toJSON receives.
            JSONObject appJson = configJson.optJSONObject(appInfo.getAppId() + ".sd");
            if (appJson != null) {
                Iterator<String> iter = appJson.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    try {
                        configDataMap.put(key, appJson.getString(key));
                    } catch (JSONException e) {
                        // A key whose value getString rejects is logged and skipped, and the other
                        // keys are kept.
                        Tracer.e(TAG, e.getMessage());
                    }
                }
            }
        }

        return cspSdRequest.toJSON(configDataMap);
    }

    /**
     * The next getSDURL call formats the template again.
     */
    public static void resetSDURL() {
        sdURL = "";
    }

    /**
     * Forces a server request with no cached data or etag, under the same lock. Without cached
     * data a non-null result only comes after a successful store write, so true means fetched and
     * stored.
     */
    public boolean configureEndPoint(CspAppInfo appInfo) {
        reentrantLock.lock();
        try {
            CspServiceDiscovery sd = getFromServer(appInfo, null);

            return (sd == null) ? false : true;
        } finally {
            reentrantLock.unlock();
        }
    }

    public boolean expireSDTTL(String appId) {
        // Works on a new store instance; the in-memory map is not touched, so an unexpired entry
        // already there is still served by getFromCache.
        return getServiceDiscoveryStore().expireSDTTL(appId);
    }

    /**
     * Api to get location of a specified server for a given cloudproduct
     * 
     * @param appId
     * @param opptCode
     * @param serviceName
     * 
     * @return CspServer
     */
    public CspServer getCSPServerInfo(String appId, String opptCode, String serviceName) {
        if (cspErrorInfo == null) {
            cspErrorInfo = new CspErrorInfo();
        }
        try {
            CspAppInfo appInfo = new CspAppInfo();
            appInfo.setAppId(appId);
            appInfo.setOperation(opptCode);
            // Runs with no routing params set; the first server whose service name equals
            // serviceName exactly is returned.
            final CspServiceDiscovery serviceDiscovery = getServerInfoInternal(appInfo);
            if ((serviceDiscovery != null) && (serviceDiscovery.getCspServers() != null)) {
                for (CspServer server : serviceDiscovery.getCspServers()) {
                    // A server with a null service name makes compareTo throw; the catch below
                    // turns that into a null return without setting an error code.
                    if (server.getServiceName().compareTo(serviceName) == 0) {
                        return server;
                    }
                }
                // Discovery worked but no entry matched, which is recorded as a code distinct from
                // a failed discovery.
                cspErrorInfo.setExtendedInfo("SERVICE_NOT_PRESENT", "SERVICE_NOT_PRESENT");

            } else {
                Tracer.e(TAG, "unable to get server urls");
                cspErrorInfo.setExtendedInfo("SD_FAILED", "SD_FAILED");
            }
            return null;
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in getCSPServerInfo :" + e.getMessage());
            return null;
        }
    }

    public CspErrorInfo getCspErrorInfo() {
        return cspErrorInfo;
    }

    // Gets the ServiceDiscovery from getServerDiscoveryInfo() and add
    // deviceId, hardwareId and softwareId to it and returns the final one.
    public CspServiceDiscovery getServerDiscoveryInfoWithID(CspAppInfo appInfo) {
        Tracer.i(TAG, "Getting service discovery with appinfo :" + appInfo);
        CspServiceDiscovery serviceDiscovery = getServerDiscoveryInfo(appInfo);
        Tracer.i(TAG, "Got service discovery info :" + serviceDiscovery);

        if (serviceDiscovery != null) {
            // When the result came from the cache, this is the same object held in the in-memory
            // map, so these ids stay on it for later lookups.
            serviceDiscovery.setHardwareId(DeviceUtils.getHardwareId(context));
            serviceDiscovery.setSoftwareId(DeviceUtils.getSoftwareId(context));

            CspBasicEnrollClient cspBasicEnroll = new CspBasicEnrollClient(context, "YOUR_CSP_APP_ID", true, false);
            // The device id comes from basic enrollment under the same fixed app id that
            // prepareJsonRequest uses.
            serviceDiscovery.setDeviceId(cspBasicEnroll.getDeviceId());
            return serviceDiscovery;
        }

        return serviceDiscovery;
    }

    /**
     * Returns the primary URL, then the secondary one, skipping null or empty ones; for example, a
     * server with only a primary URL gives a one-element list. Null means nothing was found, and
     * the reason is in getCspErrorInfo.
     */
    public ArrayList<String> getServersForService(String appId, String opCode, String serviceName) {
        ArrayList<String> serviceURLs = new ArrayList<String>();
        if (cspErrorInfo == null) {
            cspErrorInfo = new CspErrorInfo();
        }
        // A null appId or serviceName throws NullPointerException here rather than being treated
        // as empty.
        if (appId.isEmpty()) {
            Tracer.e(TAG, "appid is empty");
            cspErrorInfo.setExtendedInfo("MANDATORY_PARAMS_NOT_PRESENT", "MANDATORY_PARAMS_NOT_PRESENT");

            return null;
        }
        if (serviceName.isEmpty()) {
            Tracer.e(TAG, "serviceName is empty");
            cspErrorInfo.setExtendedInfo("MANDATORY_PARAMS_NOT_PRESENT", "MANDATORY_PARAMS_NOT_PRESENT");
            return null;
        }
        Tracer.i(TAG, "doing service discovery for appid " + appId + " serviceName " + serviceName);
        // A null server has already had SD_FAILED or SERVICE_NOT_PRESENT recorded inside
        // getCSPServerInfo, unless that call ended in an exception.
        CspServer server = getCSPServerInfo(appId, opCode, serviceName);
        if (server != null) {
            String url = server.getPrimaryURL();
            if (url != null && !url.isEmpty()) {
                serviceURLs.add(url);
            } else {
                Tracer.i(TAG, "primaryUrl is empty");
            }
            url = server.getSecondaryURL();
            if (url != null && !url.isEmpty()) {
                serviceURLs.add(url);
            } else {
                Tracer.i(TAG, "secondaryURL is empty");
            }
            // A matched server with neither URL set is reported like a missing service.
            if (serviceURLs.size() == 0) {
                cspErrorInfo.setExtendedInfo("SERVICE_NOT_PRESENT", "SERVICE_NOT_PRESENT");
            }

        }
        if (serviceURLs.size() > 0) {
            return serviceURLs;
        }
        return null;
    }

    public CspServiceDiscoveryStore getServiceDiscoveryStore() {
        // Each call makes a new store over the same context; no store instance is kept.
        return new CspServiceDiscoveryStore(context);
    }
}
