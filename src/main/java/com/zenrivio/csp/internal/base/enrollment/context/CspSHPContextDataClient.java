/*
 * Fetches a router ID and a device ID from a server found through service discovery, and caches
 * both in CdcPropertyStore. The public getters read the store first. The router ID is keyed per
 * network ID, while the device ID is under a single key. Only on a miss do they call
 * getSHPContextData, which limits how often requests are made using a per-network collection time,
 * then calls doWebRequest, parses the reply with parseRouterParams and stores any valid IDs. The
 * collection time is written after each request attempt, including failed ones, so a failed
 * attempt also starts the waiting period.
 */
package com.zenrivio.csp.internal.base.enrollment.context;

import android.content.Context;

import com.zenrivio.csp.sdk.CspHttpException;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.network.CspHttpClient;
import com.zenrivio.csp.internal.base.network.CspHttpResponse;
import com.zenrivio.csp.internal.base.servicediscovery.CspServiceDiscoveryClient;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.common.ServerNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*************************************
 * Class to make request to SHP service,
 * collects the router and device id and
 * caches them in the CDC property store
 ************************************/
public class CspSHPContextDataClient {
    private static final String TAG  = CspSHPContextDataClient.class.getSimpleName();
    /**
     * Keys of the parsed map, and also the labels searched for in the response text.
     */
    private static final String ROUTER_ID = "router_id";
    private static final String DEVICE_ID = "device_id";
    private Context mContext;
    /**
     * Path appended to each server base to form the request URL.
     */
    private static final String SHP_ROUTER_IDS = "/ids.js";

    /**
     * Inner holder for one router/device pair; either field may be null when the fetch did not
     * yield a valid value.
     */
    public class CspSHPContextData {
        private String mRouterId;
        private String mDeviceId;

        public CspSHPContextData(String mRouterId, String mDeviceId) {
            this.mRouterId = mRouterId;
            this.mDeviceId = mDeviceId;
        }

        public String getDeviceId() {
            return mDeviceId;
        }

        public String getRouterId() {
            return mRouterId;
        }

        @Override
        public String toString() {
            return "CspSHPContextData{" +
                    "mRouterId='" + mRouterId + '\'' +
                    ", mDeviceId='" + mDeviceId + '\'' +
                    '}';
        }
    }


