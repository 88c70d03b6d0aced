/*
 * Builds a PluginLoader either from an APK file path or from an installed package. Both
 * constructors check the plug-in signatures before creating a DexClassLoader. They then run the
 * compatibility check, form a lookup key and map host resource ids to the plug-in's R ids.
 * getOverlayResources later pairs a fresh AssetManager over the same APK path with that map. The
 * companion factories turn any Exception into a logged null result.
 */
package com.zenrivio.plugin

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.SparseIntArray
import com.zenrivio.android.annotation.FindBugsSuppressWarnings
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.security.SignatureUtils
import dalvik.system.DexClassLoader
import java.io.File

@FindBugsSuppressWarnings("DP_CREATE_CLASSLOADER_INSIDE_DO_PRIVILEGED")
class ApkPluginLoader : PluginLoader {
    /**
     * Null when the plug-in ships no ConcretePluginCompatibility class; otherwise the dex loader
     * itself.
     */
    override val classLoader: ClassLoader?
    private val pkgPath: String
    /**
     * Built by makeKey as type, package and version code joined by underscores.
     */
    override val uri: String
    /**
     * Keys are host resource ids; values are the plug-in's R ids with the same type and name.
     */
    private val resourceIdMap: SparseIntArray

    @Throws(Exception::class)
    private constructor(context: Context, path: String, parent: ClassLoader) {
        // Parses the APK on disk for its signatures, package name and version code.
        val proxy = PackageParserProxy(context, path)
        // Rejects the plug-in before any of its code is put into a class loader.
        if (!SignatureUtils.isCertificatedSignatures(context, proxy.signatures)) {
            throw SecurityException("Signatures not match!")
        }
        val loader = createDexLoader(context, path, parent)
        val packageName = proxy.packageName
        classLoader = verifyCompatibility(context, loader)
        pkgPath = path
        uri = makeKey("APK", packageName, proxy.versionCode)
        resourceIdMap = getResourceIdMap(context, packageName, loader)
    }

    @Throws(Exception::class)
    private constructor(context: Context, pkg: PackageInfo, parent: ClassLoader) {
        // pkg.signatures is filled only because getAppPluginLoader asks for GET_SIGNATURES.
        if (!SignatureUtils.isCertificatedSignatures(context, pkg.signatures)) {
            throw SecurityException("Signatures not match!")
        }
        // The installed APK's path serves both for dex loading and for the overlay AssetManager.
        val path = pkg.applicationInfo.sourceDir
        val loader = createDexLoader(context, path, parent)
        classLoader = verifyCompatibility(context, loader)
        pkgPath = path
        uri = makeKey("APP", pkg.packageName, pkg.versionCode)
        resourceIdMap = getResourceIdMap(context, pkg.packageName, loader)
    }

    /**
     * Get overlay resources for specified resources
     *
     * @param res resources to be overlapped
     * @return overlay resources
     */
    override fun getOverlayResources(res: Resources): OverlayResources {
        // Each call creates a new AssetManager over the plug-in APK, while res supplies the host
        // resources.
        return ApkResources(AssetManagerProxy.newInstance(pkgPath), res, resourceIdMap)
    }

