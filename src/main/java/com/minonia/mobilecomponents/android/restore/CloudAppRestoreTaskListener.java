/*
 * A restore task listener that can also report whether an Mm restore is running.
 */
package com.minonia.mobilecomponents.android.restore;

public interface CloudAppRestoreTaskListener extends RestoreTask.RestoreTaskListener {
    boolean isMmRestoreRunning();
}
