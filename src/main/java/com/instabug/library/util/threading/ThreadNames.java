/*
 * Builds thread names, so tag Disk with id 3 gives IBG-Disk-3.
 */
package com.instabug.library.util.threading;

public abstract class ThreadNames {

    public static final String buildThreadName(String tag, int executorId) {
        return "IBG-" + tag + "-" + executorId;
    }

}
