package com.torsavio.android.Scheduler;

import com.torsavio.android.exceptions.SyncPlatformServiceException;

import java.util.Vector;

import lombok.SneakyThrows;

/**
 * Scheduler utils.
 *
 */
public final class SchedulerUtils {

    /**
     * Value, if there is no expected value.
     */
    public static final String NO_VALUE = "none";

    private SchedulerUtils() {

    }

    /**
     * Converts array of schedule dataclasses to one integer.
     *
     * @param dataclasses array of dataclasses
     *
     * @return bit mask with dataclasses set, 0 if the array is <code>null</code>
     *
     * @throws SyncPlatformServiceException with internal error code in case the array contains unrecognized dataclasses
     */
    @SneakyThrows
    public static int getDataclasses(final String[] dataclasses) {

        // Starts empty so a null array yields 0.
        int output = 0;

        if (dataclasses != null) {
            for (String item : dataclasses) {
                if ("contacts".equals(item)) {
                    output |= 0x0001;
                } else if ("groups".equals(item)) {
                    // Each name sets its own bit: "contacts" is 0x0001 and "groups" is 0x0080, so
                    // {"contacts","groups"} gives 0x0081. Listing a name twice leaves the mask
                    // unchanged.
                    output |= 0x0080;
                } else {
                    // Any other name, including a null entry, aborts the whole conversion; no
                    // partial mask is returned.
                    throw new SyncPlatformServiceException(4);
                }
            }
        }
        return output;
    }

    /**
     * Converts bit mask to array of dataclasses.
     *
     * @param dataclasses bit mask
     *
     * @return converted bit mask, could contain an empty array
     */
    public static String[] getDataclasses(final int dataclasses) {
        Vector<String> tmp = new Vector<String>();
        // Only the two known bits are read; other set bits are silently dropped, e.g. 0x0083 gives
        // {"contacts","groups"}.
        if ((dataclasses & 0x0001) > 0) {
            tmp.addElement("contacts");
        }
        if ((dataclasses & 0x0080) > 0) {
            tmp.addElement("groups");
        }
        // An empty array, never null, is returned when neither bit is set.
        String[] output = new String[tmp.size()];
        tmp.copyInto(output);
        return output;
    }

    /**
     * Tests if bit mask has supported dataclass check value.
     *
     * @param dataclasses bit mask check value
     * @param supportedDataclasses bit mask supported value
     *
     * @return true in case of bit mask check value does not contain not supported dataclass bits, otherwise false
     */
    public static boolean isSupportedDataclasses(final int dataclasses, final int supportedDataclasses) {
        // dataclasses ^ supported keeps the bits where they differ, and the AND keeps those that
        // are only in dataclasses. E.g. 0x0081 against 0x0001 leaves 0x0080, so false; 0 is always
        // supported.
        return (dataclasses & (dataclasses ^ supportedDataclasses)) == 0;
    }

}
