/*
 * Installs a LayoutInflater.Factory that turns tag names without a dot into classes under a fixed
 * widget package, loaded through the inflating context's class loader, and otherwise falls back to
 * the Activity's own onCreateView. get() first checks whether the base inflater's factory already
 * answers like this one by asking it to build the Marker view; if so the base is reused, otherwise
 * a clone is given a fresh PluginLayoutFactory. Constructors found by the lookup are kept in one
 * cache shared by every factory instance.
 */
package com.zenrivio.plugin

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zenrivio.android.debug.McLog
import com.zenrivio.plugin.dummy.AttributeSetFactory
import java.lang.reflect.Constructor

/**
 * A decorator for the LayoutInflater, which resolves short widget names through the context class loader.
 */
object PluginLayoutInflater {
    private const val TAG = "PluginLayoutInflater"

    class PluginLayoutFactory : LayoutInflater.Factory {
        @Suppress("TooGenericExceptionCaught")
        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
            // Probe case: isPluginLayoutInflater passes this name, and only a factory that answers
            // with a Marker counts as a plugin factory.
            if (Marker.NAME == name) {
                return Marker(context)
            }

            // Only dotless names are tried, so a tag "Foo" becomes the class
            // "com.zenrivio.widget.Foo"; fully qualified tags go straight to the fallback below.
            if (0 > name.indexOf('.')) {
                var ctor = constructorCache[name]
                // A missing class or constructor throws inside this block and the exception is
                // dropped, so nothing is cached for that name and the tag falls through to the
                // Activity or null path.
                try {
                    if (null == ctor) {
                        ctor = context.classLoader
                            .loadClass("${PACKAGE_WIDGET_PREFIX}${name}")
                            ?.asSubclass(View::class.java)
                            ?.getConstructor(*constructorSignature)

                        constructorCache[name] = ctor
                    }

                    if (null != ctor) {
                        return ctor.newInstance(context, attrs)
                    }
                } catch (e: Exception) {
                }
            }

            // Returning null from a factory lets the LayoutInflater create the view by its own
            // rules.
            if (context is Activity) {
                return context.onCreateView(name, context, attrs)
            } else {
                return null
            }
        }

        companion object {
            private const val PACKAGE_WIDGET_PREFIX = "com.zenrivio.widget."
            private val constructorSignature = arrayOf(Context::class.java, AttributeSet::class.java)
            /**
             * Keyed by the short name only, so the constructor first resolved for a name is reused
             * for later contexts and class loaders.
             */
            private val constructorCache = hashMapOf<String, Constructor<out View>?>()
        }
    }

    class Marker(context: Context?) : View(context) {
        companion object {
            const val NAME = "~00900~"
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun isPluginLayoutInflater(context: Context, inflater: LayoutInflater): Boolean {
        // An inflater with no factory is never treated as a plugin inflater; a foreign factory is
        // tried with the Marker name and an attribute set from AttributeSetFactory, and any
        // exception counts as no.
        return inflater.factory?.let { factory ->
            if (factory is PluginLayoutFactory) {
                true
            } else {
                try {
                    factory.onCreateView(
                        Marker.NAME,
                        context, AttributeSetFactory.getAttributeSet(context)
                    )
                        ?.let { view ->
                            view is Marker
                        } ?: false
                } catch (e: Exception) {
                    McLog.d(TAG, "isPluginLayoutInflater()", e)
                    false
                }
            }
        } ?: false
    }

    /**
     * Gets the PluginLayoutInflater instance.
     * @param context The caller context.
     * @param base A inflater instance to delegate.
     * @return The PluginLayoutInflater instance.
     */
    fun get(context: Context, base: LayoutInflater): LayoutInflater {
        return if (isPluginLayoutInflater(context, base)) {
            base
        } else {
            // The factory is set on a fresh clone so the base inflater is left as it was;
            // cloneInContext copies the factory, so the second clone still carries
            // PluginLayoutFactory.
            base.cloneInContext(context)
                .also { inflaterCloned ->
                    inflaterCloned.factory = PluginLayoutFactory()
                }
                .cloneInContext(context)
        }
    }
}
