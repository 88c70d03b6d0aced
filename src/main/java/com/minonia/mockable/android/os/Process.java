/*
 * Returns the calling process's UserHandle from android.os.Process, with lint's NewApi check
 * suppressed on that method.
 */
package com.minonia.mockable.android.os;

import android.annotation.SuppressLint;
import android.os.UserHandle;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Process {

    @Inject
    public Process() {
    }

    @SuppressLint("NewApi")
    public UserHandle myUserHandle() {
        return android.os.Process.myUserHandle();
    }
}
