/*
 * Contract for turning cached sessions into a JSON array and into a map of per-session data keyed
 * by string.
 */
package com.instabug.apm.networking.mapping.sessions;

import androidx.annotation.NonNull;

import com.instabug.apm.cache.model.SessionCacheModel;
import com.instabug.library.model.v3Session.IBGSessionData;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public interface SessionMapper {

    @NonNull JSONArray toJsonArray(@NonNull List<SessionCacheModel> sessionCacheModelList) throws JSONException;

    /**
     * In SessionMapperImpl the keys are core ids, and sessions with nothing to report are left
     * out, so the map can hold fewer entries than the list.
     */
    @NonNull Map<String, IBGSessionData> toSessionData(@NonNull List<SessionCacheModel> sessionCacheModelList);

}
