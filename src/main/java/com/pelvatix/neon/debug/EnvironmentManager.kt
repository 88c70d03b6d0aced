package com.pelvatix.neon.debug

import android.content.Context
import com.pelvatix.neon.Constants
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.debug.model.AppEnvironment
import com.pelvatix.neon.debug.model.EnvironmentConfig
import java.util.Locale

/**
 * The environment the app runs against. The choice is kept in the "debug_env_prefs" preferences
 * under "selected_env" (the flavor name that NeonApplication reads into Constants.APP_ENV at start).
 * A server URL kept beside it under "server_url" points the base, CMS, resource and auth URLs of every
 * environment at that server (e.g. a local one); without it the environment's own URLs apply. The public
 * key kept with it under "cms_public_key" checks the signature of that server's CMS configuration.
 */
object EnvironmentManager {

    private const val PREFS = "debug_env_prefs"
    private const val KEY_SELECTED_ENV = "selected_env"
    private const val KEY_SERVER_URL = "server_url"
    private const val KEY_CMS_PUBLIC_KEY = "cms_public_key"

    /**
     * Local CMS configuration (an unsigned JWT whose payload is the default configuration), used
     * when the CMS server cannot be reached.
     */
    private const val DEFAULT_CMS_LOCAL_JWT =
        "eyJhbGciOiJub25lIn0." +
            "eyJ2YXVsdFByZUV4cGlyeVRpbWVPdXQiOjEyLCJ2YXVsdEV4cGlyeVRpbWVPdXQiOjE1LCJkaXNhYmxlU3NsUGlubmluZyI6dHJ1ZSwi" +
            "bWluaW11bUFwcFZlcnNpb24iOiIiLCJtaW5pbXVtT3NWZXJzaW9uIjoiIiwic3RvcmVBcHBWZXJzaW9uIjoiIiwiZmVhdHVyZU1hcCI6" +
            "eyJzZXJ2aWNlcyI6W10sInN1YnNjcmlwdGlvbnMiOltdfX0=" +
            "."

    private fun config(env: AppEnvironment): EnvironmentConfig {
        val suffix = if (env == AppEnvironment.PROD) "" else "-" + env.name.lowercase(Locale.ROOT)
        return EnvironmentConfig(
            useLocalTemplates = false,
            packageId = "com.pelvatix.neon",
            baseServerUrl = "https://services$suffix.example",
            appSchemaUrl = "https://resources$suffix.example/atomic/neon",
            authServerUrl = "https://auth$suffix.example",
            numberVerifyAuthServerUrl = "https://auth$suffix.example/numberverify",
            cmsServerUrl = "https://cms$suffix.example",
            cmsPublicKey = "",
            cmsLocalJwt = DEFAULT_CMS_LOCAL_JWT,
            instaBugAppToken = "",
            appName = if (env == AppEnvironment.PROD) "Neon" else "Neon ${env.name}"
        )
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getCurrentEnvironment(): AppEnvironment {
        val flavor = prefs(NeonApplication.appContext).getString(KEY_SELECTED_ENV, Constants.APP_ENV)
            ?: Constants.PROD_FLAVOR
        return AppEnvironment.values().firstOrNull { it.name.equals(flavor, ignoreCase = true) }
            ?: AppEnvironment.PROD
    }

    /** Stores the choice; it takes effect when the app process starts again. */
    fun setEnvironment(env: AppEnvironment) {
        val flavor = env.name.lowercase(Locale.ROOT)
        prefs(NeonApplication.appContext).edit().putString(KEY_SELECTED_ENV, flavor).commit()
        Constants.APP_ENV = flavor
    }

    /**
     * Stores the server that the base, CMS and resource URLs point at, with the public key of its CMS
     * configuration; null goes back to the defaults.
     */
    fun setServerUrl(url: String?, cmsPublicKey: String? = null) {
        prefs(NeonApplication.appContext).edit().putString(KEY_SERVER_URL, url?.trimEnd('/'))
            .putString(KEY_CMS_PUBLIC_KEY, cmsPublicKey).commit()
    }

    fun getCurrentConfig(): EnvironmentConfig {
        val config = config(getCurrentEnvironment())
        val server = prefs(NeonApplication.appContext).getString(KEY_SERVER_URL, null)
        if (server.isNullOrEmpty()) return config
        return config.copy(baseServerUrl = server, cmsServerUrl = server, appSchemaUrl = "$server/atomic/neon",
            authServerUrl = server, numberVerifyAuthServerUrl = "$server/numberverify",
            cmsPublicKey = prefs(NeonApplication.appContext).getString(KEY_CMS_PUBLIC_KEY, null) ?: config.cmsPublicKey)
    }
}
