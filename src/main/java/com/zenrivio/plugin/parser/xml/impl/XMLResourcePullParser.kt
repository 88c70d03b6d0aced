/*
 * Wraps a pull parser from XMLParserFactory in an XmlResourceParserWrapper that closes the input
 * stream on close; when the factory returns no parser, null is returned and this method does not
 * close the stream.
 */
package com.zenrivio.plugin.parser.xml.impl

import com.zenrivio.plugin.parser.xml.XMLParser
import com.zenrivio.plugin.parser.xml.XMLParserFactory
import com.zenrivio.plugin.parser.xml.impl.wraper.XmlResourceParserWrapper

import java.io.InputStream

import org.xmlpull.v1.XmlPullParser

class XMLResourcePullParser : XMLParser {


    override fun close() {
        // do nothing
    }

    override fun newParser(aInStream: InputStream?): XmlPullParser? {
        val parser = XMLParserFactory.getXMLPullParser().newParser(aInStream)
        return parser?.let {
            XmlResourceParserWrapper(it).also { wrapper ->
                wrapper.setInputStreamForClose(aInStream)
            }
        }
    }
}
