package com.minonia.android.util;

import android.content.res.Resources;

import com.minonia.syncdrive.android.common.R;

/**
 * Units of data size, each with its size in bytes (powers of 1024) and its abbreviation.
 */
public enum ByteUnit {
    BYTES(1L, R.string.byte_unit_b),
    KILO_BYTES(1024L, R.string.byte_unit_kb),
    MEGA_BYTES(1024L * 1024L, R.string.byte_unit_mb),
    GIGA_BYTES(1024L * 1024L * 1024L, R.string.byte_unit_gb),
    TERA_BYTES(1024L * 1024L * 1024L * 1024L, R.string.byte_unit_tb);

    private final long conversionUnit;
    private final int abbreviationId;

    ByteUnit(long conversionUnit, int abbreviationId) {
        this.conversionUnit = conversionUnit;
        this.abbreviationId = abbreviationId;
    }

    /**
     * Number of bytes in one of this unit.
     */
    public long getConversionUnit() {
        return conversionUnit;
    }

    /**
     * Short name shown after a size, e.g. "MB".
     */
    public String getAbbrv(Resources resources) {
        return resources.getString(abbreviationId);
    }
}
