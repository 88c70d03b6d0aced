/*
 * Enumerates SDK result outcomes and maps each to numeric codes in several families: OSTP, UAF
 * error, UAF ASM status, UAF command status and CAL error. Each constant builds its codes with
 * chained StatusCodes setters. Any family it leaves unset keeps the generic failure default, which
 * FAILURE and the other argument-free constants carry in full. The from... methods turn a code
 * back into an outcome by scanning values() in declaration order and returning the first match.
 * When nothing matches they fall back to FAILURE.
 */
package com.dorrotro.android.client.fidoagentapi;

/**
 * Outcome - enum for appSDKResponce
 */
public enum Outcome {
    // Generic outcomes
    SUCCESS(new StatusCodes()
            .setUafErrorCode(0)
            .setUafAsmStatusCode(0)
            .setUafCmdStatusCode(0)
            .setCalErrorCode(0)
            .setOstpCode(0)),
    /**
     * FAILURE uses the no-argument constructor, so it holds every default: OSTP 1, UAF error 255,
     * ASM status 1, command status 1 and CAL error 1. fromOstpCode relies on it being declared
     * before any other constant that keeps OSTP 1.
     */
    FAILURE,
    WAIT_USER_ACTION(new StatusCodes().setUafErrorCode(1)),
    INSECURE_TRANSPORT(new StatusCodes().setUafErrorCode(2)),
    CANCELED(new StatusCodes()
            .setUafErrorCode(3)
            .setUafAsmStatusCode(3)
            .setUafCmdStatusCode(5)
            .setCalErrorCode(13)
            .setOstpCode(2)),

    NOT_COMPATIBLE(new StatusCodes().setUafErrorCode(4).setOstpCode(12)),
    NO_MATCH(new StatusCodes().setUafErrorCode(5).setOstpCode(3)),
    PROTOCOL_ERROR(new StatusCodes().setUafErrorCode(6).setOstpCode(11)),
    APP_NOT_FOUND(new StatusCodes().setUafErrorCode(7).setOstpCode(5)),

    // Specific-purpose outcomes
    KEY_DISAPPEARED_PERMANENTLY(new StatusCodes()
            .setUafErrorCode(9)
            .setUafAsmStatusCode(9)
            .setUafCmdStatusCode(9)
            .setCalErrorCode(14)),
    ACCESS_DENIED(new StatusCodes().setUafErrorCode(12).setUafAsmStatusCode(2).setUafCmdStatusCode(2)),
    INVALID_TRANSACTION_CONTENT(new StatusCodes()
            .setUafErrorCode(13)
            .setUafAsmStatusCode(4)
            .setUafCmdStatusCode(4)),
    USER_NOT_RESPONSIVE(new StatusCodes()
            .setUafErrorCode(14)
            .setUafAsmStatusCode(14)
            .setUafCmdStatusCode(14)),
    INSUFFICIENT_AUTHENTICATOR_RESOURCES(new StatusCodes()
            .setUafErrorCode(15)
            .setUafAsmStatusCode(15)
            .setUafCmdStatusCode(15)),
    USER_LOCKOUT(new StatusCodes()
            .setUafErrorCode(16)
            .setUafAsmStatusCode(16)
            .setUafCmdStatusCode(16)
            .setCalErrorCode(11)),
    INCORRECT_ORIGIN(new StatusCodes().setOstpCode(4)),
    UPDATE(new StatusCodes().setOstpCode(6)),
    TSI_ERROR(new StatusCodes().setOstpCode(7)),
    AUTHENTICATOR_DISCONNECTED(new StatusCodes().setUafAsmStatusCode(11)),
    USER_NOT_ENROLLED(new StatusCodes().setUafErrorCode(17).setUafAsmStatusCode(17).setUafCmdStatusCode(3).setCalErrorCode(15)),
    CMD_NOT_SUPPORTED(new StatusCodes().setUafCmdStatusCode(6).setCalErrorCode(2)),
    ATTESTATION_NOT_SUPPORTED(new StatusCodes().setUafCmdStatusCode(7)),
    PARAMS_INVALID(new StatusCodes().setUafCmdStatusCode(8)),
    TIMEOUT(new StatusCodes().setUafCmdStatusCode(10)),
    ERR_PIN_SLOTRESET(new StatusCodes().setUafCmdStatusCode(13)),
    AUTHENTICATOR_EXISTS(new StatusCodes().setUafCmdStatusCode(17)),
    SAMSUNG_USER_LOCKOUT(new StatusCodes().setUafCmdStatusCode(16383)),
    ALREADY_INITIALIZED,
    NOT_INSTALLED,
    CHANGE_AUTHENTICATOR,
    NOT_SUPPORTED,
    INVALID_MESSAGE,
    BAD_TOKEN,
    MISMATCH,
    TOOMANYATTEMPTS,
    FALLBACK(new StatusCodes()
            .setUafErrorCode(12287)
            .setUafAsmStatusCode(12287)
            .setUafCmdStatusCode(238)
            .setCalErrorCode(16)),
    SYSTEM_CANCELED(new StatusCodes().setUafErrorCode(18).setUafAsmStatusCode(18).setUafCmdStatusCode(18));

