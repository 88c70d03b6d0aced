/*
 * Holds expertise names to leave out, which Gson writes as {"expertiseToExclude":[...]} for
 * getAreExpertsAvailable.
 */
package com.dramelin.sdk.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExpertOptions {
    @SerializedName("expertiseToExclude")
    private final List<String> mExpertiseToExclude;

    public ExpertOptions(List<String> expertiseToExclude) {
        mExpertiseToExclude = expertiseToExclude;
    }
}
