package com.pelvatix.uafids.dblr

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pelvatix.neon.HostKeyStore
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupStatusError
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress

/**
 * Data-broker removal, as the app asks for the scan status through [UnifiedIdentitySecureImpl]: the
 * identity SDK reads it from the cleanup service only while the doorman allows that service for the
 * device's licence; before the device is activated the call is refused as not active.
 */
@RunWith(RobolectricTestRunner::class)
class DataBrokerRemovalJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = HostKeyStore.install()
    }

    private var server: HttpServer? = null

    @After
    fun stop() = server?.stop(0) ?: Unit

    private fun status() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        withTimeout(10_000) {
            UnifiedIdentitySecureImpl.getInstance().getStatus(app).first { it !is UnifiedIdentitySecureResult.Loading }
        }
    }

    @Test
    fun withoutALicenceForTheCleanupServiceTheStatusIsNotAsked() {
        var asked = false
        // plays the cleanup service at the address the build's doorman URI gives
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0).apply {
            createContext("/") { exchange -> asked = true; exchange.sendResponseHeaders(500, -1); exchange.close() }
            start()
        }
        ShadowLooper.idleMainLooper()
        val error = (status() as UnifiedIdentitySecureResult.Failure).error
        assertTrue(error.toString(), error is UAFPersonalDataCleanupStatusError.NotActive)
        assertFalse(asked)
    }
}
