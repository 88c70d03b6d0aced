/*
 * Two action kinds; toString returns the lowercase text held by each, "refresh" or "delete", not
 * the constant name.
 */
package com.zenrivio.csp.common;

public enum ActionType {

    ACTION_TYPE_REFRESH("refresh"),ACTION_TYPE_DELETE("delete");

    String actionType;

    ActionType(String s) {
        actionType = s;
    }

    @Override
    public String toString() {
        return actionType;
    }
}
