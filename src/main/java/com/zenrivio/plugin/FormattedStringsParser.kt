/*
 * Reads a resources-style XML document from an XmlPullParser into two SparseArrays keyed by
 * resource id, one for single strings and one for string arrays. When an element's html attribute
 * is true, its value is passed through Html.fromHtml. loadStringsFromXml first finds the root
 * element and records its signature attribute, and lets an optional Filter cancel the load. It
 * then walks the remaining events and hands each start tag, end tag and text chunk to the inner
 * EntryBuilder. EntryBuilder keeps the per-entry state between those calls and writes each
 * finished entry into the shared maps, which this class never clears.
 */
package com.zenrivio.plugin

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.util.SparseArray
import android.util.Xml
import com.zenrivio.android.annotation.FindBugsSuppressWarnings
import org.xmlpull.v1.XmlPullParser

open class FormattedStringsParser(context: Context) {
    companion object {
        const val XML_RESOURCES = "resources"
        const val XML_ATTR_SIGNATURE = "signature"
        const val XML_ITEM = "item"
        const val XML_ATTR_HTML = "html"
        const val XML_STRING_ARRAY = "string-array"
        const val XML_STRING = "string"
        const val XML_ATTR_NAME = "name"
    }

    /**
     * Lets a caller reject a document by its root signature; returning true makes
     * loadStringsFromXml return false before any entry is read.
     */
    interface Filter {
        fun bypass(signature: String?): Boolean
    }

    @field:FindBugsSuppressWarnings("CI_CONFUSED_INHERITANCE")
    protected val mIdentifier = ResourceIdentifier(context)
    /** RES-> string id, value */
    @field:FindBugsSuppressWarnings("CI_CONFUSED_INHERITANCE")
    val strings = SparseArray<CharSequence>()
    /** RES-> string id of array, array of values */
    @field:FindBugsSuppressWarnings("CI_CONFUSED_INHERITANCE")
    val stringArrays = SparseArray<Array<CharSequence>>()
    /**
     * Signature of the last root element reached; it is set even when the filter then bypasses
     * that document, and is null when the attribute is absent.
     */
    var signature: String? = null
        private set

    /**
     * @return false - if the filter bypasses the signature
     */
    @Throws(Exception::class)
    fun loadStringsFromXml(parser: XmlPullParser, filter: Filter?): Boolean {
        var documentEnded = false
        // The attribute set follows the parser's current position, so reading it right after a
        // START_TAG yields that tag's attributes.
        val attrs = Xml.asAttributeSet(parser)
        // Search for the root XML_RESOURCES tag.
        var type = parser.eventType
        // Skips events before the first start tag; if there is none, this loop ends at
        // END_DOCUMENT and the next loop throws "Unexpected end of document".
        while (type != XmlPullParser.END_DOCUMENT) {
            if (XmlPullParser.START_TAG == type) {
                if (XML_RESOURCES != parser.name) {
                    throw RuntimeException("Expecting $XML_RESOURCES, got ${parser.name}")
                }
                signature = attrs.getAttributeValue(null, XML_ATTR_SIGNATURE)
                if (filter?.bypass(signature) == true) {
                    return false
                }
                // Moves past the root start tag so the processing loop does not see it and reject
                // it as an unknown tag.
                type = parser.next()
                break
            }
            type = parser.next()
        }
        // enter into processing resource details
        val entryBuilder = EntryBuilder()
        // Runs until the closing resources tag; reaching END_DOCUMENT first means the root was
        // never closed.
        while (!documentEnded) {
            type = parser.eventType
            if (XmlPullParser.END_DOCUMENT == type) {
                throw RuntimeException("Unexpected end of document")
            }
            if (XmlPullParser.START_TAG == type) {
                // Only tag names are checked here, not how they nest; any name other than string,
                // string-array or item throws.
                when (parser.name) {
                    XML_STRING -> entryBuilder.startString(attrs)
                    XML_STRING_ARRAY -> entryBuilder.startArray(attrs)
                    XML_ITEM -> entryBuilder.startItem(attrs)
                    else -> throw RuntimeException("Unexpected tag, got ${parser.name}")
                }
            } else if (XmlPullParser.END_TAG == type) {
                if (XML_RESOURCES == parser.name) {
                    documentEnded = true
                } else {
                    // Each closing tag other than resources ends one entry: an item, a string or a
                    // whole string-array.
                    entryBuilder.finish()
                }
            } else if (XmlPullParser.TEXT == type) {
                // Text can arrive in several chunks, so it is appended rather than assigned.
                entryBuilder.appendText(parser.text)
            }
            type = parser.next()
        }
        return true
    }

    private inner class EntryBuilder {
        private val buffer = StringBuffer(1024)
        private var html = false
        private var inArray = false
        private var resourceId = 0

        /**
         * Null while a plain string is open; a list while a string-array is open, collecting each
         * converted item value.
         */
        private var items: ArrayList<CharSequence>? = null

        /**
         * For a string-array with items "a" and "b", the closing tag of each item finds inArray
         * false, adds the buffer to items and sets inArray. The closing string-array tag then
         * finds inArray true and stores ["a","b"] under the array's id. When items is null, the
         * closing tag belongs to a plain string.
         */
        fun finish() {
            if (null == items) {
                strings.put(resourceId, if (html) Html.fromHtml(buffer.toString()) else buffer.toString())
            } else {
                if (inArray) {
                    stringArrays.put(resourceId, items!!.toTypedArray())
                } else {
                    items!!.add(if (html) Html.fromHtml(buffer.toString()) else buffer.toString())
                    inArray = true
                }
            }
        }

        fun startItem(attrs: AttributeSet) {
            // Each item uses its own html attribute; the string-array tag's attributes are not
            // read for html.
            html = attrs.getAttributeBooleanValue(null, XML_ATTR_HTML, false)
            buffer.setLength(0)
            // Clearing the flag makes this item's closing tag add the item instead of closing the
            // array.
            inArray = false
        }

        fun startString(attrs: AttributeSet) {
            val name = attrs.getAttributeValue(null, XML_ATTR_NAME)
            resourceId = mIdentifier.getIdentifier(name, "string")
            html = attrs.getAttributeBooleanValue(null, XML_ATTR_HTML, false)
            buffer.setLength(0)
            // A null list tells finish that the closing tag belongs to a plain string.
            items = null
        }

        fun startArray(attrs: AttributeSet) {
            val name = attrs.getAttributeValue(null, XML_ATTR_NAME)
            resourceId = mIdentifier.getIdentifier(name, "array")
            // A new list per array; finish copies it into an array when the string-array closes.
            items = ArrayList()
        }

        fun appendText(text: String?) {
            buffer.append(text)
        }
    }
}
