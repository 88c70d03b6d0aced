/*
 * Collects service objects by reflection from the class named in each CAPABILITYInternal entry's
 * pointProductInstance. Each class is instantiated through its no-arg constructor, and a named
 * method taking a Context is called on that instance. Results of the wanted type, whether a single
 * object or an array, are merged into one typed array. Reflective failures are logged and that
 * entry is skipped, so the result may be empty. The companion uses this for license processor and
 * storage lookups.
 */
package com.zenrivio.sdk.internal

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.CAPABILITYInternal
import com.zenrivio.stp.lp.LicenseProcessor
import com.zenrivio.stp.storage.Storage
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Collections

class Capabilities private constructor() {

    class CapabilityProvider<T> {

        /**
         * Returns null when the class or method is missing, reflection fails, the call returns
         * null, or the result does not fit clazz; a single matching object is wrapped in a
         * one-element array.
         */
        private fun getPpServices(
            cname: String,
            mname: String,
            clazz: Class<T>,
            context: Context?
        ): Array<T>? {
            try {
                val c = Class.forName(cname)
                val pp = c.getDeclaredConstructor().newInstance()
                // getDeclaredMethod finds only a method declared on this class itself with exactly
                // one Context parameter, not an inherited one.
                val m = c.getDeclaredMethod(mname, Context::class.java)
                val result = m.invoke(pp, context)

                if (result != null) {
                    return if (result.javaClass.isArray) {
                        // Class#getComponentType() may return null
                        val componentType = result.javaClass.componentType
                        // The array's element type must be clazz or a subtype, so a Storage[]
                        // matches clazz Storage but an Object[] holding storages does not.
                        if (componentType != null && clazz.isAssignableFrom(componentType)) {
                            result as Array<T>
                        } else {
                            null
                        }
                    } else {
                        if (clazz.isAssignableFrom(result.javaClass)) {
                            (java.lang.reflect.Array.newInstance(clazz, 1) as Array<T>).also { it[0] = result as T }
                        } else {
                            null
                        }
                    }
                }
            } catch (e: ClassNotFoundException) {
                McLog.d(TAG, "Class not found: ${e.message}")
            } catch (e: NoSuchMethodException) {
                McLog.d(TAG, "Method not found: ${e.message}")
            } catch (e: InstantiationException) {
                McLog.d(TAG, "Instantiation failed: ${e.message}")
            } catch (e: IllegalAccessException) {
                McLog.d(TAG, "Illegal access: ${e.message}")
            } catch (iote: InvocationTargetException) {
                McLog.d(TAG, "Invocation target exception: ${iote.message}")
            } catch (rfe: ReflectiveOperationException) {
                McLog.d(TAG, rfe.message.toString())
                McLog.w(TAG, "Failed to call $cname#$mname(Context)")
            }
            return null
        }

        /**
         * Walks the entries in declaration order and appends their results, keeping duplicates;
         * entries without a class name add nothing.
         */
        fun getAllServices(context: Context, method: String, clazz: Class<T>): Array<T> {
            val res = mutableListOf<T>()
            val capabilities = CAPABILITYInternal.values()
            for (capability in capabilities) {
                val pp = capability.pointProductInstance

                if (pp == null) continue

                val servImps = getPpServices(pp, method, clazz, context)
                if (servImps == null) {
                    continue
                }
                Collections.addAll(res, *Arrays.copyOf(servImps, servImps.size))
            }
            // A typed array of clazz is built because erasure prevents creating Array<T> directly;
            // for example, one plus two storages give a length-3 Storage array.
            val services = java.lang.reflect.Array.newInstance(clazz, res.size) as Array<T>
            res.forEachIndexed { index, service -> services[index] = service }
            return services
        }

    }

    companion object {
        private const val TAG = "Capabilities"
        /**
         * Every lookup makes new instances of each capability class; nothing is cached here.
         */
        fun getLicenseProcessor(context: Context): Array<LicenseProcessor> {
            return CapabilityProvider<LicenseProcessor>()
                .getAllServices(context, "getLicenseProcessor", LicenseProcessor::class.java)
        }

        fun getStorages(context: Context): Array<Storage> {
            return CapabilityProvider<Storage>().getAllServices(
                context,
                "getStorage",
                Storage::class.java
            )
        }
    }

}
