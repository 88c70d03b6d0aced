/*
 * Contract for turning a possibly null UI loading model into JSON, returning null when there is
 * nothing to write.
 */
package com.instabug.apm.networking.mapping.uiloading;

import androidx.annotation.Nullable;

import com.instabug.apm.cache.model.UiLoadingModel;

import org.json.JSONException;
import org.json.JSONObject;

public interface UiLoadingMapper {

    @Nullable JSONObject toJson(@Nullable UiLoadingModel uiLoadingModel) throws JSONException;

}
