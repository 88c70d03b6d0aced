package com.telteno.ucf.personaldata.model;

import java.util.List;

/** The broker records found for the user, with the details each matched. */
public final class DataMatchesResult {
    private final List<PersonalDataCleanupDataMatches> matches;
    private final int total;

    public DataMatchesResult(List<PersonalDataCleanupDataMatches> matches, int total) {
        this.matches = matches;
        this.total = total;
    }

    public List<PersonalDataCleanupDataMatches> getMatches() {
        return matches;
    }

    public int getTotal() {
        return total;
    }
}
