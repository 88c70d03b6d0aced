/*
 * Parsed list of targets under the targets key, read straight into the model type Target rather
 * than into a separate wire class.
 */
package com.telteno.ucf.breach.data.source.remote.dto;

import java.util.List;
import com.telteno.ucf.breach.model.Target;
import com.google.gson.annotations.SerializedName;

/** The targets that breach news reports on. */
public final class TargetsResponse {
    @SerializedName("targets")
    private List<Target> targets;

    public TargetsResponse(List<Target> targets) {
        this.targets = targets;
    }

    public List<Target> getTargets() {
        return targets;
    }
}
