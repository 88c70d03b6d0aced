package com.telteno.sdk.fssdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pelvatix.neon.HostKeyStore
import com.pelvatix.neon.NeonApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The identity SDK as the application starts it: every feature the build includes is built from
 * the SDK's Koin definitions, and a second start is refused.
 */
@RunWith(RobolectricTestRunner::class)
class TelteNoSdkStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = HostKeyStore.install()
    }

    @Test
    fun theApplicationStartsTheSdkWithItsIncludedFeatures() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is NeonApplication)
        assertTrue(TelteNoSdk.isInitialized)
        // each accessor builds its feature from the Koin graph; a missing definition throws here
        listOf(
            TelteNoSdk.provisioning, TelteNoSdk.vault, TelteNoSdk.vaultAutofill, TelteNoSdk.identityMonitoring,
            TelteNoSdk.breachNews, TelteNoSdk.socialMediaMonitoring, TelteNoSdk.personalDataCleanup,
            TelteNoSdk.notifications,
        ).map { it.javaClass.simpleName }.forEach { assertTrue(it, it.endsWith("Impl") || it.startsWith("Default")) }

        assertEquals(SdkResult.Error(TelteNoSdkInitError.AlreadyInitialized), TelteNoSdk.initialize(app))
    }
}
