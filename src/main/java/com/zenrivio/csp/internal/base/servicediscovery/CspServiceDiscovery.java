/*
 * Models a service-discovery response: identifiers, TTL, profile status, a stale/fresh flag, a
 * list of CspServer entries and several string maps. loadFromJson fills only the application id,
 * TTL, profile status and the server list from JSON text, handing each entry of the urls array to
 * CspServer.load. The other fields are set only through setters. toJSON produces a pretty-printed
 * array holding one object, which adds the hardware, software and device ids and a data-status
 * flag to the loaded fields. The string getters substitute an empty string for null, so those keys
 * never serialize as null.
 */
package com.zenrivio.csp.internal.base.servicediscovery;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CspServiceDiscovery {
    private String appId;
    private ArrayList<CspServer> cspServers;
    private String deviceId;
    private HashMap<String, String> enrollmentParams;
    private boolean expiredData;
    private String hardwareId;
    private HashMap<String, String> partnerValues;
    private String profileStatus;
    private HashMap<String, String> routingParams;
    private String softwareId;
    private String ttl;
    private String eTag;
    private static final String JSON_APPLICATION_ID = "application_id";
    private static final String JSON_DATA_STATUS = "data_Status";
    private static final String JSON_DEVICE_ID = "deviceid";
    private static final String JSON_HARDWARE_ID = "hwid";
    private static final String JSON_PROFILE_STATUS = "profile_status";
    private static final String JSON_SOFTWARE_ID = "swid";
    private static final String JSON_TTL = "ttl";
    private static final String JSON_URLS = "urls";
    private static final String TAG = "CspServiceDiscovery";

    /**
     * All maps and the server list start empty and non-null. loadFromJson appends to cspServers
     * directly and relies on this.
     */
    public CspServiceDiscovery() {
        this.partnerValues = new HashMap<>();
        this.enrollmentParams = new HashMap<>();
        this.cspServers = new ArrayList<>();
        this.routingParams = new HashMap<>();
        this.expiredData = false;
    }

    public String getAppId() {
        return this.appId == null ? "" : this.appId;
    }

    public CspJsonSerializer getCspJsonSerializer() {
        return new CspJsonSerializer();
    }

    public CspServer getCspServer() {
        return new CspServer();
    }

    public ArrayList<CspServer> getCspServers() {
        // When the list has been set to null, a new empty list is returned, so anything added to
        // that returned list is not kept.
        return this.cspServers == null ? new ArrayList<>() : this.cspServers;
    }

    public String getDeviceId() {
        return this.deviceId == null ? "" : this.deviceId;
    }

    public HashMap<String, String> getEnrollmentParams() {
        return this.enrollmentParams == null ? new HashMap<>() : this.enrollmentParams;
    }

    public String getHardwareId() {
        return this.hardwareId == null ? "" : this.hardwareId;
    }

    /**
     * Parses text as a JSON array. On malformed input it prints the stack trace and returns null,
     * so callers must check for null.
     */
    public JSONArray getJsonArray(String json) {
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public JSONObject getJsonObject() {
        return new JSONObject();
    }

    public HashMap<String, String> getPartnerValues() {
        return this.partnerValues == null ? new HashMap<>() : this.partnerValues;
    }

    public String getProfileStatus() {
        return this.profileStatus == null ? "" : this.profileStatus;
    }

    public HashMap<String, String> getRoutingParams() {
        return this.routingParams;
    }

    public String getSoftwareId() {
        return this.softwareId == null ? "" : this.softwareId;
    }

    public String getTtl() {
        return this.ttl == null ? "" : this.ttl;
    }

    public String geteTag() {
        return this.eTag;
    }

    public boolean isExpiredData() {
        return this.expiredData;
    }

    /**
     * Returns true once the application id, TTL and profile status have been read, even if
     * handling the urls array fails. Only a failure before that point returns false. Servers are
     * appended without clearing the list, so loading twice into the same instance keeps the first
     * batch as well.
     */
    public boolean loadFromJson(String json) {
        CspJsonSerializer CspJsonSerializer = getCspJsonSerializer();

        try {
            CspJsonSerializer.loadJSON(json, true);
            this.appId = CspJsonSerializer.extractStringFromJSON(JSON_APPLICATION_ID, true, false, false);
            this.ttl = CspJsonSerializer.extractStringFromJSON("ttl", true, false, false);
            this.profileStatus = CspJsonSerializer.extractStringFromJSON(JSON_PROFILE_STATUS, true, false, false);
            // The nested try isolates the urls array. Any exception inside it, such as a bad entry
            // at index 2, is logged and stops the loop, but entries 0 and 1 that were already
            // appended stay in the list.
            try {
                JSONArray jsonArray = CspJsonSerializer.extractJsonArray("urls", false, false);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    CspServer cspServer = getCspServer();
                    // The boolean result of load is not checked, so the server is added whatever
                    // that result is.
                    cspServer.load(jsonObject);
                    this.cspServers.add(cspServer);
                }
            } catch (Exception e) {
                Tracer.e(TAG, "Exception in parsing URL" + " in load :" + e.getMessage());
            }
            return true;
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in load :" + e.getMessage());
            return false;
        }
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCspServers(ArrayList<CspServer> cspServers) {
        this.cspServers = cspServers;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnrollmentParams(HashMap<String, String> enrollmentParams) {
        this.enrollmentParams = enrollmentParams;
    }

    public void setExpiredData(boolean expiredData) {
        this.expiredData = expiredData;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setPartnerValues(HashMap<String, String> partnerValues) {
        this.partnerValues = partnerValues;
    }

    public void setProfileStatus(String profileStatus) {
        this.profileStatus = profileStatus;
    }

    public void setRoutingParams(HashMap<String, String> routingParams) {
        this.routingParams = routingParams;
    }

    public void setSoftwareId(String softwareId) {
        this.softwareId = softwareId;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public void seteTag(String eTag) {
        this.eTag = eTag;
    }

    /**
     * The single object is wrapped in a JSONArray and printed with an indent of three spaces. Each
     * server contributes its own CspServer.toJSON object in list order. data_Status is "stale"
     * when expiredData is set and "fresh" otherwise. Any exception yields an empty string instead
     * of partial output.
     */
    public String toJSON() {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = getJsonObject();
            jsonObject.put(JSON_APPLICATION_ID, getAppId());
            jsonObject.put("ttl", getTtl());
            jsonObject.put(JSON_PROFILE_STATUS, getProfileStatus());
            jsonObject.put(JSON_HARDWARE_ID, getHardwareId());
            jsonObject.put(JSON_SOFTWARE_ID, getSoftwareId());
            jsonObject.put(JSON_DEVICE_ID, getDeviceId());
            JSONArray urlsArray = new JSONArray();
            Iterator<CspServer> iterator = getCspServers().iterator();
            while (iterator.hasNext()) {
                urlsArray.put(iterator.next().toJSON());
            }
            jsonObject.put(JSON_URLS, urlsArray);
            jsonObject.put(JSON_DATA_STATUS, this.expiredData ? "stale" : "fresh");
            jsonArray.put(jsonObject);
            return jsonArray.toString(3);
        } catch (Exception e) {
            return "";
        }
    }
}