    public CspSHPContextDataClient(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Tries the discovered servers in list order and returns the body of the first non-null
     * response. Entries that are null, empty or the text "null" are skipped. A trailing slash is
     * removed so the path does not become "//ids.js". A CspHttpException stops the whole loop
     * rather than moving on to the next server, and null is returned.
     */
    private String doWebRequest() {
        CspServiceDiscoveryClient mSDC = new CspServiceDiscoveryClient(mContext);
        ArrayList<String> shpServerList = mSDC.getServersForService("e4924ad0-c513-11e3-be43-ef8523d0c858",
                "get", ServerNames.SERVER_SHP_ROUTER.toString());

        if (shpServerList != null && !shpServerList.isEmpty()) {
            // The same identifier is used as the service ID for discovery and as the HTTP client
            // name.
            String clientName = "e4924ad0-c513-11e3-be43-ef8523d0c858";

            CspHttpClient httpGet = new CspHttpClient(mContext,clientName, ServerNames.SERVER_SHP_ROUTER.toString());
            try {
                for (String server : shpServerList) {

                    if (server != null && !server.isEmpty() && !server.equalsIgnoreCase("null")) {
                        Tracer.i(TAG, "URL =" + server);
                        if (server.endsWith("/")) {
                            server = server.substring(0, server.length() - 1);
                        }
                        Tracer.i(TAG, "URL after modifying =" + server);
                        CspHttpResponse cspHttpResponse = httpGet.doHttpGet(server + SHP_ROUTER_IDS, clientName);
                        if (cspHttpResponse != null) {
                            return cspHttpResponse.getResponse();
                        }
                    }
                }
            } catch (CspHttpException e) {
                Tracer.e(TAG, e.getMessage());
            }
        }
        return null;
    }

    /**
     * The cache key is the network ID followed by "shp_router_id"; for example, network "N1" is
     * stored under "N1shp_router_id". On a cache miss with no fetched value, this returns "NA",
     * the marker CspFTParams drops.
     */
    public String getRouterId(String networkID) {
        CspSHPContextData shpContextData;
        CdcPropertyStore mainStore = new CdcPropertyStore(mContext);

        String routerId = mainStore.get(networkID + "shp_router_id");

        if (StringUtils.isValidString(routerId)) {
            return routerId;
        } else {
            shpContextData = getSHPContextData(networkID, mainStore, false);
            if (shpContextData != null && StringUtils.isValidString((shpContextData.getRouterId()))) {
                return shpContextData.getRouterId();
            }
            else {
                return "NA";
            }
        }
    }

    /**
     * The device ID is cached under one key for all networks; networkID is used only for fetching
     * and for the request time limit. Returns "NA" when nothing is available.
     */
    public String getDeviceId(String networkID) {
        CspSHPContextData shpContextData;
        CdcPropertyStore mainStore = new CdcPropertyStore(mContext);

        String deviceId = mainStore.get("shp_device_id");

        if (StringUtils.isValidString(deviceId)) {
            return deviceId;
        } else {
            shpContextData = getSHPContextData(networkID, mainStore, false);
            if (shpContextData != null && StringUtils.isValidString((shpContextData.getDeviceId()))) {
                return shpContextData.getDeviceId();
            }
            else {
                return "NA";
            }
        }
    }

    /**
     * Returns both IDs for the current network from the cache when both are valid. Otherwise it
     * goes to the fetch path, which can return null or a pair with null fields.
     */
    public CspSHPContextData getDeviceId() {
        String networkID = DeviceUtils.getCspNetwork(mContext).getNetworkID();
        CdcPropertyStore mainStore = new CdcPropertyStore(mContext);
        String deviceId = mainStore.get("shp_device_id");
        String routerId = mainStore.get(networkID + "shp_router_id");

        Tracer.d(TAG, "Values from cache:dev_id=" + deviceId + ":router_id:" + routerId);

        if (StringUtils.isValidString(deviceId) && StringUtils.isValidString(routerId)) {
            return new CspSHPContextData(routerId, deviceId);
        } else {
            Tracer.d(TAG, "Device Id or router id not valid");
            return getSHPContextData(networkID, mainStore, false);
        }

    }

    /**
     * A null networkID returns null before any request. When remove is true, the time check is
     * skipped; the callers in this class all pass false.
     */
    private CspSHPContextData getSHPContextData(String networkID, CdcPropertyStore cdcPropertyStore, boolean remove) {
        if (networkID == null ) {
            return null;
        }
        if(!remove) {
            Tracer.d(TAG,"Checking for ");
            String lastDataCollectionDateStr = cdcPropertyStore.get(networkID + "shp_data_collection_time");
            if (StringUtils.isValidString(lastDataCollectionDateStr)) {
                try {

                    // skip the request while the last collection is less than 259200 time units old
                    if (Long.parseLong(lastDataCollectionDateStr) + 259200L > DeviceUtils.getCurrentTime()) {
                        Tracer.d(TAG,"Returning null as date is not more than expected");
                        return null;
                    }
                } catch (NumberFormatException ex) {
                    Tracer.e(TAG, "Exception in canFetchSHPContextData" + ex.getMessage());
                }
            }
        }
        String response = doWebRequest();
        Tracer.d(TAG, "Response from web request :" + response);
        // storing current time
        cdcPropertyStore.set(networkID + "shp_data_collection_time", String.valueOf(DeviceUtils.getCurrentTime()));

        // extracting params
        if (StringUtils.isValidString(response)) {
           String  routerId = null,deviceId = null;
            // parseRouterParams always returns a map holding both keys, with null where a label
            // was not found.
            HashMap<String, String> mParsedResponse = parseRouterParams(response);
            Tracer.i(TAG, "parsed hashmape :" + mParsedResponse);
            if (mParsedResponse != null) {
                routerId = mParsedResponse.get(ROUTER_ID);
                Tracer.i(TAG, "Router id from map = " + routerId);
                // Only a valid router ID is cached; anything else is returned as null.
                if (StringUtils.isValidString(routerId)) {
                    cdcPropertyStore.set(networkID + "shp_router_id", routerId);
                } else {
                    routerId = null;
                }
                deviceId = mParsedResponse.get(DEVICE_ID);
                Tracer.i(TAG, "Dev id from map = " + deviceId);
                // A device ID must be valid and at least 10 characters long to be cached and
                // returned; a shorter one becomes null.
                if (StringUtils.isValidString(deviceId) && deviceId.length() > 9) {
                    cdcPropertyStore.set("shp_device_id", deviceId);
                } else {
                    deviceId = null;
                }
                return new CspSHPContextData(routerId, deviceId);
            }
        }
        return null;
    }

    /**
     * For each key, this runs a case-insensitive regex: a lookbehind for the key followed by ` =
     * "`, a lazy match, and a lookahead for the closing quote. It takes the first match only. For
     * example, `Router_ID = "abc"` yields "abc". Setting values on entries during the loop does
     * not change the map's structure, so iterating is unaffected.
     */
    private HashMap<String, String> parseRouterParams(String webResponse) {

        HashMap<String, String> resultMap = new HashMap<>();
        resultMap.put(ROUTER_ID, null);
        resultMap.put(DEVICE_ID, null);

        for (Map.Entry<String, String> entry : resultMap.entrySet()) {
            Matcher m = Pattern.compile("(?<=" + entry.getKey() + " = \").*?(?=\")", Pattern.CASE_INSENSITIVE).matcher(webResponse);
            if (m.find()) {
                entry.setValue(m.group(0));
            }
        }

        return resultMap;
    }
}
