/*
 * Names the actions that can be taken on an item, each with a display string from getTypeString
 * that can differ from name(), such as "check vanished" for CheckVanished.
 */
package com.zenrivio.dsf.common;

public enum ActionType {
    CheckVanished("check vanished"), Delete("delete"), AsyncDelete("asyncDelete"), Trust("trust"), Restore("restore"), Clean(
            "clean"), Repair("repair"), Quarantine("quarantine");

    private final String mTypeName;

    private ActionType(String typeName) {
        mTypeName = typeName;
    }

    public final String getTypeString() {
        return mTypeName;
    }
}
