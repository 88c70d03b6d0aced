package com.zenrivio.mcs;

/**
 * Extra SDK parameters associated with extra features of the engine.
 */

public class McsParameter {

    /**
     * Parameter IDs are plain ints and the engine tells them apart only by value, so each ID must
     * stay unique. IDs 23 and 24 are not used.
     */
    static final int APIVERSION = 0;
    public static final int DATABASE = 1;
    public static final int NONVOLATILE_CACHE = 2;
    public static final int NONVOLATILE_CACHE_MAX = 3;
    public static final int CACHE = 4;
    public static final int CACHE_MAX = 5;
    public static final int MEMCACHE_MAX = 6;
    public static final int UPDATEFILE = 7;
    public static final int UPDATEURL_MCSENGINE = 8;
    public static final int UPDATEURL_UVIRTRAN = 9;
    public static final int UPDATEURL_MACHINELEARNING = 10;
    public static final int UPDATEURL_UVML = 11;
    public static final int EXTRA_URLQUERY = 12;
    public static final int ALLOW_DOWNGRADE = 13;
    public static final int UPDATERETRYCOUNT = 14;
    public static final int UVIRTRAN_SWI = 15;

    static final int SCANFILE = 16;
    static final int SCANDATA = 17;
    public static final int DATATYPE = 18;
    public static final int SCANACTION = 19;
    public static final int NEED_PROFILE = 20;
    public static final int PRIORITY = 21;
    public static final int SCANNER = 22;
    public static final int HASH_SHA256 = 25;
    public static final int FILEMODIFICATION = 26;
    public static final int SCANTYPE = 27;
    public static final int SCANPURPOSE = 28;
    public static final int DISABLE_AUTOURL = 29;
    public static final int DISABLE_AUTOTELEMETRY = 30;
    
    public static final int TELEMETRY_LIST_SIZE = 31;
    static final int SCANFD = 32;

    /* BOUNTY */
    public static final int CAVE_BOUNTY_IS_BOUNTY_WORK = 33;
    public static final int CAVE_BOUNTY_DISABLE_AUTO_UPLOAD = 34;
    public static final int CAVE_BOUNTY_LIST_SIZE = 35;
    public static final int CAVE_BOUNTY_CONDITION_REQUIRED_NETWORK_TYPE = 36;
    public static final int CAVE_BOUNTY_CONDITION_REQUIRES_BATTERY_NOT_LOW = 37;
    public static final int CAVE_BOUNTY_CONDITION_REQUIRES_CHARGING = 38;
    public static final int CAVE_BOUNTY_RETRY_BACKOFF_POLICY = 39;
    public static final int CAVE_BOUNTY_RETRY_BACKOFF_TIME_IN_MSEC = 40;

    public static final int UPDATE_TYPE = 41;
    public static final int CAVE_BOUNTY_ENABLE_LOG_OF_AUTO_UPLOAD = 42;

    /**
     * A SHA-256 digest is 32 bytes long.
     */
    static final int HASH_SHA256_SIZE = 32;

    /**
     * The type tag records which constructor was used, so getValue knows which field holds the
     * value.
     */
    private static final int TYPE_INT = 2;
    private static final int TYPE_BOOL = 1;
    private static final int TYPE_OBJECT = 3;

    private int mId;
    private boolean mBool;

    /**
     * The required network type for Bounty upload
     * 
     */
    public enum REQUIRED_NETWORK_TYPE {
        /**
         * Only getValue() reaches the engine, so the number given to each constant matters and its
         * order in the enum does not.
         */
        NOT_REQUIRED(0x00),
        CONNECTED(0x01), // Includes all network types
        UNMETERED(0x02), // Network not considered metered (e.g. WIFI)
        NOT_ROAMING(0x03), // Network not roaming
        METERED(0x04); // Network considered metered (e.g. Cellular)

        private final int mValue;

        REQUIRED_NETWORK_TYPE(int value) {
            this.mValue = value;
        }

        public final int getValue() {
            return mValue;
        }
    }

    /**
     * The retry backoff policy for Bounty upload
     * 
     */
    public enum RETRY_BACKOFF_POLICY {
        /**
         * The value passed along is the number given to each constant, not its ordinal.
         */
        EXPONENTIAL(0x00),
        LINEAR(0x01);

        private final int mValue;

        RETRY_BACKOFF_POLICY(int value) {
            this.mValue = value;
        }

        public final int getValue() {
            return mValue;
        }
    }

    /**
     * Constructor for a parameter.
     * 
     * @param Id
     *            the parameter index (see McsParameter.*)
     * @param value
     *            the value to be set for the parameter.
     */
    public McsParameter(int Id, int value) {
        // Only mInt and the type tag are set here; the other value fields keep their default
        // values.
        mId = Id;
        mInt = value;
        mType = TYPE_INT;
    }

    /**
     * Constructor for a parameter.
     * 
     * @param Id
     *            the parameter index (see McsParameter.*)
     * @param value
     *            the value to be set for the parameter.
     */
    public McsParameter(int Id, boolean value) {
        // Only mBool and the type tag are set here; the other value fields keep their default
        // values.
        mId = Id;
        mBool = value;
        mType = TYPE_BOOL;
    }

    /**
     * Constructor for a parameter.
     * 
     * @param Id
     *            the parameter index (see McsParameter.*)
     * @param obj
     *            the value to be set for the parameter.
     */
    public McsParameter(int Id, Object obj) {
        // The object is stored as it is, and null is allowed, so getValue can return null for this
        // type.
        mId = Id;
        mObj = obj;
        mType = TYPE_OBJECT;
    }

    /**
     * Retrieve the parameter's ID (see McsParameter.*)
     * 
     * @return The parameter's ID.
     */
    public int getID() {
        return mId;
    }

    /**
     * Retrieve the parameter's value.
     * 
     * @return The parameter's value.
     */
    public Object getValue() {
        // Int and boolean values come back boxed as Integer and Boolean. A type tag matching no
        // case returns null, though the constructors never set one.
        switch (mType) {
            case TYPE_INT:
                return mInt;
            case TYPE_BOOL:
                return mBool;
            case TYPE_OBJECT:
                return mObj;
        }
        return null;
    }

    private int mInt;
    private int mType;
    private Object mObj;
}
