package com.zenrivio.plugin.parser.xml

import com.zenrivio.plugin.parser.xml.impl.XMLHybridResourcePullParser
import com.zenrivio.plugin.parser.xml.impl.XMLPullParser
import com.zenrivio.plugin.parser.xml.impl.XMLResourcePullParser

/**
 * Creates the XML parsers used to read uncompiled plug-in resources.
 */
object XMLParserFactory {

    /** Plain XmlPullParser. */
    @JvmStatic
    fun getXMLPullParser(): XMLParser = XMLPullParser()

    /** Parser whose results are XmlResourceParsers. */
    @JvmStatic
    fun getXMLResourcePullParser(): XMLParser = XMLResourcePullParser()

    /** Resource parser that is created on first use and kept. */
    @JvmStatic
    fun getXMLHybridResourcePullParser(): XMLParser = XMLHybridResourcePullParser()
}
