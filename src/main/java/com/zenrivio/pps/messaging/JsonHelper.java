/*
 * Offers null-tolerant Gson lookups. getObjectOrNull reads a named member and passes it through
 * getAsJsonObjectOrNull. A null parent, a missing member or a member that is not an object all
 * give null instead of throwing.
 */
package com.zenrivio.pps.messaging;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonHelper {

    @Nullable
    public JsonObject getAsJsonObjectOrNull(@Nullable final JsonElement jsonElement) {
        // The isJsonObject check guards the cast, so JSON null, arrays and primitives return null.
        if (jsonElement != null && jsonElement.isJsonObject()) {
            return (JsonObject) jsonElement;
        }
        return null;
    }

    @Nullable
    public JsonObject getObjectOrNull(@Nullable final JsonObject jObj, final String member) {
        if (jObj != null) {
            return getAsJsonObjectOrNull(jObj.get(member));
        }
        return null;
    }
}
