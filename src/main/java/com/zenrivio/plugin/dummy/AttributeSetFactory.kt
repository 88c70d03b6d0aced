package com.zenrivio.plugin.dummy

import android.content.Context
import android.util.AttributeSet
import android.util.Xml
import java.io.StringReader

/**
 * Gives an empty attribute set, used to probe layout factories.
 */
object AttributeSetFactory {

    @JvmStatic
    fun getAttributeSet(context: Context): AttributeSet {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader("<dummy/>"))
        // Move onto the start tag so the attribute set reads the (empty) attributes of <dummy>.
        parser.next()
        return Xml.asAttributeSet(parser)
    }
}
