/*
 * Extends Resources with two hooks for subclasses: closing the AssetManager at finalization when
 * the instance was told it owns it, and a reflective call into the non-public
 * Resources.loadXmlResourceParser. The Method is looked up once in the companion initializer and
 * shared by every instance.
 */
package com.zenrivio.plugin

import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.DisplayMetrics
import com.zenrivio.android.annotation.FindBugsSuppressWarnings
import java.lang.reflect.Method

@FindBugsSuppressWarnings("DP_DO_INSIDE_DO_PRIVILEGED")
abstract class AbsResources(assets: AssetManager?, metrics: DisplayMetrics?, config: Configuration?,
                                     private val mOwn: Boolean) : Resources(assets, metrics, config) {

    @Throws(Throwable::class)
    protected fun finalize() {
        // Only an owned AssetManager is closed, so one shared with other Resources stays usable.
        if (mOwn) assets.close()
    }

    @Throws(Exception::class)
    protected fun loadXmlResourceParserProxy(file: String?, id: Int, assetCookie: Int, type: String?): XmlResourceParser {
        return loadXmlResourceParserMethod!!.invoke(this, file, id, assetCookie, type) as XmlResourceParser
    }

    companion object {
        private var loadXmlResourceParserMethod: Method? = null

        /**
         * A lookup failure is swallowed, leaving the field null.
         */
        init {
            try {
                loadXmlResourceParserMethod = Resources::class.java.getDeclaredMethod("loadXmlResourceParser",
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
                loadXmlResourceParserMethod?.isAccessible = true
            } catch (ignored: Exception) {
            }
        }
    }
}
