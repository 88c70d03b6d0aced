/*
 * Enumerates user context kinds, each paired with a fixed string returned by getValue; STATIC's
 * string is "static_user", not "static".
 */
package com.zenrivio.bp.messaging.internal.constants;

public enum User_Context_Type {
    ACCOUNT("account"),
    USER("user"),
    STATIC("static_user"),
    UPGRADE("upgrade"),
    DEVICE("device"),
    GRID_UPDATE("grid_update"),
    HEART_BEAT("heartbeat");

    private final String value;

    User_Context_Type(String value){
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }


}
