/*
 * Wraps the importResults JSON array; the getter swaps a null or absent array for a new empty list
 * that it keeps, so callers can iterate without a null check.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ImportResults {

    @SerializedName("importResults")
    private List<ImportResult> importResults;

    public List<ImportResult> getImportResults() {
        if (this.importResults == null) {
            this.importResults = new ArrayList<>();
        }
        return importResults;
    }

    public void setImportResults(List<ImportResult> importResults) {
        this.importResults = importResults;
    }
}
