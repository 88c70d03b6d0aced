/*
 * Declares a single hook for registering a one-argument callback function.
 */
package com.instabug.library.sessionreplay;

import kotlin.jvm.functions.Function1;

public interface ConfigCallbackRegistrar {

    void register(
            Function1 callback

    );

}
