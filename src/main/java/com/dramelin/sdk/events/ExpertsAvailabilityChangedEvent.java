/*
 * Gson-populated event carrying one boxed areExpertAvailable flag, which stays null when the JSON
 * lacks that key.
 */
package com.dramelin.sdk.events;

import com.google.gson.annotations.SerializedName;

public class ExpertsAvailabilityChangedEvent implements Event {
    @SerializedName("areExpertAvailable")
    private Boolean areExpertAvailable;

    public Boolean getAreExpertAvailable() {
        return areExpertAvailable;
    }
}
