package com.pelvatix.neon

import androidx.test.core.app.ApplicationProvider
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.server.Request
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The phone was set up for one line and now signs in with another (a new SIM): the backend answers the
 * profile request with the customer mismatch (40413), the app shows the invalid-customer page, and
 * "Set up again" releases the old device, clears the app's data and registers the phone for the new line.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class InvalidCustomerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `a phone set up for another line shows the invalid customer page and sets up again`() {
        var oldDevice = ""
        HostRun(number = "5557654321") { server ->
            // the earlier setup, for the line 5551234567, as the app stored it
            val answer = server.app.answer(Request("POST", "user/v1/deviceRegistration", emptyMap(),
                mapOf("authorization" to "Bearer spc:5551234567"), "{}"))!!
            oldDevice = JSONObject(answer.body).getString("deviceId")
            runBlocking {
                LocalDataStore.getInstance(ApplicationProvider.getApplicationContext()).setString(Constants.DEVICE_ID, oldDevice)
                NeonUser.setCustomerType(NeonUser.CustomerType.ELIGIBLE)
            }
        }.use { run ->
            run.tap("Set up again")
            run.showing("Terms and conditions")
            assertNull(run.server.app.device(oldDevice))
            assertEquals("5557654321", run.server.app.device(NeonUser.deviceId)!!.number)
        }
    }
}
