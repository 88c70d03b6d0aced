/*
 * Parsed count of archived breaches. Being an int, it reads 0 when the archived key is absent.
 */
package com.telteno.ucf.breach.data.api;

import com.google.gson.annotations.SerializedName;

/** How many breaches were archived. */
public final class ArchiveResult {
    @SerializedName("archived")
    private int archived;

    public ArchiveResult(int archived) {
        this.archived = archived;
    }

    public int getArchived() {
        return archived;
    }
}
