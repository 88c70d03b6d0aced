package com.zenrivio.fragment.toolkit;

public interface SecurityLevelManager {

    /**
     * The ordinals run dangerous=0, secure=1, unknown=2.
     */
    public static enum SecurityLevel {
        /**
         * It is dangerous.
         */
        dangerous,

        /**
         * It is secure.
         */
        secure,

        /**
         * The security level is unknown.
         */
        unknown
    }
}
