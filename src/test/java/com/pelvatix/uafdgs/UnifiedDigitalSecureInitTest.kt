package com.pelvatix.uafdgs

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pelvatix.neon.HostKeyStore
import com.pelvatix.uafdgs.completion.GenericCompletion
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.zenrivio.stp.exception.Error
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The engine's start as the app joins it: NeonSdkHelper calls initializeMcafee after NeonApplication has
 * started, and the SDK answers through InitializeMcafeeCallback. Onboarding needs the vendor's cloud, so
 * only the start of the SDK and its answers are driven here.
 */
@RunWith(RobolectricTestRunner::class)
class UnifiedDigitalSecureInitTest {
    companion object { @JvmStatic @BeforeClass fun host() = HostKeyStore.install() }

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val uds = UnifiedDigitalSecureImpl.getInstance()

    @Test
    fun initializeGivesTheCallerItsThreadBackOnceTheSdkFrameworkIsUp() {
        // the caller's thread waits until the framework is inflated; a framework part that fails
        // to build (its point-product config missing) used to keep it waiting for good
        val caller = Thread {
            uds.initializeMcafee(app, "token", "device-1", "5551234567", false, "ELIGIBLE", {}, null)
        }
        caller.start()
        caller.join(30_000)
        assertFalse(caller.isAlive)
    }

    private fun sdkAnswers(answer: (InitializeMcafeeCallback) -> Unit): GenericCompletion? {
        var result: GenericCompletion? = null
        answer(InitializeMcafeeCallback(0, uds, app, "token", "device-1", false, { result = it }, null,
            "5551234567", "ELIGIBLE"))
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun anSdkThatCouldNotReachItsCloudStillStartsTheBasicFeatures() {
        val result = sdkAnswers { it.onFailure(Error.INITIALIZATION_INCOMPLETE) }
        assertTrue(result is GenericCompletion.Success<*>)
        assertTrue(uds.initializeStateFlow.value is StateFlowManager.GenericState.Success<*>)
    }

    @Test
    fun anyOtherInitErrorReachesTheAppAndTheInitState() {
        val result = sdkAnswers { it.onFailure(Error.INITIALIZATION_ERROR) }
        assertEquals(Error.INITIALIZATION_ERROR, (result as GenericCompletion.Error<*>).error)
        assertEquals(StateFlowManager.GenericState.Error(Error.INITIALIZATION_ERROR), uds.initializeStateFlow.value)
    }
}
