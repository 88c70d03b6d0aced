/*
 * Fakes an installed app with a launcher activity in Robolectric's package manager, then walks
 * from the More tab to that app's status page and opens the app. The package is set up before
 * onboarding, so it is already there when the app looks it up. The run passes only once an
 * activity starts that targets the faked launcher.
 */
package com.pelvatix.neon

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Companion apps from the More tab: appInstallCheckAction looks the package up on the phone and opens
 * the status page with appInstalled; for an installed app launchAppByPackageName starts its launcher activity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CompanionAppJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            HostKeyStore.install()
            ShadowChoreographer.setPaused(true)
        }
    }

    @Test
    fun `an installed companion app is found and launched`() {
        HostRun().use { run ->
            val pkg = "com.cybemex.ecid"
            val launcher = ComponentName(pkg, "$pkg.Main")
            shadowOf(run.main.packageManager).apply {
                // The ApplicationInfo carries the same package name, so lookups by package find a
                // complete entry.
                installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })
                addActivityIfNotPresent(launcher)
                // The MAIN and LAUNCHER filter lets a launch-intent query for the package resolve
                // to this activity.
                addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            }
            run.showing("Terms and conditions")
            run.onboard()
            run.tap("More")
            run.tap("Companion apps")
            run.tap("Caller name app")
            run.showing("Caller name app is on this phone")
            run.tap("Open Caller name app")
            // Drains the started activities until one targets the launcher; others are skipped,
            // and an empty queue ends the sequence, so waitFor tries again.
            run.waitFor { generateSequence { shadowOf(run.main).nextStartedActivity }.firstOrNull { it.component == launcher } }
        }
    }
}
