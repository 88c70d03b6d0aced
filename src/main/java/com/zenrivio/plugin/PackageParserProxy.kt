/*
 * Reads a package archive's name, version code, version name and signatures by reflecting into the
 * hidden android.content.pm.PackageParser and its nested Package class. The companion resolves the
 * constructor, parse method, certificate collector and fields once per process, choosing the
 * pre-Lollipop or later forms by SDK level. Any member it cannot find stays null. Each instance
 * parses the file at path in its constructor and keeps both the parser and the parsed package. The
 * getters read fields from that package, log any failure and return null or 0. signatures calls
 * collectCertificates only when the field is still empty.
 */
package com.zenrivio.plugin

import android.content.Context
import android.content.pm.Signature
import android.os.Build
import android.util.DisplayMetrics
import com.zenrivio.android.annotation.FindBugsSuppressWarnings
import com.zenrivio.android.debug.McLog
import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

@Suppress("DEPRECATION")
@FindBugsSuppressWarnings("DP_DO_INSIDE_DO_PRIVILEGED")
class PackageParserProxy @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
constructor(context: Context, path: String) {
    /**
     * The parser object that produced parsedPackage; collectCertificates is later invoked on it.
     */
    private var packageInstance: Any? = null
    private var parsedPackage: Any? = null

    val packageName: String?
        get() {
            try {
                // A field that failed to resolve, or a value that is not a String, throws here;
                // the catch turns that into a null result.
                return packageNameField!![parsedPackage] as String
            } catch (e: Exception) {
                McLog.w(TAG, "getPackageName()", e)
            }
            return null
        }
    val signatures: Array<Signature>?
        get() {
            try {
                // The safe cast yields null rather than throwing when no signatures are stored,
                // which leads into collectCertificates.
                var sig = signaturesField!![parsedPackage] as? Array<Signature>
                if (sig == null) {
                    // collectCertificates fills the package's signatures in place, so the field is
                    // read a second time afterward.
                    collectCertificatesMethod!!.invoke(packageInstance, parsedPackage, 0)
                    sig = signaturesField!![parsedPackage] as? Array<Signature>
                }
                return sig
            } catch (e: Exception) {
                McLog.w(TAG, "getSignatures()", e)
            }
            return null
        }

    val versionCode: Int
        get() {
            try {
                // Any failure, including an unresolved field, gives 0.
                return versionCodeField!![parsedPackage] as Int
            } catch (e: Exception) {
                McLog.w(TAG, "getVersionCode()", e)
            }
            return 0
        }

    val versionName: String?
        get() {
            try {
                return versionNameField!![parsedPackage] as String
            } catch (e: Exception) {
                McLog.w(TAG, "getVersionName()", e)
            }
            return null
        }

    init {
        // The parser's API differs by SDK level. Before Lollipop, the constructor takes the path
        // and parsePackage takes file, string, display metrics and flags. From Lollipop on, the
        // constructor takes no arguments and parsePackage takes only file and flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // A reflection member the companion could not resolve surfaces here as a
            // NullPointerException from the !! operator.
            packageInstance = legacyConstructor!!.newInstance(path)
            parsedPackage = legacyParseMethod!!
                .invoke(packageInstance, File(path), "", context.resources.displayMetrics, 8)
        } else {
            packageInstance = modernConstructor!!.newInstance()
            parsedPackage = modernParseMethod!!.invoke(packageInstance, File(path), 8)
        }
        // A null parse result is reported as IllegalArgumentException naming the path.
        if (parsedPackage == null) {
            throw IllegalArgumentException("non-package file: $path")
        }
    }

    companion object {
        private const val TAG = "PackageParserProxy"
        /**
         * Process-wide reflection handles, written only by the companion's init block.
         */
        private var legacyParseMethod: Method? = null
        private var legacyConstructor: Constructor<*>? = null
        private var modernParseMethod: Method? = null
        private var modernConstructor: Constructor<*>? = null

        private var packageNameField: Field? = null
        private var signaturesField: Field? = null
        private var versionCodeField: Field? = null
        private var versionNameField: Field? = null
        private var collectCertificatesMethod: Method? = null

        /**
         * Runs once, when the class is first used. An exception stops the lookup at that point and
         * leaves every later member null.
         */
        init {
            try {
                val packageParserClass = Class.forName("android.content.pm.PackageParser")
                // The nested class is found by simple name. The parse members, the certificate
                // method and the fields are resolved only when it exists.
                for (clazz in packageParserClass.declaredClasses) {
                    if ("Package" == clazz.simpleName) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            legacyConstructor = packageParserClass.getDeclaredConstructor(String::class.java)
                            legacyConstructor!!.isAccessible = true
                            legacyParseMethod = packageParserClass.getDeclaredMethod("parsePackage",
                                File::class.java, String::class.java, DisplayMetrics::class.java, Int::class.javaPrimitiveType)
                            legacyParseMethod!!.isAccessible = true
                        } else {
                            modernConstructor = packageParserClass.getDeclaredConstructor()
                            modernConstructor!!.isAccessible = true
                            modernParseMethod = packageParserClass.getDeclaredMethod("parsePackage",
                                File::class.java, Int::class.javaPrimitiveType)
                            modernParseMethod!!.isAccessible = true
                        }
                        // Resolved with the nested Package class as its first parameter type,
                        // which matches the parsedPackage that signatures passes in.
                        collectCertificatesMethod =
                            packageParserClass.getDeclaredMethod("collectCertificates", clazz, Int::class.javaPrimitiveType)
                        collectCertificatesMethod!!.isAccessible = true
                        packageNameField = clazz.getDeclaredField("packageName")
                        packageNameField?.isAccessible = true
                        versionCodeField = clazz.getDeclaredField("mVersionCode")
                        versionCodeField?.isAccessible = true
                        versionNameField = clazz.getDeclaredField("mVersionName")
                        versionNameField?.isAccessible = true
                        signaturesField = clazz.getDeclaredField("mSignatures")
                        signaturesField?.isAccessible = true
                        // Stops after the first nested class named Package.
                        break
                    }
                }
            } catch (ign: Exception) {
            }

        }
    }
}
