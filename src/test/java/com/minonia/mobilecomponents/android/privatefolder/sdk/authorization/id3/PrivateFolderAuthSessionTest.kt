/*
 * Checks when a PrivateFolderAuthSession asks for authorization again. A started session with a
 * configured length of 300 seconds lasts until that time is up, and invalidating it ends it at
 * once. ShadowSystemClock moves time forward, so the tests wait for nothing.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration.PrivateFolderConfigurable
import com.minonia.mockable.java.lang.ThreadUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Locked folder: after the user unlocks it, private files open without a new challenge until the session ends. */
@RunWith(RobolectricTestRunner::class)
// the session class is instrumented so that its clock is the test clock
@Config(application = android.app.Application::class,
    instrumentedPackages = ["com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3"])
class PrivateFolderAuthSessionTest {
    /** The server-configured session length of five minutes. */
    private val configuration = object : PrivateFolderConfigurable {
        override fun getUser() = PrivateFolderUser("user-1", "a@b.example")
        override fun getId3AuthorizationNeeded() = true
        override fun getSessionExpiryInSeconds() = 300
    }
    /**
     * Built over the configuration above; JUnit creates a new test instance per test, so each test
     * gets a fresh session.
     */
    private val session = PrivateFolderAuthSession(configuration,
        LogImpl(ThreadUtils(), ApplicationProvider.getApplicationContext<Context>(), "LF"))

    @Test
    fun anUnlockLastsForTheConfiguredSession() {
        session.setAuthNeeded(true)
        assertTrue(session.isAuthNeeded)
        session.startAuthSession()
        assertFalse(session.isAuthNeeded)
        // One millisecond short of 300 seconds, the session still holds.
        ShadowSystemClock.advanceBy(Duration.ofMillis(299_999))
        assertFalse(session.isAuthNeeded)
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        // At exactly 300,000 ms authorization is needed again, so the session ends at its
        // configured length, not after it.
        assertTrue(session.isAuthNeeded)
    }

    @Test
    fun lockingAgainEndsTheSessionAtOnce() {
        session.startAuthSession()
        assertFalse(session.isAuthNeeded)
        session.invalidateAuthSession()
        assertTrue(session.isAuthNeeded)
        // Invalidation also makes the session itself report invalid, not only the need for
        // authorization.
        assertFalse(session.isValidAuthSession)
    }
}
