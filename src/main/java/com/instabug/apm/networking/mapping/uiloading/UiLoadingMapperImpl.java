/*
 * Turns a UI loading model into a JSON object. Its duration and start time are always present, its
 * type appears when set, and each named stage goes under "stgs". A null model yields null rather
 * than an empty object, which lets callers skip the key entirely.
 */
package com.instabug.apm.networking.mapping.uiloading;

import androidx.annotation.Nullable;

import com.instabug.apm.cache.model.UiLoadingModel;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UiLoadingMapperImpl implements UiLoadingMapper {

    @Override
    @Nullable
    public JSONObject toJson(@Nullable UiLoadingModel uiLoadingModel) throws JSONException {
        if (uiLoadingModel == null) {
            return null;
        }

        String uiLoadingType = uiLoadingModel.getType();
        Map<String, Long> uiLoadingStages = uiLoadingModel.getStages();

        JSONObject loadingJsonObject = new JSONObject();
        loadingJsonObject.put("dmus", uiLoadingModel.getDurationInMicro());
        loadingJsonObject.put("st", uiLoadingModel.getStartTimeStampMicro());

        if (uiLoadingType != null) {
            loadingJsonObject.put("t", uiLoadingType);
        }

        // Each stage value is wrapped in a one-element array, so a stage "a" with value 1200
        // becomes "stgs": {"a": [1200]}. A null stage map omits "stgs", while an empty map writes
        // an empty object.
        if (uiLoadingStages != null) {
            JSONObject stagesJsonObject = new JSONObject();
            for (Map.Entry<String, Long> stage : uiLoadingStages.entrySet()) {
                JSONArray stagePairJsonArray = new JSONArray();
                stagePairJsonArray.put(stage.getValue());
                stagesJsonObject.put(stage.getKey(), stagePairJsonArray);
            }
            loadingJsonObject.put("stgs", stagesJsonObject);
        }
        return loadingJsonObject;
    }
}
