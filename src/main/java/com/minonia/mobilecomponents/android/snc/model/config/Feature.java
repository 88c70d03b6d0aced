/*
 * Describes one named feature with an enabled flag and an enablementCheck flag, each bound to a
 * JSON key through Gson. Unlike the other config classes here, it declares no no-arg constructor
 * and no field defaults. Its values come from the three-argument constructor, from the setters or
 * from parsed JSON.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class Feature {

    @SerializedName("name")
    private String name;
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("enablementCheck")
    private boolean enablementCheck;

    /**
     * Takes all three values at once; nothing here checks name, so it may be null or empty.
     */
    public Feature(String name, boolean enabled, boolean enablementCheck) {
        this.name = name;
        this.enabled = enabled;
        this.enablementCheck = enablementCheck;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEnablementCheck() {
        return enablementCheck;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnablementCheck(boolean enablementCheck) {
        this.enablementCheck = enablementCheck;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Feature{" +
                "name='" + name + '\'' +
                ", enabled=" + enabled +
                ", enablementCheck=" + enablementCheck +
                '}';
    }
}
