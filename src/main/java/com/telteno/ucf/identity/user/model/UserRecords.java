package com.telteno.ucf.identity.user.model;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/** The records of the user found at data brokers. */
public final class UserRecords {
    @SerializedName("records")
    private List<UserRecord> records;

    public UserRecords(List<UserRecord> records) {
        this.records = records;
    }

    public List<UserRecord> getRecords() {
        return records;
    }
}
