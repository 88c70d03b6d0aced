package com.zenrivio.plugin.parser.xml

import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

/**
 * Makes pull parsers over XML streams (plain XML files, not compiled resources).
 */
interface XMLParser {

    /** Releases what the parser holds. */
    fun close()

    /** A parser over [aInStream], or null when none could be made. */
    fun newParser(aInStream: InputStream?): XmlPullParser?
}
