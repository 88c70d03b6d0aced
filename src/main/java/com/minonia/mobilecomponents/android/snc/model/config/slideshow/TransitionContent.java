/*
 * Describes one slideshow transition by a duration, a title and a type, each kept as the raw
 * string Gson reads from the JSON key named in its annotation.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

public class TransitionContent {
    /**
     * Kept as text, so any numeric use needs parsing by the caller; a missing or non-numeric value
     * is not rejected here.
     */
    @SerializedName(value = "transitionDuration")
    private String transitionDuration;
    @SerializedName(value = "transitionTitle")
    private String transitionTitle;
    /**
     * No check limits this value to a known set of types, and it may be null.
     */
    @SerializedName(value = "transitionType")
    private String transitionType;

    public String getTransitionDuration() {
        return transitionDuration;
    }

    public String getTransitionTitle() {
        return transitionTitle;
    }

    public String getTransitionType() {
        return transitionType;
    }

    public void setTransitionDuration(String transitionDuration) {
        this.transitionDuration = transitionDuration;
    }

    public void setTransitionTitle(String transitionTitle) {
        this.transitionTitle = transitionTitle;
    }

    public void setTransitionType(String transitionType) {
        this.transitionType = transitionType;
    }

    @Override
    public String toString()
    {
        return "TransitionContent [transitionDuration = " + transitionDuration + ", transitionTitle = " +
                transitionTitle + ", transitionType = " + transitionType + "]";
    }
}
