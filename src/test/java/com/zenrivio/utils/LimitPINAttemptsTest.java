/*
 * Makes LimitPINAttemptsUtils reach its lock with maxAttempts wrong but well-formed PINs. It then
 * checks that the lock is stored, so that a second instance on the same context restores it.
 * Finally, it checks that resetting both instances lifts the lock for later restores.
 */
package com.zenrivio.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The V1 PIN lockout: the configured number of wrong PINs locks PIN entry, a restart keeps the lock, reset lifts it. */
@RunWith(RobolectricTestRunner.class)
public class LimitPINAttemptsTest {

    @Test
    public void wrongPinsLockUntilResetAndTheLockSurvivesARestart() {
        Context app = ApplicationProvider.getApplicationContext();
        LimitPINAttemptsUtils pins = new LimitPINAttemptsUtils(app);
        pins.restoreState();
        // The loop starts at 1, so maxAttempts - 1 attempts stay unlocked and the next one locks;
        // with a maxAttempts of 5, the fifth attempt locks.
        for (int i = 1; i < LimitPINAttemptsUtils.maxAttempts; i++) {
            assertTrue(pins.checkPinAttempt(PINUtils.PIN_CHECK.FORMAT_OK, "0000"));
            assertFalse(pins.isLockedOut());
        }
        pins.checkPinAttempt(PINUtils.PIN_CHECK.FORMAT_OK, "0000");
        assertTrue(pins.isLockedOut());

        LimitPINAttemptsUtils restarted = new LimitPINAttemptsUtils(app);
        restarted.restoreState();
        assertTrue(restarted.isLockedOut());

        pins.reset();
        restarted.reset();
        assertFalse(pins.isLockedOut());
        restarted.restoreState();
        assertFalse(restarted.isLockedOut());
    }
}
