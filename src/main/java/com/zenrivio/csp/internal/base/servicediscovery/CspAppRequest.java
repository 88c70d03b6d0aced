/*
 * Describes one application entry of a service discovery request and turns it into a JSON object.
 * The getters replace null fields with empty values. As a result, toJSON always writes
 * application_id and pp_version, and adds routing_params only when at least one parameter is set.
 */
package com.zenrivio.csp.internal.base.servicediscovery;

import com.google.android.gms.internal.mlkit_vision_text_common.a_2;

import java.util.HashMap;

import org.json.JSONObject;

/*
* class to store request information
*/

public class CspAppRequest {
    private static final String TAG = CspAppRequest.class.getSimpleName();

    private static final String JSON_APPLICATION_ID = "application_id";
    private static final String JSON_PP_VERSION = "pp_version";
    private static final String JSON_ROUTING_PARAMS = "routing_params";

    private String applicationId;
    private String ppVersion;
    private HashMap<String, String> routingParams;

    /**
     * return application id
     */
    public String getApplicationId() {
        return applicationId == null ? "" : applicationId;
    }

    /**
     * return json object
     */
    public JSONObject getJsonObject() {
        return new JSONObject();
    }

    /**
     * return product pack version
     */
    public String getPpVersion() {
        return ppVersion == null ? "" : ppVersion;
    }

    /**
     * return routing params
     */
    public HashMap<String, String> getRoutingParams() {
        return routingParams == null ? new HashMap<String, String>() : routingParams;
    }

    /**
     * set application id
     */
    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * set product pack version
     */
    public void setPpVersion(String ppVersion) {
        this.ppVersion = ppVersion;
    }

    /**
     * set routing params
     */
    public void setRoutingParams(HashMap<String, String> routingParams) {
        this.routingParams = routingParams;
    }

    /**
     * return json object
     */
    public JSONObject toJSON() {
        JSONObject json = getJsonObject();

        try {
            json.put(JSON_APPLICATION_ID, getApplicationId());
            json.put(JSON_PP_VERSION, getPpVersion());

            // An unset or empty map skips the key entirely. For a map holding {"region":"eu"}, the
            // output gains "routing_params":{"region":"eu"}.
            if (getRoutingParams().size() > 0) {
                JSONObject routingParamsJM = getJsonObject();

                // getRoutingParams returns the stored map whenever it is set, so the loop reads
                // keys and values from that same map.
                for (String key : getRoutingParams().keySet()) {
                    routingParamsJM.put(key, getRoutingParams().get(key));
                }

                json.put(JSON_ROUTING_PARAMS, routingParamsJM);
            }
        } catch (Exception e) {
        	// Any failure is logged, and the partly filled object is still returned.
        	a_2.D(e, new StringBuilder("Exception in getCSPServerInfo :"), TAG);
        }

        return json;
    }
}
