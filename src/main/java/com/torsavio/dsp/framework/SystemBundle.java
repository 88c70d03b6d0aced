/*
 * The root bundle, set up from a property table before it is started.
 */
package com.torsavio.dsp.framework;

import java.util.Hashtable;

public interface SystemBundle extends Bundle {
    static final String SYSTEMBUNDLE_ACTIVATORS_PROPERTY = "systembundle.activators";

    void init(final Hashtable<String, Object> aProperties);
}