    companion object {
        /**
         * Get APK plug-in loader from APK file. If APK file doesn't exist,
         * null returned. Any exceptions ignored
         *
         * @param context plug-in context
         * @param path    APK plug-in path
         * @param parent  the parent class loader for delegation, usually the class loader
         * for current context
         * @return APK plug-in object
         */
        fun getApkPluginLoader(context: Context, path: String, parent: ClassLoader): PluginLoader? {
            // A missing file is logged at debug level. Any constructor Exception, including the
            // SecurityException from the signature check, is logged as a warning. Both cases
            // return null.
            if (File(path).exists()) {
                try {
                    return ApkPluginLoader(context, path, parent)
                } catch (e: Exception) {
                    McLog.w(TAG, "Load APK plug-in: $path", e)
                }
            } else {
                McLog.d(TAG, "APK plug-in '$path' doesn't exist")
            }
            return null
        }

        /**
         * Get APP plug-in loader that is installed as normal APP.
         *
         * @param context plug-in context
         * @param name    APP package
         * @param parent  the parent class loader for delegation, usually the class loader
         * for current context
         * @return APP plug-in object
         */
        fun getAppPluginLoader(context: Context, name: String,
                               parent: ClassLoader): PluginLoader? {
            try {
                val info = context.packageManager.getPackageInfo(name, PackageManager.GET_SIGNATURES)
                return ApkPluginLoader(context, info, parent)
            } catch (e: PackageManager.NameNotFoundException) {
                McLog.d(TAG, "APP plug-in '$name' doesn't exist")
            } catch (e: Exception) {
                McLog.w(TAG, "Load APP plug-in: $name", e)
            }
            return null
        }

        /**
         * Walks the nested classes of the plug-in's R class, such as its string and layout
         * classes. For every int field it looks up a host resource with the same type and name in
         * the host package, and maps a nonzero host id to the field's value. Array fields like
         * styleable int[] fail the type check and are skipped. Any exception ends the walk and
         * returns what was mapped so far.
         */
        private fun getResourceIdMap(context: Context, pkgName: String?, loader: ClassLoader): SparseIntArray {
            val map = SparseIntArray()
            try {
                val target = context.resources
                val pkg = context.packageName
                val rCls = loader.loadClass("$pkgName.R")
                val clses = rCls.classes
                for (cls in clses) {
                    val type = cls.simpleName
                    val flds = cls.fields
                    for (fld in flds) {
                        if (fld.type == Int::class.javaPrimitiveType) {
                            val name = fld.name
                            val id = target.getIdentifier(name, type, pkg)
                            if (id != 0) {
                                map.put(id, fld.getInt(null))
                            }
                            // Logged for every int field, so unmatched names appear with id 0x0.
                            McLog.d(TAG, "Mapping resource " + pkgName + '@' + type + '/' + name + " to 0x" + Integer.toHexString(id))
                        }
                    }
                }
            } catch (e: Exception) {
                McLog.w(TAG, "getResouceIdMap()", e)
            }
            return map
        }

        private fun makeKey(type: String?, packageName: String?, version: Int): String {
            val str = StringBuilder(32)
            // For type APK, package p and version 7 this yields APK_p_7.
            return str.append(type).append('_').append(packageName).append('_').append(version).toString()
        }

        private const val TAG = "ApkPluginLoader"

        // For app version
        @Volatile
        private var appVersion = 0

        private fun ensureAppVersion2(context: Context) {
            if (appVersion == 0) {
                try {
                    appVersion = getVersionInt2(context.packageManager.getPackageInfo(context.packageName, 0).versionName)
                } catch (e: Exception) {
                    McLog.w(TAG, "ensureAppVersion()", e)
                }
            }
        }

        private fun getVersionInt2(versionName: String?): Int {
            var ver = 0
            try {
                val vers = versionName!!.split(".").toTypedArray()
                ver += vers[0].toInt() * 100 * 100 * 1000
                ver += vers[1].toInt() * 100 * 1000
                ver += vers[2].toInt() * 1000
                ver += vers[3].toInt()
            } catch (e: Exception) {
                McLog.w(TAG, "getVersionInt($versionName) = $ver")
            }
            return ver
        }

        private fun createDexLoader(context: Context, pkgPath: String?, loader: ClassLoader): ClassLoader {
            val dexDir = context.getDir("extdex", Context.MODE_PRIVATE)
            // Optimized dex goes to the app-private extdex directory, no native library path is
            // passed, and the given parent loader is delegated to first.
            return DexClassLoader(pkgPath, dexDir.absolutePath, null, loader)
        }

        @Throws(Exception::class)
        private fun verifyCompatibility(context: Context, loader: ClassLoader): ClassLoader? {
            try {
                // The host version is parsed once and cached in appVersion.
                ensureAppVersion2(context)

                // The plug-in must contain this fixed class name implementing PluginCompatibility;
                // if the class is absent, that is not treated as an error.
                val plic = loader.loadClass("com.zenrivio.plugin.ConcretePluginCompatibility").newInstance() as PluginCompatibility
                val targetAppVersion: String? = plic.targetAppVersion
                val ver: String? = plic.requiredAppVersion
                if (appVersion < getVersionInt2(ver) && getVersionInt2(targetAppVersion) < 0) {
                    // This is an Error, not an Exception, so the factories' catch blocks do not
                    // stop it and it propagates to their callers.
                    throw UnsupportedClassVersionError("targetVer = $targetAppVersion, requiredVer = " + ver)
                }
            } catch (ignored: ClassNotFoundException) {
                // Missing compatibility class, ignored
                return null
            }

            return loader
        }
    }
}
