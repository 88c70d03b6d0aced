package com.minonia.android.util;

import android.content.res.Resources;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * It associates a value to a {@link ByteUnit}.
 * the {@link #value value} and the {@link #byteUnit unit} values cannot be modified after the instantiation.
 * <p/>
 * Call the method {@link #toString()} to get the value followed by the localized unit abbreviation, e.g. 1228.8 MB.
 */
public class UnitValuePair {

    /** The value. */
    private final double value;

    /** The unit. */
    private ByteUnit byteUnit;

    /**
     * When set, toString rounds the value to a whole number before formatting, e.g. 10.5 becomes
     * 11.
     */
    private boolean shouldForceNoDecimals;

    private boolean shouldRoundUp;
    private boolean shouldKeepZero;
    private boolean shouldForceNoBytes;
    private Resources resources;

    /**
     * Instantiates a new unit value pair.
     *
     * @param byteUnit default on instantiation the unit of the measurement
     * @param value supplied current value of the measurement
     * @param resources used to get localized unit string
     */
    public UnitValuePair(ByteUnit byteUnit, double value, Resources resources) {

        this.byteUnit = byteUnit;
        this.value = value;
        this.resources = resources;
    }

    /**
     * Converts the value to bytes using the unit's conversion factor, so the result depends on
     * getConversionUnit, e.g. 2 units with a factor of 1024 give 2048.
     */
    public double getByte(){
        return this.value * byteUnit.getConversionUnit();
    }

    /**
     * Gets the {@link #byteUnit unit}.
     *
     * @return the unit
     */
    public ByteUnit getUnit() {
        return byteUnit;
    }

    /**
     * Gets the {@link #value value}.
     *
     * @return the value
     */
    public double getValue() {
        return value;
    }

    /**
     * Changes a boolean value to mandatory the use of MB instead of Bytes or KB. The flag {@link #shouldForceNoBytes
     * shouldForceNoBytes} is set equals with the parameter.
     *
     * @param shouldForceSpecificUnit {@code true} to show "MB" instead of "Bytes" and "KB"
     */
    public void setForceNoBytesOrKBytes(boolean shouldForceSpecificUnit) {

        this.shouldForceNoBytes = shouldForceSpecificUnit;
    }

    /**
     * Forces the use of MB instead of Bytes or KB and sets the round up flag.
     *
     * @param shouldRoundUp {@code true} to show 0 MB for non-positive values and 1 MB otherwise
     * @see #setForceNoBytesOrKBytes(boolean)
     */
    public void setForceNoBytesOrKBytesRoundUp(boolean shouldRoundUp) {

        this.shouldForceNoBytes = true;
        this.shouldRoundUp = shouldRoundUp;
    }

    /**
     * Forces the use of MB instead of Bytes or KB and sets the keep zero flag.
     *
     * @param shouldKeepZero {@code true} to show 0 MB for Bytes or KB values
     * @see #setForceNoBytesOrKBytes(boolean)
     */
    public void setForceNoBytesOrKBytesZero(boolean shouldKeepZero) {

        this.shouldKeepZero = shouldKeepZero;
        this.shouldForceNoBytes = true;
    }

    /**
     * Sets whether the value is shown rounded to an integer.
     *
     * @param forceNoDecimals indicate if must be show a value as integer value (ex 10 KB) or decimal (ex 10.5 KB)
     */
    public void setShouldForceNoDecimals(boolean forceNoDecimals) {
        shouldForceNoDecimals = forceNoDecimals;
    }

    /**
     * The method returns the {@link #value} and the {@link #byteUnit unit} as a String object. The format of the string
     * depends of the flags persists in the object.
     *
     * @return the formatted value followed by the unit abbreviation
     */
    @Override
    public String toString() {

        // A local copy is needed because the force flags may replace the displayed number, and
        // value itself is final.
        double val = value;
        String unitValue = byteUnit.getAbbrv(resources);

        // Check the force flag
        if ((shouldForceNoBytes) && ((ByteUnit.KILO_BYTES == byteUnit) || (ByteUnit.BYTES == byteUnit))) {

            // KB or Bytes values shown as MB become either 0 or 1. Keep zero always gives 0. Round
            // up gives 0 only for values that are zero or negative. Every other case gives 1, so
            // 300 KB is shown as "1 MB".
            if (shouldKeepZero
                    || (shouldRoundUp && !(val > 0))) {
                val = 0;
            } else {

                // This assignment is also reached when only setForceNoBytesOrKBytes(true) was
                // called, so any forced KB or Bytes value is shown as 1.
                val = 1; // always the maximum MB value to notify that there is some MB
            }
            unitValue = ByteUnit.MEGA_BYTES.getAbbrv(resources);
        }
        
        // make sure there is one decimal number if not displaying KB/Bytes
        NumberFormat numberFormatter;
        
        if(shouldForceNoDecimals){
            numberFormatter = new DecimalFormat();
            val = Math.round(val);           
        } else {
            // This check uses the original unit even when the display was switched to MB above, so
            // a forced value is formatted with the default pattern.
            if ((ByteUnit.KILO_BYTES == byteUnit) || (ByteUnit.BYTES == byteUnit)) {
                numberFormatter  = new DecimalFormat();
            } else {
                // String.valueOf never uses scientific notation below 10^7, so the part after the
                // dot is compared textually. For example, 5.0 gives "0" and is shown as "5", while
                // 5.25 gets "#0.0" and is shown as "5.3".
                String[] split = String.valueOf(val).split("\\.");
                if (1 < split.length) {
                    numberFormatter = "0".equals(split[1]) ? new DecimalFormat() : new DecimalFormat("#0.0");
                } else {
                    // Fallback used when the string has no dot, which should not happen for finite
                    // doubles below 10^7.
                    numberFormatter = new DecimalFormat("#0.0");
                }
            }
        }

        unitValue = numberFormatter.format(val) + " " + unitValue;

        return unitValue;
    }

}
