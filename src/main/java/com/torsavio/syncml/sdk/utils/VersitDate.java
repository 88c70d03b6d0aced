/*
 * Extends Date with a flag recording whether the time is in UTC; equality and hashing both include
 * the flag.
 */
package com.torsavio.syncml.sdk.utils;

import java.util.Date;

public class VersitDate extends Date {

    private boolean isUTC;

    public VersitDate(Date date, boolean isUtc) {
        this(date.getTime(), isUtc);
    }

    public VersitDate(long time, boolean isUtc) {
        super(time);
        isUTC = isUtc;
    }

    public boolean isUTC() {
        return isUTC;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        // Date.equals runs first, so null or a different time returns false before getClass is
        // called on the argument.
        if (!super.equals(that)) {
            return false;
        }

        if (getClass() != that.getClass()) {
            return false;
        }

        VersitDate thatVersitDate = (VersitDate) that;
        return (isUTC == thatVersitDate.isUTC);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result * 31 + (isUTC ? 1231 : 1237);
        return result;
    }
}
