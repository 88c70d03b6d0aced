/*
 * Declares a single no-argument call that returns nothing.
 */
package com.instabug.library.sessionreplay;

public interface ReplayTrigger {

    void trigger();
}
