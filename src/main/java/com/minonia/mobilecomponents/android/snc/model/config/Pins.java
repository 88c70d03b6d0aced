/*
 * Groups a list of Pin entries with a maxAge number, both read from JSON by Gson.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Pins {

    @SerializedName("maxAge")
    private long maxAge = 86400L;

    @SerializedName("pin")
    private List<Pin> pin;

    public long getMaxAge() {
        return maxAge;
    }

    public List<Pin> getPin() {
        // Falls back to an immutable empty list when the key was absent or null. Callers can
        // iterate without a null check, but cannot add to the result.
        return pin != null ? pin : Collections.emptyList();
    }

    public void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }

    public void setPin(List<Pin> pin) {
        this.pin = pin;
    }

    @Override
    public String toString() {
        return "Pins [maxAge = " + maxAge + ", pin = " + pin + "]";
    }
}
