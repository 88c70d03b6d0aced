/*
 * Adapts a plain XmlPullParser to Android's XmlResourceParser so that code expecting resource
 * parsers can read XML from an arbitrary stream. Navigation, name, text and namespace queries pass
 * straight through to the wrapped parser. Typed attribute getters fetch the raw string and convert
 * it through XmlUtils with a caller-supplied default. An optional stream is attached with
 * setInputStreamForClose after construction and released by close, so callers close the wrapper
 * once parsing is done.
 */
package com.zenrivio.plugin.parser.xml.impl.wraper

import android.content.res.XmlResourceParser

import com.zenrivio.android.debug.McLog

import java.io.IOException
import java.io.InputStream
import java.io.Reader

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class XmlResourceParserWrapper(
        private val parser: XmlPullParser) : XmlResourceParser {
    /**
     * Stream released by close; it is null until setInputStreamForClose is called and again after
     * close, so closing twice closes the stream only once.
     */
    private var streamToClose: InputStream? = null

    /**
     * Only the stored stream is released, since the XmlPull parser interface has no close of its
     * own; an IOException is logged rather than thrown, so callers can close unconditionally.
     */
    override fun close() {
        streamToClose?.run {
            try {
                close()
            } catch (e: IOException) {
                McLog.w(TAG,"Error while closing XmlResourceParserWrapper",e)
            }
            // Cleared after the attempt whether or not close threw, so a failed close is not
            // retried.
            streamToClose = null
        }
    }

    @Throws(XmlPullParserException::class)
    override fun defineEntityReplacementText(entityName: String, replacementText: String) = parser.defineEntityReplacementText(entityName, replacementText)

    /**
     * The raw string, which is null when the attribute is absent, is passed with defValue to
     * XmlUtils.convertValueToBoolean, so the default handling lives there.
     */
    override fun getAttributeBooleanValue(namespace: String?,  name: String, defValue: Boolean): Boolean = XmlUtils.convertValueToBoolean(getAttributeValue(namespace, name), defValue)

    override fun getAttributeBooleanValue(index: Int, defValue: Boolean): Boolean {
        return XmlUtils.convertValueToBoolean(getAttributeValue(index), defValue)
    }

    override fun getAttributeCount(): Int {
        return parser.attributeCount
    }

    /**
     * Parses with Kotlin's String.toFloat, so the default applies only when the attribute is
     * absent; a present but non-numeric value such as "abc" throws NumberFormatException.
     */
    override fun getAttributeFloatValue(namespace: String, attribute: String, defaultValue: Float): Float = getAttributeValue(namespace, attribute)?.toFloat() ?: defaultValue

    override fun getAttributeFloatValue(index: Int, defaultValue: Float): Float = getAttributeValue(index)?.toFloat() ?: defaultValue

    override fun getAttributeIntValue(namespace: String, attribute: String, defaultValue: Int): Int = XmlUtils.convertValueToInt(getAttributeValue(namespace, attribute), defaultValue)

    override fun getAttributeIntValue(index: Int, defaultValue: Int): Int {
        return XmlUtils.convertValueToInt(getAttributeValue(index), defaultValue)
    }

    /**
     * Passes the raw value and the options array to XmlUtils.convertValueToList, which decides the
     * returned index; defaultValue is handed along unchanged.
     */
    override fun getAttributeListValue(namespace: String, attribute: String, options: Array<String>,
                                       defaultValue: Int) = XmlUtils.convertValueToList(getAttributeValue(namespace, attribute),
            options, defaultValue)

    override fun getAttributeListValue(index: Int, options: Array<String>, defaultValue: Int): Int {
        return XmlUtils.convertValueToList(getAttributeValue(index),
                options, defaultValue)
    }

    override fun getAttributeName(index: Int): String {
        return parser.getAttributeName(index)
    }

    override fun getAttributeNameResource(index: Int): Int {
        return 0
    }

    override fun getAttributeNamespace(index: Int): String {
        return parser.getAttributeNamespace(index)
    }

    override fun getAttributePrefix(index: Int): String {
        return parser.getAttributePrefix(index)
    }

    /**
     * Resource values are converted as plain integers with the same call as getAttributeIntValue,
     * so no resource reference is resolved here.
     */
    override fun getAttributeResourceValue(namespace: String?, attribute: String, defaultValue: Int): Int = XmlUtils.convertValueToInt(getAttributeValue(namespace, attribute), defaultValue)

    override fun getAttributeResourceValue(index: Int, defaultValue: Int): Int = XmlUtils.convertValueToInt(getAttributeValue(index), defaultValue)

    override fun getAttributeType(index: Int): String = parser.getAttributeType(index)

    override fun getAttributeUnsignedIntValue(namespace: String, attribute: String, defaultValue: Int): Int = XmlUtils.convertValueToUnsignedInt(getAttributeValue(namespace, attribute), defaultValue)

    override fun getAttributeUnsignedIntValue(index: Int, defaultValue: Int): Int {
        return XmlUtils.convertValueToUnsignedInt(getAttributeValue(index), defaultValue)
    }

    override fun getAttributeValue(index: Int): String? {
        return parser.getAttributeValue(index)
    }

    override fun getAttributeValue(namespace: String?, name: String): String? = parser.getAttributeValue(namespace, name)

    /**
     * Reads the unqualified class attribute; as with getIdAttribute below, a missing attribute
     * gives null.
     */
    override fun getClassAttribute(): String? = getAttributeValue(null, "class")

    override fun getColumnNumber(): Int {
        return parser.columnNumber
    }

    override fun getDepth(): Int {
        return parser.depth
    }

    @Throws(XmlPullParserException::class)
    override fun getEventType() =  parser.eventType

    override fun getFeature(name: String) = parser.getFeature(name)

    override fun getIdAttribute(): String? = getAttributeValue(null, "id")

    /**
     * Goes through getAttributeResourceValue, so the id is parsed as an integer rather than
     * resolved as a resource reference.
     */
    override fun getIdAttributeResourceValue(defaultValue: Int): Int = getAttributeResourceValue(null, "id", defaultValue)

    override fun getInputEncoding(): String = parser.inputEncoding

    override fun getLineNumber() = parser.lineNumber

    override fun getName(): String {
        return parser.name
    }

    override fun getNamespace(): String {
        return parser.namespace
    }

    override fun getNamespace(prefix: String): String {
        return parser.getNamespace(prefix)
    }

    @Throws(XmlPullParserException::class)
    override fun getNamespaceCount(depth: Int) = parser.getNamespaceCount(depth)

    @Throws(XmlPullParserException::class)
    override fun getNamespacePrefix(pos: Int): String = parser.getNamespacePrefix(pos)

    @Throws(XmlPullParserException::class)
    override fun getNamespaceUri(pos: Int): String = parser.getNamespaceUri(pos)

    override fun getPositionDescription(): String = parser.positionDescription

    override fun getPrefix(): String = parser.prefix

    override fun getProperty(name: String): Any = parser.getProperty(name)

    /**
     * 0 is the default when the element has no style attribute.
     */
    override fun getStyleAttribute(): Int = getAttributeResourceValue(null, "style", 0)

    override fun getText(): String = parser.text

    override fun getTextCharacters(holderForStartAndLength: IntArray): CharArray = parser.getTextCharacters(holderForStartAndLength)

    override fun isAttributeDefault(index: Int) = parser.isAttributeDefault(index)

    @Throws(XmlPullParserException::class)
    override fun isEmptyElementTag() = parser.isEmptyElementTag

    @Throws(XmlPullParserException::class)
    override fun isWhitespace() = parser.isWhitespace

    @Throws(IOException::class, XmlPullParserException::class)
    override fun next() = parser.next()

    @Throws(IOException::class, XmlPullParserException::class)
    override fun nextTag() = parser.nextTag()

    @Throws(IOException::class, XmlPullParserException::class)
    override fun nextText(): String = parser.nextText()

    @Throws(IOException::class, XmlPullParserException::class)
    override fun nextToken() = parser.nextToken()

    @Throws(IOException::class, XmlPullParserException::class)
    override fun require(type: Int, namespace: String, name: String) = parser.require(type, namespace, name)

    @Throws(XmlPullParserException::class)
    override fun setFeature(name: String, state: Boolean) = parser.setFeature(name, state)

    @Throws(XmlPullParserException::class)
    override fun setInput(reader: Reader) = parser.setInput(reader)

    /**
     * Hands ownership of the stream to the wrapper: whatever is set here is closed by close, and
     * setting it again replaces the reference without closing the earlier stream.
     */
    fun setInputStreamForClose(aInputStreamToCloseOnCompletion: InputStream?) {
        streamToClose = aInputStreamToCloseOnCompletion
    }

    @Throws(XmlPullParserException::class)
    override fun setProperty(name: String, value: Any) = parser.setProperty(name, value)
    /**
     * Rebinding the input changes only what the wrapped parser reads; streamToClose keeps whatever
     * was set before, so close does not close the stream given here.
     */
    @Throws(XmlPullParserException::class)
    override fun setInput(inputStream: InputStream, inputEncoding: String) = parser.setInput(inputStream, inputEncoding)

    companion object {
        private val TAG = XmlResourceParserWrapper::class.java.simpleName
    }
}
