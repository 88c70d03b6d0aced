package com.zenrivio.utils;

import com.ixsarix.core.TimeoutThread;

/**
 * The countdown that keeps PIN entry locked after too many wrong PINs.
 */
public class PinLockoutTimer extends TimeoutThread {

    public PinLockoutTimer(int lockoutDurationMs, int finalAttempt, int tickSeconds,
                           NextTickListener nextTickListener, FinalTickListener finalTickListener) {
        super(lockoutDurationMs, finalAttempt, tickSeconds, nextTickListener, finalTickListener);
    }
}
