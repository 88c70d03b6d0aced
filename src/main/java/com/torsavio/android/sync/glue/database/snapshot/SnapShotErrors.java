/*
 * Holds shared snapshot error message text; the private constructor blocks instances.
 */
package com.torsavio.android.sync.glue.database.snapshot;

public final class SnapShotErrors {

    public static final String SNAP_SHOT_NULL_EXCEPTION = "Source SnapShot is null";

    private SnapShotErrors() {
    }
}
