/*
 * Builds the "sdk_events" request parameter from the cached SDK events. The cache and
 * configuration come from the SdkEventsDi singleton. When the configuration is enabled, events
 * with a count of zero or less are dropped and the rest go through SdkEventsJsonMapper. map pairs
 * the parameter with a flag that is true when no array was built, and an empty JSONArray is sent
 * in that case.
 */
package com.instabug.library.diagnostics.sdkEvents.mappers;

import com.instabug.library.diagnostics.mappers.Mapper;
import com.instabug.library.diagnostics.sdkEvents.cache.SdkEventsCache;
import com.instabug.library.diagnostics.sdkEvents.configurations.SdkEventsConfigurations;
import com.instabug.library.diagnostics.sdkEvents.di.SdkEventsDi;
import com.instabug.library.diagnostics.sdkEvents.models.SdkEvent;
import com.instabug.library.networkv2.request.RequestParameter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * [SdkEventsRequestMapper] is responsible for mapping the cached SDK events to a request parameter
 * holding a [JSONArray], paired with whether there were no events to send.
 */
public final class SdkEventsRequestMapper implements Mapper {
    /**
     * Null is returned only when the configuration is disabled, the cache is null, or the event
     * list is null or empty. Otherwise the result is whatever toJsonArray returns for the filtered
     * list.
     */
    private final JSONArray buildEventsJson() throws JSONException {
        SdkEventsCache cache = getCache();
        boolean enabled = getConfigurations().isEnabled();
        JSONArray eventsJson = null;
        if (!enabled) {
            // Dropping the cache reference sends the disabled case down the same null path as a
            // missing cache.
            cache = null;
        }
        if (cache != null) {
            List<SdkEvent> events = cache.getEvents();
            if (events != null && !events.isEmpty()) {
                // Only events that actually occurred are sent
                List<SdkEvent> eventsToLoad = new ArrayList<>();
                for (SdkEvent event : events) {
                    if (event.getCount() > 0) {
                        eventsToLoad.add(event);
                    }
                }
                eventsJson = SdkEventsJsonMapper.toJsonArray(eventsToLoad);
            }
        }
        return eventsJson;
    }

    private final SdkEventsConfigurations getConfigurations() {
        return SdkEventsDi.INSTANCE.getConfigurations();
    }

    private final SdkEventsCache getCache() {
        return SdkEventsDi.INSTANCE.getCache();
    }

    @Override
    public Pair map() throws JSONException {
        // String literals are interned, so any code that synchronizes on the literal "sdk_events"
        // shares this monitor.
        synchronized ("sdk_events") {
            JSONArray buildEventsJson = buildEventsJson();
            // Example: a disabled configuration gives a null array, so the parameter carries a new
            // empty JSONArray and the flag is Boolean.TRUE.
            Pair pair = TuplesKt.to(new RequestParameter<>("sdk_events", buildEventsJson == null ? new JSONArray() : buildEventsJson), Boolean.valueOf(buildEventsJson == null));
            return pair;
        }
    }
}
