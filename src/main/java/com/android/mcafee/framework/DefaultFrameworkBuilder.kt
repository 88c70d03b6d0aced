/*
 * Supplies the framework with its composites and maps service aliases to service names.
 * getComposites builds a new branding manager and a new component manager on each call, both given
 * the application context, and passes each through onPrepareComposite, which returns it unchanged.
 * getServiceName reads a static alias table that every instance shares.
 */
package com.android.mcafee.framework

import android.content.Context
import com.zenrivio.android.component.ComponentManagerImpl
import com.zenrivio.android.framework.FrameworkBuilder
import com.zenrivio.dynamicbranding.DynamicBrandingManagerImpl
import java.util.HashMap

class DefaultFrameworkBuilder(aContext: Context) : FrameworkBuilder
{
    private val context: Context

    protected val mContext: Context
        get() = this.context

    init {
        // Only the application context is stored, not the context the caller passed in.
        this.context = aContext.applicationContext
    }

    override fun getComposites(): Collection<Any> {
        val composites: MutableCollection<Any> = ArrayList<Any>(10)

        // Add the composite for dynamic branding service/component
        composites.add(onPrepareComposite(DynamicBrandingManagerImpl(mContext)))

        // Add the composite for component...
        composites.add(onPrepareComposite(ComponentManagerImpl(mContext)))


        return composites
    }

    override fun getServiceName(aAlias: String): String {
        var result: String? = serviceNames.get(aAlias)
        // An unknown alias gives an empty string instead of null: "component" gives
        // "mfe.component", but "other" gives "".
        if (result == null) {
            result = ""
        }
        return result
    }

    protected fun onPrepareComposite(aComposite: Any): Any {
        return aComposite
    }

    companion object {
        private val serviceNames: MutableMap<String, String> = HashMap<String, String>()

        init {
            // Both branding aliases map to the same service name.
            serviceNames.put("branding-cooperator", "mfe.dynamic-branding")
            serviceNames.put("branding-observer", "mfe.dynamic-branding")
            serviceNames.put("component", "mfe.component")
        }
    }
}
