package com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.Body
import com.minonia.mobilecomponents.android.dvapi.helpers.OkHttpInstantiator
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Base class to construct data request bodies in XML format.
 *
 * The XML body must be written in the getXml method.
 *
 */
abstract class XmlBody(args: XmlBodyArguments) : Body {

    private val configuration = args.configuration
    private val okHttpInstantiator = args.okHttpInstantiator

    override fun get(): RequestBody {

        // The body's media type reuses the configured Accept header value, so request and expected
        // response share one content type.
        val mediaType = okHttpInstantiator.parseMediaType(configuration.headerAcceptValueDv)

        // getXml runs on every call, so each RequestBody carries freshly serialized XML.
        return okHttpInstantiator.createRequestBody(mediaType, getXml())

    }

    abstract fun getXml(): String

}
