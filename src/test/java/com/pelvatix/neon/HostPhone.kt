package com.pelvatix.neon

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.pelvatix.loginenginesvc.ILoginEngineService
import com.pelvatix.loginenginesvc.IResponseCallback
import com.pelvatix.loginenginesvc.clientsdk.internal.FeatureStateProviderClient
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSubscriptionManager

/**
 * The phone's parts that Robolectric's device lacks: a shared storage volume, the carrier's SIMs with their
 * numbers (subscription ids 1, 2 ...), and the carrier's login engine (a separate app on a real phone), whose
 * token service signs a SIM's line in: GetToken answers the SPC token "spc:<number>" for the SIM the request
 * names (else the first), InvalidateToken is acknowledged. Without numbers the phone has no SIM; without the
 * engine only the app backend's other sign-ins remain. With -Dlogin.engine=slow the engine answers its first
 * request only after 3 s (as just after the phone starts), and the next ones at once.
 */
object HostPhone {
    /** [numbers]: the lines of the phone's SIMs, comma-separated (empty: no SIM). */
    fun install(app: Application, numbers: String?, loginEngine: Boolean) {
        // the shared storage volume (the storage-manager check reads the first one)
        ShadowEnvironment.addExternalDir("sdcard")
        // a normal permission that the manifest asks for is granted at install (mobile data's network request)
        if (android.Manifest.permission.CHANGE_NETWORK_STATE in app.packageManager
                .getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty())
            shadowOf(app).grantPermissions(android.Manifest.permission.CHANGE_NETWORK_STATE)
        val sims = numbers.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        if (sims.isEmpty()) return
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply {
            setPhoneType(TelephonyManager.PHONE_TYPE_GSM)
            setSimOperator("311480")
        }
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).apply {
            setActiveSubscriptionInfoList(sims.mapIndexed { i, number ->
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                    .setId(i + 1).setSimSlotIndex(i).setCarrierName("verizon").setMcc("311").setMnc("480").setNumber("+1$number")
                    .buildSubscriptionInfo()
            })
            sims.forEachIndexed { i, number -> setPhoneNumber(i + 1, "+1$number") }
        }
        if (loginEngine) installLoginEngine(app, sims)
    }

    private fun installLoginEngine(app: Application, sims: List<String>) {
        val pkg = FeatureStateProviderClient.PACKAGE_MVS
        val component = ComponentName(pkg, "$pkg.LoginEngineService")
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = pkg; longVersionCode = 300 })
            addServiceIfNotPresent(component)
            addIntentFilterForService(component, IntentFilter(ILoginEngineService.DESCRIPTOR))
        }
        var late = System.getProperty("login.engine") == "slow"
        val service = object : ILoginEngineService.Stub() {
            override fun request(request: String, callback: IResponseCallback) {
                if (late) { late = false; Thread { Thread.sleep(3000); request(request, callback) }.start(); return }
                val sent = JSONObject(request)
                val op = sent.optString("operation")
                // the SIM that the request names, else the first (the engine's default)
                val subscription = sent.optInt("subscription-id", 1).takeIf { it in 1..sims.size } ?: 1
                val answer = JSONObject().put("result-code", 0).put("subscription-id", subscription)
                when (op) {
                    "GetToken" -> answer.put("token", "spc:${sims[subscription - 1]}")
                    "InvalidateToken" -> Unit
                    else -> answer.put("result-code", 302).put("message", "unknown operation $op")
                }
                callback.onResponse(answer.toString())
            }
        }
        shadowOf(app).setComponentNameAndServiceForBindService(component, service)
    }

    /** An app that asks this one to verify the number: it takes the answer back at [redirectUri]. */
    fun installCaller(app: Application, redirectUri: String) {
        val uri = android.net.Uri.parse(redirectUri)
        val component = ComponentName("com.example.caller", "com.example.caller.VerifiedActivity")
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = component.packageName })
            addActivityIfNotPresent(component)
            addIntentFilterForActivity(component, IntentFilter(android.content.Intent.ACTION_VIEW).apply {
                addCategory(android.content.Intent.CATEGORY_DEFAULT); addDataScheme(uri.scheme); addDataAuthority(uri.host, null)
            })
        }
    }
}
