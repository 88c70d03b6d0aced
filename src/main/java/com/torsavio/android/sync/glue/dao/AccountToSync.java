/*
 * Holds one candidate account for writing synced data: its name, its type and two flags fixed at
 * construction. Name and type stay mutable because AccountsManager.findNativeAccount overwrites
 * them with the matching device account's values.
 */
package com.torsavio.android.sync.glue.dao;

public class AccountToSync {

    private String fName;
    private String fType;
    private boolean fPreverified;
    private boolean fClearDeletedContacts;

    public AccountToSync(final String name,
                         final String type,
                         final boolean preverified,
                         final boolean clearDeletedContacts) {
        this.fName = name;
        this.fType = type;
        this.fPreverified = preverified;
        this.fClearDeletedContacts = clearDeletedContacts;
    }

    public String getName() {
        return fName;
    }

    public String getType() {
        return fType;
    }

    public boolean isClearDeletedContacts() {
        return fClearDeletedContacts;
    }

    /**
     * When true, findNativeAccount selects this account without checking that it exists on the
     * device.
     */
    public boolean isPreverified() {
        return fPreverified;
    }

    public void setName(final String name) {
        this.fName = name;
    }

    public void setType(final String type) {
        this.fType = type;
    }
}
