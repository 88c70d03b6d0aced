/*
 * Groups usage statistics for one date and a granularity string into four lists of Stat, one each
 * for calls, MMS, RCS and SMS. Each list getter creates and stores an empty ArrayList when the
 * field is null. A response missing any of the arrays still yields a modifiable list that is kept
 * on the object.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessagesStats {

    /**
     * The JSON keys are the short names calls, mms, rcs and sms, while the Java fields add a List
     * suffix, so the annotations, not the field names, set the wire format.
     */
    @SerializedName("calls")
    private List<Stat> callsList;

    @SerializedName("date")
    private Date date;

    @SerializedName("granularity")
    private String granularity;

    @SerializedName("mms")
    private List<Stat> mmsList;

    @SerializedName("rcs")
    private List<Stat> rcsList;

    @SerializedName("sms")
    private List<Stat> smsList;

    public List<Stat> getCallsList() {
        if (this.callsList == null) {
            this.callsList = new ArrayList<>();
        }
        return this.callsList;
    }

    public Date getDate() {
        return this.date;
    }

    public String getGranularity() {
        return this.granularity;
    }

    public List<Stat> getMmsList() {
        if (this.mmsList == null) {
            this.mmsList = new ArrayList<>();
        }
        return this.mmsList;
    }

    public List<Stat> getRcsList() {
        if (this.rcsList == null) {
            this.rcsList = new ArrayList<>();
        }
        return this.rcsList;
    }

    public List<Stat> getSmsList() {
        if (this.smsList == null) {
            this.smsList = new ArrayList<>();
        }
        return this.smsList;
    }

    public void setCallsList(List<Stat> callsList) {
        this.callsList = callsList;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setGranularity(String granularity) {
        this.granularity = granularity;
    }

    public void setMmsList(List<Stat> mmsList) {
        this.mmsList = mmsList;
    }

    public void setRcsList(List<Stat> rcsList) {
        this.rcsList = rcsList;
    }

    public void setSmsList(List<Stat> smsList) {
        this.smsList = smsList;
    }
}
