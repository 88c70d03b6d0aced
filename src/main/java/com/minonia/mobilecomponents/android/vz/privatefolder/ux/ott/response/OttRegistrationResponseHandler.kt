/*
 * Bridges page JavaScript to Kotlin: the WebView calls retrieveXML with the final page's XML
 * source, and the handler passes that string unchanged to the injected status listener.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.response

import android.webkit.JavascriptInterface
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.listener.OttRegistrationWebViewStatusListener
import javax.inject.Inject

class OttRegistrationResponseHandler
@Inject constructor(private val ottRegistrationWebViewStatusListener: OttRegistrationWebViewStatusListener) {
    @JavascriptInterface
    fun retrieveXML(xml: String) {
        ottRegistrationWebViewStatusListener.onRegistrationEndResponse(xml)
    }
}