    // The defaults are the generic failure codes used by FAILURE.
    private static class StatusCodes {
        public int ostpCode = 1;
        public short uafErrorCode = 255;
        public short uafAsmStatusCode = 1;
        public short uafCmdStatusCode = 1;
        public int calErrorCode = 1;

        /**
         * Each setter returns this, so all of an outcome's codes can be chained in a single
         * constructor argument.
         */
        public StatusCodes setOstpCode(int ostpCode) {
            this.ostpCode = ostpCode;
            return this;
        }

        /**
         * The three UAF codes are stored as short, so the int argument is narrowed. Values up to
         * 32767, such as 16383, are kept, while 40000 would wrap to -25536.
         */
        public StatusCodes setUafErrorCode(int uafErrorCode) {
            this.uafErrorCode = (short)uafErrorCode;
            return this;
        }

        public StatusCodes setUafAsmStatusCode(int uafAsmStatusCode) {
            this.uafAsmStatusCode = (short)uafAsmStatusCode;
            return this;
        }

        public StatusCodes setUafCmdStatusCode(int uafCmdStatusCode) {
            this.uafCmdStatusCode = (short)uafCmdStatusCode;
            return this;
        }

        public StatusCodes setCalErrorCode(int calErrorCode) {
            this.calErrorCode = calErrorCode;
            return this;
        }
    }

    /**
     * Set once per constant during enum initialisation. StatusCodes is private to this enum and
     * only its setters write the fields, so the codes do not change afterwards.
     */
    private final StatusCodes mCodes;

    Outcome() {
        mCodes = new StatusCodes();
    }

    Outcome(StatusCodes codes) {
        mCodes = codes;
    }

    public short getUafErrorCode() {
        return mCodes.uafErrorCode;
    }

    public short getUafAsmStatusCode() {
        return mCodes.uafAsmStatusCode;
    }

    public short getUafCmdStatusCode() {
        return mCodes.uafCmdStatusCode;
    }

    public int getCalErrorCode() {
        return mCodes.calErrorCode;
    }

    /**
     * This lookup has no guard, so OSTP code 1 maps to FAILURE only because FAILURE comes first
     * among the constants holding that default. Code 2 returns CANCELED, and a code held by no
     * constant also gives FAILURE.
     */
    public static Outcome fromOstpCode(int ostpCode) {
        for (Outcome result : Outcome.values()) {
            if (result.mCodes.ostpCode == ostpCode) {
                return result;
            }
        }
        return FAILURE;
    }

    public static Outcome fromUafErrorCode(short uafErrorCode) {
        // The guard returns FAILURE for its own default of 255 without scanning, so constants that
        // merely keep that default are never chosen, whatever their order. Otherwise the first
        // equal code in declaration order wins: 3 gives CANCELED and 0 gives SUCCESS.
        if (Outcome.FAILURE.getUafErrorCode() != uafErrorCode) {
            for (Outcome result : Outcome.values()) {
                if (result.getUafErrorCode() == uafErrorCode) {
                    return result;
                }
            }
        }
        return FAILURE;
    }

    /**
     * Same scheme for ASM status codes, with 1 as the short-circuit value; 2 gives ACCESS_DENIED
     * and 11 gives AUTHENTICATOR_DISCONNECTED.
     */
    public static Outcome fromAsmStatusCode(short asmStatusCode) {
        if (Outcome.FAILURE.getUafAsmStatusCode() != asmStatusCode) {
            for (Outcome result : Outcome.values()) {
                if (result.getUafAsmStatusCode() == asmStatusCode) {
                    return result;
                }
            }
        }
        return FAILURE;
    }

    /**
     * Same scheme for command status codes; 3 yields USER_NOT_ENROLLED and 5 yields CANCELED.
     */
    public static Outcome fromUafCmdStatusCode(short uafCmdStatusCode) {
        if (Outcome.FAILURE.getUafCmdStatusCode() != uafCmdStatusCode) {
            for (Outcome result : Outcome.values()) {
                if (result.getUafCmdStatusCode() == uafCmdStatusCode) {
                    return result;
                }
            }
        }
        return FAILURE;
    }
}
