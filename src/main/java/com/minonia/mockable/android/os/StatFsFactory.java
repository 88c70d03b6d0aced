/*
 * Creates StatFs objects, which read file-system space figures for the given path.
 */
package com.minonia.mockable.android.os;

import android.os.StatFs;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A delegate for {@link android.os.StatFs} class.
 */
@Singleton
public class StatFsFactory {

    @Inject
    public StatFsFactory() {
    }

    public StatFs create(
            final String path) {
        // The platform constructor throws IllegalArgumentException when the path cannot be
        // queried.
        return new StatFs(path);
    }
}
