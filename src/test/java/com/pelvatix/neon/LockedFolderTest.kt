package com.pelvatix.neon

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.security.ProviderInstaller
import com.minonia.verizon.lockedfolder.view.LockedFolderActivity
import com.minonia.vzauthentication.view.VZAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSubscriptionManager
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The locked folder from the home page of a line whose plan has it (set by the test, as billing would): the
 * tile runs openLockedFolder, which launches the locked folder's activity (started here as the system
 * would). On a phone without Google Play services (the host's device state) its security-provider check
 * fails, so the folder shows Play services' error dialog instead of its screens; cancelling that dialog
 * brings the folder's own error dialog, which cannot be cancelled and whose dismissal closes the folder.
 * With Play services present (set by the test), the folder goes on to its permission, its splash and the
 * download of its cloud configuration (from the stand-in, CloudConfigBackend); on Wi-Fi (set by the test) it
 * then opens its sign-in page (CloudSignInBackend), which signs the line in; after the account summary and the
 * line's own configuration the PIN service (CloudId3Backend) finds no registration, so the folder shows its welcome.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)   // the sign-in first: the folder SDK's sign-in keeps state for the process
class LockedFolderTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `the locked folder tile opens the folder, which without Play services shows their error and exits`() {
        HostRun { it.app.setPlan("5551234567", "PREMIUM_DS", "IDS") }.use { run ->
            run.onboard()
            run.tap("Locked folder")
            val intent = run.waitFor { shadowOf(run.main).nextStartedActivity?.takeIf { it.component?.className == LockedFolderActivity::class.java.name } }
            val folder: Activity = Robolectric.buildActivity(LockedFolderActivity::class.java, intent).setup().get()

            val fix = run.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            assertTrue(texts(fix).any { "Google Play services" in it })
            assertFalse(folder.isFinishing)
            fix.cancel()
            val exit = run.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== fix && it.isShowing } } as AlertDialog
            assertFalse(shadowOf(exit).isCancelable)
            exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            run.waitFor { folder.isFinishing.takeIf { it } }
        }
    }

    @Test
    @Config(shadows = [PlayServicesPresent::class])
    fun `a line with Play services and Wi-Fi signs in to the folder, which takes its configuration and shows its welcome`() {
        HostRun { it.app.setPlan("5551234567", "PREMIUM_DS", "IDS") }.use { run ->
            ShadowSubscriptionManager.setDefaultSubscriptionId(1)   // the SIM is the phone's default line (device state)
            val (folder, started) = folderToSplash(run)
            // The configuration (SNC XML, signatures, public key, globalconfig.json) comes from the stand-in;
            // on Wi-Fi the SDK has no token, so it opens its sign-in screen on the sign-in service's page.
            val signIn = started { it.component?.className == VZAuthActivity::class.java.name }
            val auth = Robolectric.buildActivity(VZAuthActivity::class.java, signIn).setup().get()
            val web = run.waitFor { web(auth.window.decorView) }
            assertEquals(run.server.url + "/wsg-nab-ext/saml/login", shadowOf(web).lastLoadedUrl)
            assertTrue(signIn(web, "5551234567", "wrong")!!.startsWith("The number or password is not right."))
            Thread.sleep(10_500)   // the user types for longer than the SDK's 10 s token throttle
            assertNull(signIn(web, "5551234567", "Harbor-Lamp-42"))
            // The tokens document, the account summary and the line's own configuration are taken; the PIN
            // service does not know the new account, so the folder shows its welcome.
            run.composeShowing("Private folder welcome screen title text", "Private folder welcome screen get started button")
            // "Get started" first asks for the phone's own lock; this host's phone has none, so the folder closes.
            run.composeTap("Private folder welcome screen get started button")
            run.waitFor { folder.isFinishing.takeIf { it } }
        }
    }

    /** Home → (Wi-Fi) → Locked folder → the folder's activity (as the system starts it) → its permission → its splash. */
    private fun folderToSplash(run: HostRun): Pair<Activity, ((Intent) -> Boolean) -> Intent> {
        run.onboard()
        wifiUp()
        run.tap("Locked folder")
        val intent = run.waitFor { shadowOf(run.main).nextStartedActivity?.takeIf { it.component?.className == LockedFolderActivity::class.java.name } }
        val folder: Activity = Robolectric.buildActivity(LockedFolderActivity::class.java, intent).setup().get()
        val kept = mutableListOf<Intent>()
        val started = { what: (Intent) -> Boolean -> run.waitFor {
            generateSequence { shadowOf(folder.application).nextStartedActivity }.forEach { kept += it }
            kept.firstOrNull(what)?.also { kept.remove(it) }
        } }
        val ask = started { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
        val names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
        shadowOf(folder.application).grantPermissions(*names)
        shadowOf(folder).receiveResult(ask, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
        run.composeShowing("Private folder splash progress text")
        return folder to started
    }

    /** The phone on Wi-Fi (device state): the active network reports Internet, foreground and Wi-Fi. */
    private fun wifiUp() {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The user's part on the sign-in page, which this host's WebView doesn't draw: the form is sent; the browser loads
     *  the response page and its script hands the page's XML to the page's HtmlViewer. Returns the page's text when the
     *  form is answered without a redirect. */
    private fun signIn(web: WebView, number: String, password: String): String? {
        val page = URL(shadowOf(web).lastLoadedUrl)
        val answer = (page.openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true
            outputStream.use { it.write("mdn=$number&password=${URLEncoder.encode(password, "UTF-8")}".toByteArray()) }
        }
        val location = answer.getHeaderField("Location")
            ?: return answer.inputStream.bufferedReader().readText().replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim()
        val response = URL(page, location).toString()
        shadowOf(web).webViewClient.onPageStarted(web, response, null)
        val xml = URL(response).readText()
        shadowOf(web).webViewClient.onPageFinished(web, response)
        val viewer = shadowOf(web).getJavascriptInterface("HtmlViewer")
        viewer.javaClass.getMethod("retrieveXML", String::class.java).invoke(viewer, xml)
        return null
    }

    private fun web(v: android.view.View): WebView? = v as? WebView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }

    private fun texts(dialog: android.app.Dialog): List<String> = texts(dialog.window!!.decorView)
    private fun texts(v: android.view.View): List<String> = listOfNotNull((v as? TextView)?.text?.toString()) +
        ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
}

/** Google Play services on the phone, with their security provider: the provider installs (a device with Play services). */
@Implements(ProviderInstaller::class)
class PlayServicesPresent {
    companion object {
        @JvmStatic
        @Implementation
        fun installIfNeededAsync(context: Context, listener: ProviderInstaller.ProviderInstallListener) {
            Handler(Looper.getMainLooper()).post { listener.onProviderInstalled() }
        }
    }
}
