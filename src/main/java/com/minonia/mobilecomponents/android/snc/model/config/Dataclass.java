/*
 * Carries the enabled and selected flags for one data class as parsed by Gson. Both flags default
 * to true, so a JSON object that omits either key leaves that flag on.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class Dataclass {
    @SerializedName("enabled")
    private boolean enabled = true;
    @SerializedName("selected")
    private boolean selected = true;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "Dataclass{" +
                "enabled=" + enabled +
                ", selected=" + selected +
                '}';
    }
}
