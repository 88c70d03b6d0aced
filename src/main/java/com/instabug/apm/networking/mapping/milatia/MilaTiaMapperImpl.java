/*
 * Converts one cached UI trace, or a list of them, into JSON objects with short keys. toJson
 * always writes the name, duration, user-defined flag, start timestamp and refresh rate, and adds
 * each optional field only when it holds a value. The nested loading block is delegated to the
 * injected UiLoadingMapper, and the web view traces to the injected web view mapper. toJsonArray
 * passes each list element through toJson in order.
 */
package com.instabug.apm.networking.mapping.milatia;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.instabug.apm.cache.model.UiLoadingModel;
import com.instabug.apm.cache.model.UiTraceCacheModel;
import com.instabug.apm.networking.mapping.uiloading.UiLoadingMapper;
import com.instabug.apm.webview.webview_trace.WebViewCacheModelToJsonMapper;
import com.instabug.apm.webview.webview_trace.model.WebViewCacheModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
public class MilaTiaMapperImpl implements MilaTiaMapper {

    @NonNull
    private final UiLoadingMapper uiLoadingMapper;
    @NonNull
    private final WebViewCacheModelToJsonMapper webViewMapper;

    public MilaTiaMapperImpl(@NonNull UiLoadingMapper uiLoadingMapper, @NonNull WebViewCacheModelToJsonMapper webViewMapper) {
        this.uiLoadingMapper = uiLoadingMapper;
        this.webViewMapper = webViewMapper;
    }

    /**
     * Adds the "wv" array only when the web view mapper returns one, so a null result leaves the
     * key absent instead of writing a null value.
     */
    private void putWebViewTraces(@NonNull JSONObject item, @Nullable List<WebViewCacheModel> webViewTraces) throws JSONException {
        JSONArray traces = webViewMapper.map(webViewTraces);
        if (traces != null) {
            item.put("wv", traces);
        }
    }

    public JSONObject toJson(UiTraceCacheModel milaTiaCacheModel) throws JSONException {
        JSONObject item = new JSONObject();
        item.put("n", milaTiaCacheModel.getName());
        item.put("dmus", milaTiaCacheModel.getDuration());
        long ldd = milaTiaCacheModel.getLargeDropsDuration();
        long sdd = milaTiaCacheModel.getSmallDropsDuration();
        // Both drop durations are written together or not at all: if either is -1, neither "ldd"
        // nor "sdd" appears, so a reader never sees one without the other.
        if (ldd != -1 && sdd != -1) {
            item.put("ldd", ldd);
            item.put("sdd", sdd);
        }
        item.put("ud", milaTiaCacheModel.isUserDefined());
        item.put("st", milaTiaCacheModel.getStartTimestamp());
        item.put("rr", milaTiaCacheModel.getRefreshRate());
        // Battery level is skipped only when it is -1; every other value, including 0, is written.
        if (milaTiaCacheModel.getBatteryLevel() != -1) {
            item.put("bl", milaTiaCacheModel.getBatteryLevel());
        }
        // These string fields are optional and are left out entirely when null.
        if (milaTiaCacheModel.getContainerName() != null) {
            item.put("cn", milaTiaCacheModel.getContainerName());
        }
        if (milaTiaCacheModel.getScreenTitle() != null) {
            item.put("snt", milaTiaCacheModel.getScreenTitle());
        }
        if (milaTiaCacheModel.getOrientation() != null) {
            item.put("o", milaTiaCacheModel.getOrientation());
        }
        if (milaTiaCacheModel.getModuleName() != null) {
            item.put("mn", milaTiaCacheModel.getModuleName());
        }
        if (milaTiaCacheModel.getPowerSaveMode() != null) {
            item.put("pws", milaTiaCacheModel.getPowerSaveMode());
        }
        // The nested "sl" object is added only when the trace has a loading model and the loading
        // mapper returns a non-null object for it.
        UiLoadingModel uiLoadingModel = milaTiaCacheModel.getUiLoadingModel();

        if (uiLoadingModel != null && this.uiLoadingMapper != null) {
            JSONObject loadingJsonObject = this.uiLoadingMapper.toJson(uiLoadingModel);
            if (loadingJsonObject != null)
                item.put("sl", loadingJsonObject);
        }

        putWebViewTraces(item, milaTiaCacheModel.getWebViewTraces());

        return item;
    }

    /**
     * Produces one element per trace in list order; a JSONException from any trace aborts the
     * whole call, so no partial array is returned.
     */
    @Override
    public JSONArray toJsonArray(List<UiTraceCacheModel> milaTiaList) throws JSONException {
        JSONArray uiTracesJsonArray = new JSONArray();

        for (UiTraceCacheModel milaTia : milaTiaList) {
            uiTracesJsonArray.put(this.toJson(milaTia));
        }

        return uiTracesJsonArray;
    }
}
