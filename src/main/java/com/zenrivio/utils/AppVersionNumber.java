package com.zenrivio.utils;

import com.zenrivio.android.debug.McLog;

/**
 * This class compare two version numbers of the following format.
 * major version, minor version, micro version, and lowest version(e.g., 4.8.0.123).
 */
public class AppVersionNumber {
    private static final String TAG = "AppVersionNumber";
    /**
     * Flag values for compareTo(another, flag). 1 stops after the major part, 2 after minor, 3
     * after micro, and any other value compares all four.
     */
    private final int APP_VERSION_MAJOR = 1;
    private final int APP_VERSION_MINOR = 2;
    private final int APP_VERSION_MICRO = 3;
    private final int APP_VERSION_LOWEST = 4;
    private int major;
    private int minor;
    private int micro;
    private int lowest;

    /**
     * Missing parts stay 0. A non-numeric part stops parsing and leaves that part and the rest at
     * 0; "4.x.1" gives 4.0.0.0. A null string throws.
     */
    public AppVersionNumber(String strVersion) {
        String[] number = strVersion.split("\\.");
        try {
            if (number.length > 0)
                major = Integer.parseInt(number[0]);
            if (number.length > 1)
                minor = Integer.parseInt(number[1]);
            if (number.length > 2)
                micro = Integer.parseInt(number[2]);
            if (number.length > 3)
                lowest = Integer.parseInt(number[3]);
        } catch (NumberFormatException e) {
            McLog.INSTANCE.e(TAG, "can't parse the app version " + e);
        }
    }

    /**
     * Compare one number to another.
     *
     * @param another another AppVersionNumber created by version number.
     * @return (another - this), positive means another is bigger, negative means it's smaller.
     * And Return -1 if version number all equals.
     */
    public int compareTo(AppVersionNumber another) {
            int diff = another.major - major;
            if (diff != 0) return diff;

            diff = another.minor - minor;
            if (diff != 0) return diff;

            diff = another.micro - micro;
            if (diff != 0) return diff;

            // Equal versions give -1, the same as "another is smaller", so callers cannot use a
            // negative result to mean older alone.
            return -1;
    }

    /**
     * Compare one number to another by component, the comparing stops with flag.
     *
     * @param another another AppVersionNumber
     * @param flag tells the component stop comparing.
     * @return (another - this), positive means another is bigger, negative means it's smaller.
     * And Return -1 if version number all equals.
     */
    public int compareTo(AppVersionNumber another, int flag) {
            int diff = another.major - major;
            // With a stop flag an equal part returns 0, while a full match of all four parts
            // returns -1.
            if (diff != 0 || flag == APP_VERSION_MAJOR) return diff;

            diff = another.minor - minor;
            if (diff != 0 || flag == APP_VERSION_MINOR) return diff;

            diff = another.micro - micro;
            if (diff != 0 || flag == APP_VERSION_MICRO) return diff;

            diff = another.lowest - lowest;
            if (diff != 0) return diff;

            return -1;
    }
}
