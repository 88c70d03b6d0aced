/*
 * Builds the top-level service discovery request body as a JSON string. Scalar fields come from
 * getters that turn null into "". Caller-supplied extra parameters are merged next, and each
 * CspAppRequest in the application list serialises itself into the app_list array. Nothing is
 * cached; every toJSON call rebuilds the string from the current field values.
 */
package com.zenrivio.csp.internal.base.servicediscovery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* class for top layer request to server 
*/
public class CspSDRequest {

    private static final String JSON_APP_LIST = "app_list";
    private static final String JSON_ENV = "env";
    private static final String JSON_NONCE = "nonce";
    private static final String JSON_CLIENT_ID = "client_id";
    private static final String JSON_LOCALE = "locale";
    private static final String JSON_OP_CODE = "op";
    private static final String JSON_SDK_VERSION = "sdk_version";

    private ArrayList<CspAppRequest> applications = new ArrayList<CspAppRequest>();
    private String nonce;
    private String locale;
    private String env;
    private String clientId;
    private String sdkVersion;
    private String opCode;

    /**
     * return requested application info
     */
    public ArrayList<CspAppRequest> getApplications() {
        // setApplications accepts null, so this guard gives callers an empty list. Adding to that
        // returned list does not change the request.
        if (applications == null) {
            return new ArrayList<CspAppRequest>();
        }

        return applications;
    }
    
    /**
     * return client id
     */
    public String getClientId() {
        if (clientId == null) {
            return "";
        }

        return clientId;
    }

    /**
     * return environment
     */
    public String getEnv() {
        if (env == null) {
            return "";
        }

        return env;
    }

    public JSONObject getJsonObject() {
        return new JSONObject();
    }

    /**
     * return locale
     */
    public String getLocale() {
        if (locale == null) {
            return "";
        }

        return locale;
    }

    /**
     * return nonce
     */
    public String getNonce() {
        if (nonce == null) {
            return "";
        }

        return nonce;
    }

    /**
     * return op code
     */
    public String getOpCode() {
        if (opCode == null) {
            return "";
        }

        return opCode;
    }

    /**
     * return sdk version
     */
    public String getSdkVersion() {
        if (sdkVersion == null) {
            return "";
        }
        return sdkVersion;
    }

    /**
     * set application list
     */
    public void setApplications(ArrayList<CspAppRequest> applications) {
        // The list is stored by reference, so later changes to the caller's list show up in the
        // next toJSON.
        this.applications = applications;
    }

    /**
     * set client id
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * set environment
     */
    public void setEnv(String mEnv) {
        this.env = mEnv;
    }

    /**
     * set locale
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * set nonce
     */
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * set op code
     */
    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    /**
     * set sdk version
     */
    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * return request in json  format 
     */
    public String toJSON(HashMap<String,String> additionalParams) {
        String retVal = "";

        try {
            JSONObject json = getJsonObject();

            json.put(JSON_LOCALE, getLocale());
            json.put(JSON_CLIENT_ID, getClientId());
            json.put(JSON_NONCE, getNonce());
            json.put(JSON_OP_CODE, getOpCode());
            json.put(JSON_SDK_VERSION, getSdkVersion());
            // This reads the field directly rather than getEnv. A null env therefore leaves the
            // key out, because JSONObject.put with null removes the mapping.
            json.put(JSON_ENV, env);
            
            // Extra parameters are put after the fixed keys, so a clash replaces the fixed value.
            // With locale "en" and additionalParams {"locale":"fr"}, the output carries "fr".
            if(additionalParams != null && !additionalParams.isEmpty()){
	            for(Map.Entry<String,String> mapElement : additionalParams.entrySet()){
	            	json.put(mapElement.getKey(), (String)mapElement.getValue());
	            }
            }
            
            // The array is added last and only when the list is non-empty. An empty list produces
            // no app_list key, and a non-empty one overrides any extra parameter with that name.
            if (getApplications().size() > 0) {
                JSONArray arr = new JSONArray();

                for (CspAppRequest item : getApplications()) {
                    JSONObject temp = item.toJSON();
                    arr.put(temp);
                }

                json.put(JSON_APP_LIST, arr);
            }

            // If any put throws JSONException, the catch leaves retVal as "". Callers then receive
            // an empty string instead of an exception.
            retVal = json.toString();
        } catch (JSONException e) {
        }

        return retVal;
    }
}
