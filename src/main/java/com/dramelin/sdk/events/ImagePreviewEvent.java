/*
 * Gson-populated event with a single type string, which is null if the JSON omits it.
 */
package com.dramelin.sdk.events;

import com.google.gson.annotations.SerializedName;

public class ImagePreviewEvent implements Event {
    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }
}
