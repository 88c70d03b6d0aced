package com.zenrivio.license;

import android.content.Context;

/**
 * The V1 licence status code of the device. Nothing in this version records a licence, so the
 * status is {@link #STATUS_NONE} (not licensed).
 */
public class LicenseStatus {
    /** No licence. */
    public static final int STATUS_NONE = 0;

    private final Context context;

    public LicenseStatus(Context context) {
        this.context = context;
    }

    public int getStatus() {
        return STATUS_NONE;
    }

    public int getLicenseStatus() {
        return getStatus();
    }
}
