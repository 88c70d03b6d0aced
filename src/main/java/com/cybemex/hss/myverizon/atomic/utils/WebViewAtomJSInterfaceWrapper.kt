/*
 * Receives messages from page JavaScript and turns them into app actions. postMessage parses the
 * JSON into an Action, converts it into an action model and publishes it through ViewHelper,
 * tagged with the container view. setWebViewContainer must run before any message arrives, or
 * reading the lateinit field throws.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.content.Context
import android.webkit.JavascriptInterface

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.WebViewAtomView

class WebViewAtomJSInterfaceWrapper(private var context: Context) {
    private lateinit var webAtomView: WebViewAtomView

    /**
     * Page scripts can call this method once the object is registered with a WebView, and those
     * calls run on a WebView background thread.
     */
    @JavascriptInterface
    fun postMessage(jsonObjectAsString: String) {
        try {
            val actionTO = MoleculeModelFactory.GSON.fromJson(jsonObjectAsString, Action::class.java)
            val actionModel = ActionConverter().convert(actionTO)
            ViewHelper.updateWebViewLiveData(context, ClickLiveDataObject(webAtomView, actionModel, null))
        } catch (e: Exception) {
            // Malformed JSON, conversion failures and an unset container are only printed, and the
            // page gets no reply.
            e.printStackTrace()
        }
    }

    fun setWebViewContainer(webAtomView: WebViewAtomView) {
        this.webAtomView = webAtomView
    }
}
