/*
 * Wraps the list of duration strings from a slideshow config, keeping the list Gson parsed as it
 * is and turning a missing list into an empty one on read.
 */
package com.minonia.mobilecomponents.android.snc.model.config.slideshow;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class SlideShowDuration {

    @SerializedName("durationContent")
    private List<String> durationContent;

    /**
     * Never returns null; the stored list is returned without copying.
     */
    public List<String> getDurationContent() {
        if(durationContent!=null) {
            return durationContent;
        } else{
            return Collections.emptyList();
        }
    }

    public void setDurationContent(List<String> durationContent) {
        this.durationContent = durationContent;
    }

    @Override
    public String toString()
    {
        return "SlideShowDuration [durationContentList = " + durationContent + "]" ;
    }
}
