/*
 * Turns SNC configuration into JSON and folds a server JSON string into a local configuration
 * object. merge rejects a null target or an empty server string. mergeJSONResponses parses the
 * string, and mergeJsonObjects walks its keys, recursing into nested objects and overwriting
 * everything else, then returns the changed target. handleFeaturesJsonString reshapes a keyed
 * features object into an array, using createJsonArray for the new array.
 * constructJsonStringFromConfig serializes a Config model through the injected Gson.
 */
package com.minonia.mobilecomponents.android.snc.store;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.model.Config;

import java.util.Iterator;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigMerger {

    private static final String FEATURES = "features";
    private static final String NAME = "name";
    private static final String LOG_TAG = "ConfigMerger";

    private final Log log;
    private Gson gson;

    @Inject
    public ConfigMerger(Log log, Gson gson) {
        this.log = log;
        this.gson = gson;
    }

    public String constructJsonStringFromConfig(Config config) {
        log.d(LOG_TAG, " SNC_Conf : constructJsonStringFromConfig(), config : %s", config);
        return gson.toJson(config);
    }

    public JSONArray createJsonArray(){
        return new JSONArray();
    }

    /**
     * Rewrites sncJson in place and returns the same object, or a new empty object when given
     * null. Example: {"features":{"wifi":{"on":true}}} becomes
     * {"features":[{"on":true,"name":"wifi"}]}. Each key moves into its entry's name field and
     * overwrites any name the entry already had.
     */
    public JSONObject handleFeaturesJsonString(JSONObject sncJson){
        if(sncJson == null){
            return new JSONObject();
        }
        try {
            // Only a features value that is not already an array is converted; an absent key or an
            // existing array leaves the object untouched.
            if (sncJson.has(FEATURES) && sncJson.optJSONArray(FEATURES) == null) {
                JSONObject features = sncJson.getJSONObject(FEATURES);
                Iterator<String> iterator = features.keys();
                // The iterator comes from the separate features object, so removing the key from
                // sncJson does not disturb the loop.
                sncJson.remove(FEATURES);
                JSONArray jsonArray = createJsonArray();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject object = features.getJSONObject(key);
                    object.put(NAME,key);
                    jsonArray.put(object);
                }
                sncJson.put(FEATURES,jsonArray);
            }else{
                log.d(LOG_TAG,"features is already an array");
            }
        } catch (JSONException e) {
            log.e(LOG_TAG, "alteringMergeJSONResponses(), exception : %s", e);
        }
        return sncJson;
    }

    /**
     * Returns sncJson itself in every branch. It is unchanged when it is null or serverSnc is null
     * or empty; otherwise the server values are first merged into it.
     */
    public JSONObject merge(String serverSnc, JSONObject sncJson) {
        if(sncJson != null) {
            if (!TextUtils.isEmpty(serverSnc)) {
                log.d(LOG_TAG, "SNC_Conf : merging started ");
                return mergeJSONResponses(serverSnc, sncJson);
            } else {
                log.d(LOG_TAG, "SNC_Conf : merge : srcFrom is null returning, mergeTo ");
            }
        }
        else{
            log.d(LOG_TAG, "SNC_Conf : merge : mergeTo is null returning, mergeTo ");
        }
        return sncJson;
    }

    /**
     * Despite the names, destJson is the incoming data and srcJson is the target that gets
     * modified. If parsing or merging throws, the exception is logged and srcJson is returned as
     * it stands.
     */
    public JSONObject mergeJSONResponses(String destJson, JSONObject srcJson) {
        JSONObject mergeTo = srcJson;
        try {
            JSONObject mergeFrom = new JSONObject(destJson);
            mergeTo = mergeJsonObjects(srcJson, mergeFrom);
        } catch (Exception e) {
            log.e(LOG_TAG, "mergeJSONResponses(), exception : ", e);
        }
        return mergeTo;
    }

    /**
     * Deep merge into mergeTo in place. Keys only in mergeTo stay and keys only in mergeFrom are
     * added. A key in both is replaced unless the incoming value is an object, in which case the
     * two objects are merged recursively; arrays are replaced whole. Example:
     * {"a":{"x":1,"y":2},"b":[1]} merged with {"a":{"y":3},"b":[2]} gives
     * {"a":{"x":1,"y":3},"b":[2]}.
     */
    public JSONObject mergeJsonObjects(JSONObject mergeTo, JSONObject mergeFrom) {
        Iterator<String> iterator = mergeFrom.keys();
        while (iterator.hasNext()) {
            // A JSONException on one key is logged and the loop moves on to the next key, so one
            // bad entry does not stop the rest.
            try {
                String jsonKey = iterator.next();
                Object valueToMerge = mergeFrom.get(jsonKey);
                if (mergeTo.has(jsonKey)) {
                    if (valueToMerge instanceof JSONObject) {
                        // JSONObject nested objects
                        JSONObject oldJsonObject = (JSONObject) mergeTo.get(jsonKey);
                        JSONObject newJsonObject = (JSONObject) mergeFrom.get(jsonKey);
                        valueToMerge = mergeJsonObjects(oldJsonObject, newJsonObject);
                    }
                }
                mergeTo.put(jsonKey, valueToMerge);
            } catch (JSONException e) {
                log.e(LOG_TAG, "mergeJsonObjects(), exception : %s", e);
            }
        }
        return mergeTo;
    }
}
