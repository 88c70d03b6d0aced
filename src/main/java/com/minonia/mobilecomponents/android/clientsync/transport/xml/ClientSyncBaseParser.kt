/*
 * Abstract base for the sync parsers, holding the converter, log and optional input stream.
 * Subclasses implement parse, callers close the stream afterwards, and getNonNullValue turns null
 * into an empty string.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.xml

import com.minonia.android.util.Converter
import com.minonia.android.util.IOUtils
import com.minonia.android.util.Log
import java.io.IOException
import java.io.InputStream
import org.xmlpull.v1.XmlPullParserException

@Suppress("Detekt.PropertyUsedBeforeDeclaration")
abstract class ClientSyncBaseParser(
    var converter: Converter,
    var log: Log,
    var inputStream: InputStream?
) {

    @Throws(IOException::class, XmlPullParserException::class)
    abstract fun parse(): Any

    /**
     * A null stream is skipped, and close errors are swallowed.
     */
    open fun closeInputStream() {
        inputStream?.let { IOUtils.closeQuietly(it) }
    }

    fun getNonNullValue(value: String?) = value ?: ""
}
