/*
 * Hands out XmlPull parsers from one XmlPullParserFactory, which is created once when the instance
 * is built and shared by every newParser call; if creating the factory fails, the error is only
 * logged.
 */
package com.zenrivio.plugin.parser.xml.impl

import com.zenrivio.android.debug.McLog
import com.zenrivio.plugin.parser.xml.XMLParser

import java.io.InputStream

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class XMLPullParser : XMLParser {

private var factory: XmlPullParserFactory? = null

  init {
      createFactory()
  }

private fun createFactory() {
        try {
            factory = XmlPullParserFactory.newInstance()
        } catch (e: XmlPullParserException) {
            McLog.w(TAG,"Error while creating new instance of  XmlPullParserFactory",e)
        }
    }

   override fun close() {
        //do nothing
    }

override fun newParser(aInStream: InputStream?): XmlPullParser? {
        return try {
            // Each call gets a new parser bound to the stream, with the encoding fixed to UTF-8; a
            // setup error is logged and reported as null.
            factory!!.newPullParser().also { it.setInput(aInStream, "UTF-8") }
        } catch (e: XmlPullParserException) {
            McLog.w(TAG,"Error while getting new pull parser from  XmlPullParserFactory obj",e)
            null
        }
    }

    companion object {
      private val TAG = XMLPullParser::class.java.simpleName
    }
}
