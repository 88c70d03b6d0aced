package com.zenrivio.android.gti;

/**
 * Kind of object a GTI (reputation) query or rating is about.
 */
public enum GtiContentType {
    URL,
    APP,
    FILE
}
