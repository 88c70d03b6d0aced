/*
 * Tests that SmsProtectionReceiver passes intents to the SmsIntentHandler it finds in Koin, and
 * that SmsReceiverController switches the receiver component on and off. The test module's handler
 * records each intent it gets into received. init either starts Koin with that module or loads it
 * into a Koin already running, and stop() undoes the same choice after each test.
 */
package com.telteno.ucf.smsprotection.internal.receiver

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import com.telteno.ucf.smsprotection.component.SmsReceiverController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** SMS scam protection: incoming SMS broadcasts reach the protection's handler while the feature is on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmsProtectionReceiverTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val received = mutableListOf<Intent?>()

    /**
     * One handler per Koin context. It captures this test instance's received list, which is why
     * the module is loaded per instance and unloaded after each test.
     */
    private val handler = module { single<SmsIntentHandler> { object : SmsIntentHandler { override fun onIntentReceived(intent: Intent?) { received.add(intent) } } } }
    // the program's application, started by an earlier test, leaves its Koin running: the handler joins it
    private val ownKoin = GlobalContext.getOrNull() == null

    /**
     * JUnit builds a new instance for each test method, so this runs once per test.
     */
    init {
        if (ownKoin) startKoin { modules(handler) } else loadKoinModules(handler)
    }

    /**
     * Only what init added is removed: stopping a Koin this test did not start would tear down the
     * application's graph for the tests after it.
     */
    @After
    fun stop() = if (ownKoin) stopKoin() else unloadKoinModules(handler)

    /**
     * Targets this app's package, then idles the main looper so the receiver has run before the
     * caller asserts.
     */
    private fun deliver(action: String) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun onlyIncomingSmsIsHandedOn() {
        deliver(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
        // The SMS_RECEIVED broadcast reaches the handler exactly once.
        assertEquals(listOf(Telephony.Sms.Intents.SMS_RECEIVED_ACTION), received.map { it?.action })
        // SMS_DELIVER and a null intent are both dropped, so the count stays at 1.
        SmsProtectionReceiver().onReceive(context, Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION))
        SmsProtectionReceiver().onReceive(context, null)
        assertEquals(1, received.size)
    }

    @Test
    fun turningTheProtectionOffDisablesTheReceiver() {
        // setEnabled writes the component state through the package manager; the assertions read
        // it back for the same component.
        val controller = SmsReceiverController(context)
        val component = ComponentName(context, SmsProtectionReceiver::class.java)
        controller.setEnabled(false)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.packageManager.getComponentEnabledSetting(component))
        controller.setEnabled(true)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.packageManager.getComponentEnabledSetting(component))
    }
}
