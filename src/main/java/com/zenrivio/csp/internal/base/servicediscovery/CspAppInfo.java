package com.zenrivio.csp.internal.base.servicediscovery;

import com.google.android.gms.internal.mlkit_vision_text_common.a_2;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;
import com.zenrivio.csp.internal.base.utils.CoreUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
* internal class to store application id related information
*/ 
public class CspAppInfo {
    private static final String TAG = CspAppInfo.class.getSimpleName();

    private static final String JSON_APPLICATION_ID = "application_id";

    private static final String JSON_OP_CODE = "op";

    private static final String JSON_PP_VERSION = "pp_version";

    private static final String JSON_DEVICE_ID_CALLBACK = "device_id_callback";

    private static final String JSON_ROUTING_PARAMS = "routing_params";

    private String operation;

    private HashMap<String, String> routingParams;

    private String callBackIntentFilter;

    private String appId;

    private String ppVersion;

    /**
     * This flag is never read from or written to JSON; it is set only through its setter.
     */
    private boolean compareRoutingParams = false;

    /**
    * method to return app id
    */
    public String getAppId() {
        return appId == null ? "" : appId;
    }

    /**
    * method to return call back intent filter
    */
    public String getCallBackIntentFilter() {
        return callBackIntentFilter == null ? "" : callBackIntentFilter;
    }

    /**
    * method to return compare routing parameter 
    */
    public boolean getCompareRoutingParams() {
        return compareRoutingParams;
    }

    /**
    * method to return json serializer object
    */
    public CspJsonSerializer getCspJsonSerializer() {
        return new CspJsonSerializer();
    }

    /**
    * method to return json object 
    */
    public JSONObject getJsonObject() {
        return new JSONObject();
    }

    /**
    * method to return operation type
    */
    public String getOperation() {
        return operation == null ? "" : operation;
    }

    /**
    * method to return product pack version 
    */
    public String getPpVersion() {
        return ppVersion == null ? "" : ppVersion;
    }

    /**
    * method to return routing params 
    */
    public HashMap<String, String> getRoutingParams() {
        return routingParams == null ? new HashMap<String, String>() : routingParams;
    }

    /**
    * method to load app id related information from json input
    */
    public boolean loadFromJson(String jsonInput) {
        CspJsonSerializer serializer = getCspJsonSerializer();

        try {
            serializer.loadJSON(jsonInput, false);

            // The second argument marks the field as required: application id and op are required,
            // while pp_version, the callback and routing_params are optional.
            setAppId(serializer.extractStringFromJSON(JSON_APPLICATION_ID, true, false, false));
            
            // The check runs before the remaining fields are read, so a rejected id leaves them
            // unchanged.
            if(!CoreUtils.isAppIdValid(appId)){
    			Tracer.e(TAG, "App Id length greater than 64 in load()");
    			return false;
    		}
            
            setOperation(serializer.extractStringFromJSON(JSON_OP_CODE, true, false, false));
            setPpVersion(serializer.extractStringFromJSON(JSON_PP_VERSION, false, false, false));
            setCallBackIntentFilter(serializer.extractStringFromJSON(JSON_DEVICE_ID_CALLBACK, false, false, false));
            setRoutingParams(serializer.extractHashmapFromJSON(JSON_ROUTING_PARAMS, false));
        } catch (Exception e) {
        	a_2.D(e, new StringBuilder("Exception in load :"), TAG);
            return false;
        }

        return true;
    }

    /**
    * method to set app id
    */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
    * method to set call back intent filter
    */
    public void setCallBackIntentFilter(String callBackIntentFilter) {
        this.callBackIntentFilter = callBackIntentFilter;
    }

    /**
    * method to set compare parameter for routing
    */
    public void setCompareRoutingParams(boolean compareRoutingParams) {
        this.compareRoutingParams = compareRoutingParams;
    }

    /**
    * method to set operation type
    */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
    * method to set ppversion
    */
    public void setPpVersion(String ppVersion) {
        this.ppVersion = ppVersion;
    }

    /**
    * method to set routing params
    */
    public void setRoutingParams(HashMap<String, String> routingParams) {
        this.routingParams = routingParams;
    }

    /**
    * method to return json object 
    */
    public JSONObject toJSON() {
        // routing_params is always written, even as an empty object; CspAppRequest leaves it out
        // instead.
        JSONObject json =  getJsonObject();

        try {
            json.put(JSON_APPLICATION_ID, getAppId());
            json.put(JSON_OP_CODE, getOperation());
            json.put(JSON_PP_VERSION, getPpVersion());
            json.put(JSON_DEVICE_ID_CALLBACK, getCallBackIntentFilter());
            JSONObject routingParamsJM =  getJsonObject();

            // A null value in a map entry removes that key from the JSON object instead of storing
            // null.
            for (String key : getRoutingParams().keySet()) {
                routingParamsJM.put(key, getRoutingParams().get(key));
            }

            json.put(JSON_ROUTING_PARAMS, routingParamsJM);
        } catch (JSONException e) {
            Tracer.e(TAG, "Exception in toJSON " + e.getMessage());
        }

        return json;
    }
}
