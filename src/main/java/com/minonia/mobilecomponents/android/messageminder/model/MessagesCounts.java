/*
 * Holds per-type message counts for call, MMS, RCS and SMS plus a total, bound from JSON by Gson.
 * The total is stored independently and never computed from the other four, so it need not equal
 * their sum. All fields are primitive ints and read 0 when absent.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

public class MessagesCounts {

    @SerializedName("call")
    private int call;

    @SerializedName("mms")
    private int mms;

    @SerializedName("rcs")
    private int rcs;

    @SerializedName("sms")
    private int sms;

    @SerializedName("total")
    private int total;

    public int getCall() {
        return this.call;
    }

    public int getMms() {
        return this.mms;
    }

    public int getRcs() {
        return this.rcs;
    }

    public int getSms() {
        return this.sms;
    }

    public int getTotal() {
        return this.total;
    }

    public void setCall(int call) {
        this.call = call;
    }

    public void setMms(int mms) {
        this.mms = mms;
    }

    public void setRcs(int rcs) {
        this.rcs = rcs;
    }

    public void setSms(int sms) {
        this.sms = sms;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
