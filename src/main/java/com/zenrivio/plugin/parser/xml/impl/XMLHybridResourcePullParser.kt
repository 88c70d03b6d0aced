package com.zenrivio.plugin.parser.xml.impl

import android.content.res.XmlResourceParser

import com.zenrivio.android.debug.McLog
import com.zenrivio.plugin.parser.xml.XMLParser
import com.zenrivio.plugin.parser.xml.XMLParserFactory

import java.io.IOException
import java.io.InputStream

import org.xmlpull.v1.XmlPullParser

/**
 * Wraps the resource pull parser obtained from XMLParserFactory, creating it lazily on the first
 * newParser call and reusing it afterwards.
 */
class XMLHybridResourcePullParser : XMLParser {
	private var delegate: XMLParser? = null

	/**
	 * Only drops the delegate reference; a later newParser call asks the factory for a fresh one.
	 */
	override fun close() {
		if (null != delegate) {
			delegate = null
		}
	}

	private fun closeStream2(stream: InputStream?) {
		if (null != stream) {
			try {
				stream.close()
			} catch (ex: IOException) {
				// A failed close is logged and swallowed, so the caller still gets a holder with a
				// null parser.
				McLog.d("XMLHybridParser", " closeStream() throws exception")
			}
		}
	}

	/******************************************************************************************************
	 * Gets a parser from the delegate and holds it as XmlResourceParser;
	 * closes the stream when no delegate is available
	 *
	 */
	private fun wrapParser(stream: InputStream?): ParserHolder {
		val wrapper: ParserHolder
		if (null == delegate) {
			initDelegate()
		}
		if (null != delegate) {
			val rawParser = delegate!!.newParser(stream)
			// The cast throws ClassCastException if the delegate returns a parser that is not an
			// XmlResourceParser, and a null parser also fails here.
			val wrapper2 = rawParser as XmlResourceParser
			wrapper = ParserHolder(wrapper2)
			return wrapper
		}
		// The stream is closed here only when no delegate could be obtained; otherwise ownership
		// passes to the returned parser.
		closeStream2(stream)
		wrapper = ParserHolder(null)
		return wrapper
	}

	private fun initDelegate() {
		if (null == delegate) {
			delegate = XMLParserFactory.getXMLResourcePullParser()
		}
	}

	/******************************************************************************************************
	 * create a new parser
	 *
	 *
	 * @param aInStream
	 * the input stream to read the XML data, it is closed here
	 * if no delegate parser is available
	 * * @return the parser as XmlResourceParser, or null
	 */
	override fun newParser(aInStream: InputStream?): XmlPullParser? {
		val holder = this.wrapParser(aInStream)
		McLog.d("XMLHybridParser", "UnCompiled string resource parser:" + holder.parser)
		return holder.parser
	}

	/***********************************************************************************************
	 * Uncompiled resource holder wrapper class
	 *
	 */
	private class ParserHolder( val parser: XmlResourceParser?)

	companion object

}
