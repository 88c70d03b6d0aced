package com.zenrivio.android.attributes;

/**
 * The configuration attributes of the components, by path. The framework service name is
 * "mfe.attributes".
 */
public interface AttributesManager {

    String NAME = "mfe.attributes";

    /** The attributes at the path. */
    Attributes getAttributes(String path);
}
