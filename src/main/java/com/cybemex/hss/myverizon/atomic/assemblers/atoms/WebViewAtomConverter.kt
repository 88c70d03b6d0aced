/*
 * Copies web view settings onto a WebViewAtomModel: url, htmlPath, htmlString, a JS script, call
 * handler, height, border color and a file-access flag. All three content sources are copied as
 * given, and this converter does not choose between them.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.WebViewAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.WebViewAtom

open class WebViewAtomConverter : BaseAtomicConverter<WebViewAtom, WebViewAtomModel>() {

    override fun getModel(): WebViewAtomModel {
        return WebViewAtomModel()
    }

    override fun convert(transferObject: WebViewAtom?): WebViewAtomModel {
        val model = super.convert(transferObject)
        transferObject?.let { to ->
            model?.let { m ->
                m.url = to.url
                m.htmlPath = to.htmlPath
                m.htmlString = to.htmlString
                m.jsScript = to.jsScript
                m.callHandler = to.callHandler
                m.height = to.height
                m.borderColor = to.borderColor
                // The file-access flag is copied straight through, with no default applied here.
                m.allowFileAccess = to.allowFileAccess
            }
        }
        return model
    }
}
