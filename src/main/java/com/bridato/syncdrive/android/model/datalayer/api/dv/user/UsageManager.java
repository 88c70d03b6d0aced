/*
 * Holds and refreshes a Usage value; refreshUsage takes an error flag and a boxed, possibly null,
 * code.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.model.usage.Usage;

public interface UsageManager {
    Usage get();

    void resetUsage();

    Usage refreshUsage(boolean isError, Long errorCode) throws ModelException;
}
