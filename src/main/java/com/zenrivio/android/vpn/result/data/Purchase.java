/*
 * Mutable holder for a purchase's id, type and check time, filled through setters and read through
 * accessors named after the fields.
 */
package com.zenrivio.android.vpn.result.data;

/**
 * Class that defines a purchased item
 */
public class Purchase {
    private long id;
    private String type;
    private long checkTime;

    public long checkTime() {
        return checkTime;
    }

    public long id() {
        return id;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String
    toString() {
        // The type is wrapped in single quotes, and string concatenation prints a null type as
        // null.
        return "Purchase{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", checkTime=" + checkTime +
                '}';
    }

    public String type() {
        return type;
    }
}
