package com.zenrivio.android.attributes;

import android.content.Context;

/**
 * Reads the configuration attributes by group, through the attributes manager of the framework.
 */
public class AttributeStore {

    private final AttributesManager mManager;

    public AttributeStore(Context context) {
        mManager = new AttributesManagerDelegate(context);
    }

    /** The group at the path (e.g. "com.zenrivio.cloudscan"). */
    public AttributeGroup getGroup(String path) {
        return new AttributeGroup(mManager.getAttributes(path));
    }

    /** The attributes at the path. */
    public Attributes section(String path) {
        return mManager.getAttributes(path);
    }
}
