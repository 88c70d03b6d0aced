/*
 * Gson-populated event holding one boxed isExpanded flag, left null when the JSON omits the key.
 */
package com.dramelin.sdk.events;

import com.google.gson.annotations.SerializedName;

public class FabioClickedEvent implements Event {
    @SerializedName("isExpanded")
    private Boolean isExpanded;

    public Boolean getExpanded() {
        return isExpanded;
    }
}
