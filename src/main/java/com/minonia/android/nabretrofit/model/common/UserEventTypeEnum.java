package com.minonia.android.nabretrofit.model.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Type of a user event reported to or received from the account service.
 */
public enum UserEventTypeEnum {
    ACCEPTANCE("acceptance"),
    NOTIFICATION("notification"),
    OTHER("other");

    private final String value;

    UserEventTypeEnum(String value) {
        this.value = value;
    }

    @JsonValue
    public String value() {
        return value;
    }

    /**
     * Unknown text maps to OTHER rather than failing the whole response.
     */
    @JsonCreator
    public static UserEventTypeEnum fromValue(String text) {
        for (UserEventTypeEnum type : values()) {
            if (type.value.equalsIgnoreCase(text)) {
                return type;
            }
        }
        return OTHER;
    }
}
