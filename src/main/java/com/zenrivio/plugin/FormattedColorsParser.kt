package com.zenrivio.plugin

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.SparseArray
import android.util.Xml
import com.zenrivio.android.annotation.FindBugsSuppressWarnings
import org.xmlpull.v1.XmlPullParser
import java.util.ArrayList

/**
 * Parser that loads color resources from a compressed or formatted XML file.
 */
open class FormattedColorsParser(context: Context) {
    @FindBugsSuppressWarnings("CI_CONFUSED_INHERITANCE")
    protected val mIdentifier: ResourceIdentifier
    @FindBugsSuppressWarnings("CI_CONFUSED_INHERITANCE")
    val strings: SparseArray<CharSequence>
    val colors: SparseArray<Int>
    val colorArrays: SparseArray<Array<Int>>
    var signature: String? = null
        private set

    init {
        mIdentifier = ResourceIdentifier(context)
        strings = SparseArray()
        colors = SparseArray()
        colorArrays = SparseArray()
    }

    /**
     * Lets the caller skip a file whose signature matches data it has already loaded.
     */
    interface Filter {
        /**
         * Checks to see whether the the signature has changed and if it has
         * not, we abort the parser.
         */
        fun bypass(signature: String?): Boolean
    }

    /**
     * Returns false only when the filter skips the file. A missing root, an unknown tag, an early
     * end of document or a bad color string throws instead.
     */
    @Throws(Exception::class)
    fun loadColorsFromXml(parser: XmlPullParser, filter: Filter?): Boolean {
        val attributes = Xml.asAttributeSet(parser)
        var event = parser.eventType

        // Parse and read just the header of the file until we encounter the
        // root node.
        while (event != XmlPullParser.END_DOCUMENT) {
            // Any event before the first start tag is skipped.
            if (XmlPullParser.START_TAG != event) {
                // Nothing to parse yet so continue
                event = parser.next()
                continue
            }
            val name = parser.name
            if (XML_RESOURCES != name) {
                // If we don't have the proper root node, then fail
                throw RuntimeException(
                        "Expecting $XML_RESOURCES, got $name")
            }
            // Look for the signature value to determine if the file changed
            signature = attributes.getAttributeValue(null, XML_ATTR_SIGNATURE)
            // The signature may be null. Whether null skips the file is up to the filter.
            if (filter != null && filter.bypass(signature)) {
                // Stop parsing the file if we get a signature and that filter
                // says that we should ignore it
                return false
            }
            // Move onto the next tag
            event = parser.next()
            // Only the root tag is handled here. The first event inside it is passed on to the
            // value loop below.
            break
        }

        // Read the color values
        val builder = ValueBuilder()
        var done = false
        while (!done) {
            if (event == XmlPullParser.END_DOCUMENT) {
                throw RuntimeException("Unexpected end of document")
            } else if (event == XmlPullParser.START_TAG) {
                val name = parser.name
                when (name) {
                    XML_STRING_ARRAY -> builder.startStringArray(attributes)
                    XML_COLOR -> builder.startColor(attributes)
                    XML_ITEM -> builder.startItem(attributes)
                    else -> throw RuntimeException("Unexpected tag, got $name")
                }
            } else if (event == XmlPullParser.END_TAG) {
                // Stop at the end of the root node, otherwise finish the
                // current value
                if (XML_RESOURCES == parser.name) done = true else builder.finishValue()
            } else if (event == XmlPullParser.TEXT) {
                // Collect the text of the current value
                builder.appendText(parser.text)
            }

            event = parser.next()
        }

        // Return that we ran through the methods successfully
        return true
    }

    /**
     * Builds one color or color array from the parser events. The key and buffer are reused for
     * each value.
     */
    private inner class ValueBuilder {
        private val buffer: StringBuffer
        private var items: ArrayList<CharSequence>?
        private var key: Int = 0
        private var hasItems: Boolean = false

        init {
            this.key = 0
            buffer = StringBuffer(1024)
            items = null
            hasItems = false
        }

        // Throws an exception if the color can't be parsed
        fun finishValue() {
            // A null items list means the current value is a plain color. For example, "#FF0000"
            // is stored under the color's id.
            if (items == null) {
                colors.put(key, Color.parseColor(buffer.toString()))
            } else if (hasItems) {
                val size = items!!.size
                val color = ArrayList<Int>(size)
                var i = 0
                for (item in items!!) {
                    color.add(Color.parseColor(items!![i].toString()))
                    i++
                }
                colorArrays.put(key, color.toTypedArray())
            } else {
                // Ends an item by saving its text. Setting hasItems makes the next end tag, which
                // is the array's own, finish the array.
                items!!.add(buffer.toString())
                hasItems = true
            }
        }

        fun startColor(attrs: AttributeSet) {
            val name = attrs.getAttributeValue(null, XML_ATTR_NAME)
            // The identifier is looked up by name with the resource type "color".
            key = mIdentifier.getIdentifier(name, "color")
            // The buffer is cleared so text from the previous value is not carried over.
            buffer.setLength(0)
            items = null
        }

        fun startItem(attrs: AttributeSet) {
            buffer.setLength(0)
            hasItems = false
        }

        /**
         * The buffer is not cleared here. Each item clears it when it starts.
         */
        fun startStringArray(attrs: AttributeSet) {
            val name = attrs.getAttributeValue(null, XML_ATTR_NAME)
            key = mIdentifier.getIdentifier(name, "array")
            items = ArrayList()
        }

        fun appendText(str: String?) {
            buffer.append(str)
        }
    }

    companion object {
        const val XML_RESOURCES = "resources"
        const val XML_ITEM = "item"
        const val XML_COLOR = "color"
        const val XML_STRING_ARRAY = "string-array"
        const val XML_ATTR_NAME = "name"
        const val XML_ATTR_SIGNATURE = "signature"
    }
}
