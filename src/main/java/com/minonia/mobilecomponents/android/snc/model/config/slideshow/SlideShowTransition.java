/*
 * Holds the list of TransitionContent entries from a slideshow config; Gson fills the field from
 * the transitionContent key, and the getter gives an empty list when the field is null.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class SlideShowTransition {

    @SerializedName(value = "transitionContent")
    private List<TransitionContent> transitionContent;
    
    /**
     * Callers may iterate the result directly, but adding to the empty fallback throws
     * UnsupportedOperationException.
     */
    public List<TransitionContent> getTransitionContent() {
        if(transitionContent!=null) {
            return transitionContent;
        } else {
            return Collections.emptyList();
        }
    }

    public void setTransitionContent(List<TransitionContent> transitionContent) {
        this.transitionContent = transitionContent;
    }

    @Override
    public String toString()
    {
        return "SlideShowTransition [transitionContent = " + transitionContent + "]";
    }
}
