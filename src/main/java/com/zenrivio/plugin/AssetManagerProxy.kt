package com.zenrivio.plugin

import android.content.res.AssetManager

/**
 * Creates an AssetManager over a plug-in APK file (AssetManager.addAssetPath is hidden API).
 */
object AssetManagerProxy {

    @JvmStatic
    fun newInstance(path: String): AssetManager? {
        return try {
            val assets = AssetManager::class.java.getDeclaredConstructor().newInstance()
            val addAssetPath = AssetManager::class.java.getMethod("addAssetPath", String::class.java)
            // addAssetPath returns the cookie of the added path, 0 when it failed.
            val cookie = addAssetPath.invoke(assets, path) as Int
            if (cookie == 0) null else assets
        } catch (e: Exception) {
            null
        }
    }
}
