package com.pelvatix.neon

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.pelvatix.neon.commands.clientparams.neon.NeonClientParameterModel
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.cybemex.hss.myverizon.atomic.models.RequestedClientParametersModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The main screen as the program reaches it, and the password vault's pages from there: the templates come
 * from the backend stand-in of stubs/server, the user allows the phone permissions, and the launch chain signs
 * the line in and onboards it to the home page, whose tiles getHomepageTiles computes for the line's plan (set
 * to the paid features by the test). The vault's entry action runs openPIM, which without the identity
 * backend's activation opens the "not active" page; with a vault that the identity SDK
 * holds unlocked, a login typed into the add page is saved by addDocumentIdSecure, which opens the vault's
 * page, and that page lists it through the getAccountLogins client parameter. (One test: the app's statics
 * outlive an activity within a run, so a second start in the same run is not a fresh one.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MainScreenTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `the main screen shows the job entries, and the vault's pages add a login and list it`() {
        // the line's plan with the paid features, as billing would set it
        HostRun { it.app.setPlan("5551234567", "PREMIUM_DS", "IDS") }.use { run ->
            val main = run.main
            run.onboard()
            val jobs = listOf("Malware scan", "Wi-Fi check", "VPN", "Dark web monitoring", "Password vault", "Locked folder")
            assertTrue(run.showing(*jobs.toTypedArray()).contains("Home"))
            assertEquals("home", main.visiblePageType)
            // The vault tile runs hm_pass_identity_action once the identity SDK is functional (until then the
            // SDK refresh): the vault's entry command, which opens the "not active" page.
            main.executeActionId("hm_pass_identity_action")
            waitFor { texts(main).takeIf { "The password vault is not active" in it } }

            // the vault set up and unlocked as the identity SDK does it once the device is activated
            val ids = UnifiedIdentitySecureImpl.getInstance()
            offMain { ids.createVault(main, "Correct-Horse-9!").first() }
            offMain { var done = false; ids.unlockVaultUsingMasterKey(main, "Correct-Horse-9!") { done = true }; done }

            main.executeAction(ActionWrapper(OpenLocalTemplateActionModel().apply {
                actionType = FTMolecules.ACTION.openLocalTemplate.toString(); templateName = "ids_pwm_add_login"
            }))
            val fields = waitFor { views(main).filterIsInstance<EditText>().takeIf { it.size == 3 } }
            listOf("https://mail.example", "ann", "pw-8471-x").forEachIndexed { i, text -> fields[i].setText(text) }
            click(views(main).first { (it as? TextView)?.text?.toString() == "Save login" })

            waitFor { main.visiblePageType?.takeIf { it == "ids_pwm_landing" } }
            // Without a licence the vault gets no sync events, so its list is read again at the next unlock.
            offMain { var done = false; ids.lockVault(main, false) { done = true }; done }
            offMain { var done = false; ids.unlockVaultUsingMasterKey(main, "Correct-Horse-9!") { done = true }; done }
            val landing = ActionWrapper(OpenLocalTemplateActionModel().apply {
                actionType = FTMolecules.ACTION.openLocalTemplate.toString(); templateName = "ids_pwm_landing"
                requestedClientParametersModel = RequestedClientParametersModel().apply {
                    modelList = listOf(NeonClientParameterModel().apply { type = "idSecure"; functionName = "getAccountLogins"; name = "logins" })
                }
            })
            // The list is read again after the unlock; a page opened before that read ends shows it empty, so the
            // page is opened again every 5 s, as a user would.
            var waited = 0
            val shown = waitFor { if (waited++ % 25 == 0) main.executeAction(landing); texts(main).takeIf { "mail.example" in it } }
            assertTrue(shown.contains("Add a login"))
            assertEquals("ids_pwm_landing", main.visiblePageType)
        }
    }

    private fun <T> offMain(block: suspend () -> T): T {
        var result: Result<T>? = null
        val worker = Thread { result = runCatching { runBlocking { block() } } }.apply { start() }
        while (worker.isAlive) { ShadowLooper.idleMainLooper(); worker.join(20) }
        return result!!.getOrThrow()
    }

    private fun click(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: view).performClick()
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(150) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(200)
            value()?.let { return it }
        }
        error("not reached in 30 s")
    }

    private fun views(main: Activity): List<View> = all(main.window.decorView)
    private fun all(v: View): List<View> =
        if (v.visibility != View.VISIBLE) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    private fun texts(main: Activity): List<String> = views(main).mapNotNull { (it as? TextView)?.text?.toString()?.trim() }
}
