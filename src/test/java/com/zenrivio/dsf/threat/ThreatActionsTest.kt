/*
 * Builds a SingleInstanceActionFactory holding a file vanish check, an app vanish check and a
 * trust action, each registered at slot 0. Actions are looked up by action type and content type
 * strings, or by the action that precedes them. threat() builds a Trojan threat for a content type
 * and id. vanished() looks up the CheckVanished action for that type and runs it on such a threat.
 */
package com.zenrivio.dsf.threat

import android.content.Context
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import com.zenrivio.dsf.common.ActionType
import com.zenrivio.dsf.common.ContentType
import com.zenrivio.dsf.scan.core.Threat
import com.zenrivio.dsf.threat.actions.CheckVanishedAppAction
import com.zenrivio.dsf.threat.actions.CheckVanishedFileAction
import com.zenrivio.dsf.threat.actions.TrustAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Malware threat handling: the action registered for a threat's content type is looked up and run on it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThreatActionsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val trust = TrustAction()
    /**
     * A field initializer, so each test gets a fresh factory with the same three registrations.
     */
    private val factory = SingleInstanceActionFactory(context).apply {
        registerAction(CheckVanishedFileAction(context), 0)
        registerAction(CheckVanishedAppAction(context), 0)
        registerAction(trust, 0)
    }

    private fun threat(type: ContentType, id: String) = Threat.create(type.typeString, id, Threat.Type.Trojan,
        "Trojan.Banker", null, id, 5, id, "d", "s", "high")

    /**
     * The second argument of execute is passed as null in every test.
     */
    private fun vanished(type: ContentType, id: String): Boolean {
        val action = factory.getAction(ActionType.CheckVanished.typeString, type.typeString)
        return action.execute(threat(type, id), null)
    }

    @Test
    fun aThreatIsGoneOnceItsFileOrAppIsGone() {
        // A real temporary file: the check sees it present until it is deleted.
        val file = File.createTempFile("game", ".apk")
        assertFalse(vanished(ContentType.FILE, file.path))
        file.delete()
        assertTrue(vanished(ContentType.FILE, file.path))

        // Installing and removing the package through the shadow package manager is what the app
        // check observes.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.bad.app" })
        assertFalse(vanished(ContentType.APP, "com.bad.app"))
        shadowOf(context.packageManager).removePackage("com.bad.app")
        assertTrue(vanished(ContentType.APP, "com.bad.app"))
    }

    @Test
    fun anActionRefusesAThreatOfAnotherContentType() {
        val fileCheck = factory.getAction(ActionType.CheckVanished.typeString, ContentType.FILE.typeString)
        // the path does not exist, but an app threat is not the file action's to judge
        assertFalse(fileCheck.execute(threat(ContentType.APP, "/no/such/file"), null))
    }

    @Test
    fun actionsOfOneKindAreTriedInTheOrderOfTheirSlots() {
        // A second, distinct TrustAction, so identity comparison can tell the two slots apart.
        val second = TrustAction()
        factory.registerAction(second, 0) // slot 0 is taken: it moves to slot 1
        val type = ContentType.APP.typeString
        // A lookup by type string returns the action in the lowest slot.
        assertTrue(factory.getAction(ActionType.Trust.typeString, type) === trust)
        // A lookup by an action returns the action in the next slot.
        assertTrue(factory.getAction(trust, type) === second)
        // The last slot has no successor, so the lookup gives null.
        assertNull(factory.getAction(second, type))
        // getActions lists every action of the kind in slot order.
        assertEquals(listOf(trust, second), factory.getActions(ActionType.Trust.typeString, type))
    }
}
