/*
 * Holds one service entry (name, primary and secondary URL, refresh type and optional additional
 * parameters) and converts it to and from JSON. Both load overloads lead into loadValues, which
 * pushes the object into a CspJsonSerializer and reads each key through it. toJSON writes the same
 * five keys back. The additional-params object is created lazily and shared by loading and
 * serializing, and the serializer, params and JSON objects come from public factory methods that a
 * subclass can override.
 */
package com.zenrivio.csp.internal.base.servicediscovery;

import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.network.URLUtils;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;

import org.json.JSONObject;

public class CspServer {

    private CspAdditionalParams cspAdditionalParamsObj;
    private String primaryURL;
    private String refreshType;
    private String secondaryURL;
    private String serviceName;
    private static final String JSON_ADDITIONAL_PARAMS = "additional_params";
    private static final String JSON_PRIMARY_URL = "primary_url";
    private static final String JSON_REFRESH_TYPE = "refresh_type";
    private static final String JSON_SECONDARY_URL = "secondary_url";
    private static final String JSON_SERVICE_NAME = "service_name";
    private static final String TAG = "CspServer";

    /**
     * Parses the text first, then hands the serializer's resulting JSONObject to loadValues, which
     * loads it again into the same serializer. Only a CspGeneralException from parsing is caught
     * here; it logs the raw input and returns false. Failures while reading values are handled
     * inside loadValues.
     */
    public boolean load(String json) {
        CspJsonSerializer CspJsonSerializer = getCspJsonSerializer();

        try {
            CspJsonSerializer.loadJSON(json, false);
            return loadValues(CspJsonSerializer.getJsonObject(), CspJsonSerializer);
        } catch (CspGeneralException e) {
            Tracer.e(TAG, "Exception in load json : " + json);
            return false;
        }
    }

    public boolean load(JSONObject json) {
        return loadValues(json, getCspJsonSerializer());
    }

    /**
     * Returns true only when every step finishes. Fields are set one by one in order, so an
     * exception part way, for example on the primary URL, leaves the service name already assigned
     * while later fields keep their earlier values. The exception is logged and false is returned.
     */
    private boolean loadValues(JSONObject json, CspJsonSerializer serializer) {

        try {
            serializer.loadJSON(json);
            setServiceName(serializer.extractStringFromJSON(JSON_SERVICE_NAME, true, false, false));
            setPrimaryURL(URLUtils.toURL(serializer.extractStringFromJSON(JSON_PRIMARY_URL, true, false, false)));
            setSecondaryURL(URLUtils.toURL(serializer.extractStringFromJSON(JSON_SECONDARY_URL, false, false, false)));
            setRefreshType(serializer.extractStringFromJSON(JSON_REFRESH_TYPE, false, false, false));
            JSONObject jsonObject = serializer.extractJsonObject(JSON_ADDITIONAL_PARAMS, false, false);
            // Additional params are optional. When the key is absent, any existing params object
            // is left untouched.
            if (jsonObject != null)
                getCspAdditionalParamsObj().loadFromJson(jsonObject);
            return true;
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in load :" + e.getMessage());
        }
        return false;
    }
    public CspAdditionalParams getCspAdditionalParams() {
        return new CspAdditionalParams();
    }

    /**
     * Creates the params object on first use through getCspAdditionalParams and reuses it
     * afterwards, so loading and toJSON share one instance.
     */
    public CspAdditionalParams getCspAdditionalParamsObj() {
        if (cspAdditionalParamsObj == null)
            cspAdditionalParamsObj = getCspAdditionalParams();
        return cspAdditionalParamsObj;
    }

    public CspJsonSerializer getCspJsonSerializer() {
        return new CspJsonSerializer();
    }


    public JSONObject getJsonObject() {
        return new JSONObject();
    }

    public String getPrimaryURL() {
        return this.primaryURL;
    }

    public String getRefreshType() {
        return this.refreshType;
    }

    public String getSecondaryURL() {
        return this.secondaryURL;
    }

    public String getServiceName() {
        return this.serviceName;
    }


    public void setCspAdditionalParamsObj(CspAdditionalParams cspAdditionalParamsObj) {
        this.cspAdditionalParamsObj = cspAdditionalParamsObj;
    }

    public void setPrimaryURL(String primaryURL) {
        this.primaryURL = primaryURL;
    }

    public void setRefreshType(String refreshType) {
        this.refreshType = refreshType;
    }

    public void setSecondaryURL(String secondaryURL) {
        this.secondaryURL = secondaryURL;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Writes the five keys into a new object. Additional params are always emitted, which creates
     * an empty params object if none was loaded. Any exception is logged, and the partly filled
     * object is still returned.
     */
    public JSONObject toJSON() {
        JSONObject jsonObject = getJsonObject();

        try {
            jsonObject.put(JSON_SERVICE_NAME, getServiceName());
            jsonObject.put(JSON_PRIMARY_URL, getPrimaryURL());
            jsonObject.put(JSON_SECONDARY_URL, getSecondaryURL());
            jsonObject.put(JSON_REFRESH_TYPE, getRefreshType());
            jsonObject.put(JSON_ADDITIONAL_PARAMS, getCspAdditionalParamsObj().toJSON());
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in toJSON()");
        }

        return jsonObject;
    }
}
