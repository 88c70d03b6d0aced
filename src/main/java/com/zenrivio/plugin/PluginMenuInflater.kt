/*
 * Wraps a MenuInflater so a menu is first inflated normally and then its item titles are re-read
 * from the application context's resources. After the base inflater fills the menu, the same menu
 * XML is parsed again, and every item tag with an id plus a title or condensed title resource has
 * that text set on the matching menu item. get() returns an existing PluginMenuInflater as is
 * instead of wrapping it again.
 */
package com.zenrivio.plugin

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.Xml
import android.view.Menu
import android.view.MenuInflater
import com.zenrivio.android.debug.McLog
import com.zenrivio.plugin.resources.R
import org.xmlpull.v1.XmlPullParser

/**
 * The superclass is built on the context, but the actual inflation is delegated to base.
 */
class PluginMenuInflater private constructor(context: Context, base: MenuInflater)
    : MenuInflater(context) {
    companion object {
        private const val TAG = "PluginMenuInflater"

        const val XML_ITEM = "item"

        /**
         * Gets the PluginMenuInflater instance.
         * @param context The caller context.
         * @param base A base MenuInflater instance.
         * @return The MenuInflater instance.
         */
        fun get(context: Context, base: MenuInflater): MenuInflater {
            return (base as? PluginMenuInflater)
                ?: PluginMenuInflater(context, base)
        }
    }

    private val baseInflater = base
    private val appContext = context.applicationContext

    @Suppress("TooGenericExceptionCaught")
    private fun reviseMenu2(menuRes: Int, menu: Menu) {
        var xml: XmlResourceParser? = null

        try {
            val resources = appContext.resources
            xml = resources.getLayout(menuRes)
            val attrs = Xml.asAttributeSet(xml)

            var eventType = xml.eventType
            while (XmlPullParser.END_DOCUMENT != eventType) {
                if (XmlPullParser.START_TAG == eventType) {
                    if (XML_ITEM == xml.name) {
                        appContext.obtainStyledAttributes(
                            attrs, R.styleable.MenuItem
                        ).let { array ->
                            val id = array.getResourceId(R.styleable.MenuItem_android_id, 0)
                            val title = array.getResourceId(R.styleable.MenuItem_android_title, 0)
                            val titleCondensed = array.getResourceId(
                                R.styleable.MenuItem_android_titleCondensed, 0
                            )

                            // Values are copied out first, so the array can be recycled before the
                            // menu is touched.
                            array.recycle()

                            // Example: an item with an id and only a title gets its title replaced
                            // and its condensed title kept; items without an id, or ones findItem
                            // cannot locate in the menu, are skipped.
                            if ((0 != id) && ((0 != title) || (0 != titleCondensed))) {
                                menu.findItem(id)?.let { menuItem ->
                                    if (0 != title) {
                                        menuItem.title = resources.getText(title)
                                    }
                                    if (0 != titleCondensed) {
                                        menuItem.titleCondensed = resources.getText(titleCondensed)
                                    }
                                }
                            }
                        }
                    }
                }

                eventType = xml.next()
            }
        } catch (e: Exception) {
            // Any failure is logged with the resource id in hex, and the menu keeps whatever
            // titles were set up to that point.
            McLog.w(TAG, "reviseMenu(0x${Integer.toHexString(menuRes)})", e)
        } finally {
            xml?.close()
        }
    }

    override fun inflate(menuRes: Int, menu: Menu) {
        // Order matters: the base inflater must populate the menu before reviseMenu2 can find
        // items to revise.
        baseInflater.inflate(menuRes, menu)
        reviseMenu2(menuRes, menu)
    }
}
