package com.pelvatix.uafids.monitoring

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pelvatix.neon.HostKeyStore
import com.pelvatix.uafids.monitoring.error.UAFIdentityMonitoringAddError
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFAddDocumentError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Identity monitoring, as the app adds an e-mail to watch through [UnifiedIdentitySecureImpl]: the
 * vault hands a monitored document on to identity monitoring, which refuses it until the device's
 * licence includes monitoring (the identity backend grants it at activation).
 */
@RunWith(RobolectricTestRunner::class)
class IdentityMonitoringJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = HostKeyStore.install()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val ids = UnifiedIdentitySecureImpl.getInstance()

    /** Runs [block] off the main thread while the main looper turns, as the app's calls do. */
    private fun <T> call(block: suspend () -> T): T {
        var result: Result<T>? = null
        val worker = Thread { result = runCatching { runBlocking { withTimeout(10_000) { block() } } } }
        worker.start()
        while (worker.isAlive) {
            ShadowLooper.idleMainLooper()
            worker.join(20)
        }
        return result!!.getOrThrow()
    }

    @Test
    fun anEmailToWatchIsRefusedByMonitoringWithoutALicence() {
        call { ids.createVault(app, "Correct-Horse-9!").first() }
        call { ids.unlockVaultUsingMasterKey(app, "Correct-Horse-9!") {} }

        val email = UAFVaultDocument.Email(isFavorite = false, email = "ann@example.com", isMonitored = true)
        val added = call { ids.addDocument(app, email).first { it !is UnifiedIdentitySecureResult.Loading } }

        val error = (added as UnifiedIdentitySecureResult.Failure).error
        assertTrue(error.toString(), (error as UAFAddDocumentError.MonitoringError).monitoringError is UAFIdentityMonitoringAddError.NotActive)
        assertEquals(emptyList<Any>(), call { ids.getBreachList(app).first() })
    }
}
