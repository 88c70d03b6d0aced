/*
 * Reads an OkHttp response body as character data and maps the XML into the given class using
 * Jackson's XmlMapper.
 */
package com.minonia.mobilecomponents.android.dvapi.helpers

import com.fasterxml.jackson.dataformat.xml.XmlMapper

import okhttp3.ResponseBody

class XmlResponseBodyConverter(private val xmlMapper: XmlMapper) {

    fun <T : Any> convert(value: ResponseBody, cls: Class<T>): T =
        xmlMapper.readValue(value.charStream(), cls)
}
