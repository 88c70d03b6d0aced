/*
 * Holds one app's names, category, ratings, flags and reputation descriptions as a list item that
 * can be serialized and sorted by app name. Equality is by identity, while the hash comes from the
 * package name, and the copy constructor shares the descList reference with its source.
 */
package com.zenrivio.ap.data;

import com.zenrivio.cloudscan.mc20.ReputationDesc;
import com.zenrivio.utils.ListItem;

import java.io.Serializable;
import java.util.List;

public class AppData implements ListItem, Serializable, Comparable {

    /**
     * Fixed so that serialized instances stay readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -7933981902790561099L;

    public String pkgName = null;

    public String appName = null;

    public String appCategory = null;

    public String notableDesc = null;

    public int appCategoryRating = 0;

    public int appRating = 0;

    public boolean isNotable = false;

    public boolean isTrusted = false;

    public boolean hasCategory = false;

    public boolean isSystemApp = false;

    public boolean isWhiteListApp = false;

    private boolean isChecked = false;

    public List<ReputationDesc> descList = null;

    @Override
    public int compareTo(Object another) {
        // Casts without a check, so comparing with a non-AppData object throws ClassCastException.
        AppData ctb = (AppData) another;
        return compareByName(ctb);
    }

    public int compareByName(AppData ctb) {
        int val = 0;
        // A null argument compares as equal and a null own name sorts first. Otherwise
        // String.compareTo orders by UTF-16 code units, so "Zoo" sorts before "apple".
        if (ctb == null) {
            val = 0;
        } else if (this.appName == null) {
            val = -1;
        } else {
            val = this.appName.compareTo(ctb.appName);
        }
        return val;
    }

    public AppData() {
    }

    public AppData(AppData appData) {
        this.pkgName = appData.pkgName;
        this.appName = appData.appName;
        this.appCategory = appData.appCategory;
        this.appCategoryRating = appData.appCategoryRating;
        this.appRating = appData.appRating;
        this.notableDesc = appData.notableDesc;
        this.isNotable = appData.isNotable;
        this.isTrusted = appData.isTrusted;
        this.hasCategory = appData.hasCategory;
        this.isSystemApp = appData.isSystemApp;
        this.isWhiteListApp = appData.isWhiteListApp;
        this.isChecked = appData.isChecked;
        // The reputation list itself is shared rather than duplicated, so changes made through one
        // object show in the other.
        this.descList = appData.descList;
    }

    @Override
    public boolean equals(Object object) {
        // Two AppData objects for the same package are unequal unless they are the same instance.
        return (this == object);
    }

    @Override
    public int hashCode() {
        // pkgName must be set before hashing; a null pkgName throws NullPointerException here.
        return pkgName.hashCode();
    }

    public void setChecked(boolean value) {
        isChecked = value;
    }

    public boolean isChecked() {
        return isChecked;
    }
    
}
